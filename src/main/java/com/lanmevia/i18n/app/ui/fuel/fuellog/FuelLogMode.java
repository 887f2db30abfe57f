/*
 * Two fixed instances with no fields, so they differ only by identity.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog;

public final class FuelLogMode extends FuelLogModeBase {
    public final static FuelLogMode first = new FuelLogMode();
    public final static FuelLogMode second = new FuelLogMode();
}
