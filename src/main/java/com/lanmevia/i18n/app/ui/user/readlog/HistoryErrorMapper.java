/*
 * Turns a Throwable into a history state through the view model's errorToState.
 */
package com.lanmevia.i18n.app.ui.user.readlog;

import callbacks.ConsumerCallbackBase;

public final class HistoryErrorMapper implements ConsumerCallbackBase {
    @Override
    public final Object apply(Object error) {
        return BookHistoryViewModel$observerHistory$disposable$1.errorToState((Throwable) error);
    }
}
