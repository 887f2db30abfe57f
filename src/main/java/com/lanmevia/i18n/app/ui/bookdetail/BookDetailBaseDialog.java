/*
 * Dialog base class that passes its context to Dialog and holds one shared regex.
 */
package com.lanmevia.i18n.app.ui.bookdetail;

import android.app.Dialog;
import android.content.Context;

import kotlin.text.Regex;

public abstract class BookDetailBaseDialog extends Dialog {
    /**
     * Flags all-digit text, one token repeated four or more extra times in a row, a run of five
     * digits, or three whitespace characters in a row.
     */
    public static final Regex SPAM_PATTERN = new Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)");

    protected BookDetailBaseDialog(Context context) {
        super(context);
    }
}
