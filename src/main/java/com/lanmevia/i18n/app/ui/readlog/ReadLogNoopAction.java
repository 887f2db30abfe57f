/*
 * Completion action for the read-log observer; its body only reads ReadLogActivity.DEFAULT_VALUE.
 */
package com.lanmevia.i18n.app.ui.readlog;

import io.reactivex.functions.Action;

public final class ReadLogNoopAction implements Action {
    @Override
    public final void run() {
        int value = ReadLogActivity.DEFAULT_VALUE;
    }
}
