package com.lanmevia.i18n.app.ui.readlog;

import ri.a_2;

/**
 * Completion action. It only reads DEFAULT_VALUE and has no other effect.
 */
public final class ReadLogNoopAction implements a_2 {
    @Override
    public final void run() {
        int value = ReadLogActivity.DEFAULT_VALUE;
    }
}
