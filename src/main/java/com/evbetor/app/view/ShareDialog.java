/*
 * Plain dialog with the default theme, constructible only from its own package or from subclasses.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;

public class ShareDialog extends Dialog {
    protected ShareDialog(Context context) {
        super(context);
    }
}
