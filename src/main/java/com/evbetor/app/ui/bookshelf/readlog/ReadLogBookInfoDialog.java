/*
 * Dialog subclass whose only constructor passes a null context to Dialog.
 */
package com.evbetor.app.ui.bookshelf.readlog;

import android.app.Dialog;

public class ReadLogBookInfoDialog extends Dialog {

    protected ReadLogBookInfoDialog() {
        super(null);
    }

}
