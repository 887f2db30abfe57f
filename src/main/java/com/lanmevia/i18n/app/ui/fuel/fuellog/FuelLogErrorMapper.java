/*
 * Casts the input to Throwable and passes it to fromError, which builds the result.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog;

import reactive.Mapper;

public final class FuelLogErrorMapper implements Mapper {
    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        return FuelLogViewModel$observerHistory$disposable$1.fromError(it);
    }
}
