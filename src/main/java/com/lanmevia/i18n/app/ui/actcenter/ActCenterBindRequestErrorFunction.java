/*
 * An i_2 implementation whose apply casts its argument to Throwable and returns
 * ActCenterViewModel$bindRequest$disposable$1.mapError of it.
 */
package com.lanmevia.i18n.app.ui.actcenter;

import ri.i_2;

public final class ActCenterBindRequestErrorFunction implements i_2 {
    @Override
    public final Object apply(Object obj) {
        return ActCenterViewModel$bindRequest$disposable$1.mapError((Throwable) obj);
    }
}
