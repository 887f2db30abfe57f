package com.lanmevia.i18n.app.ui.reader.endpage;

import ri.i_2;

/**
 * Turns a fetch failure into a result. The input must be a Throwable.
 */
public final class EndPageErrorHandler implements i_2 {
    @Override
    public final Object apply(Object obj) {
        return EndPageViewModel$fetchEndPageBook$disposable$1.a((Throwable) obj);
    }
}
