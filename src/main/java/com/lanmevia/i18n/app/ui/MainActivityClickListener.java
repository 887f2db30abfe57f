/*
 * Passes dialog button clicks to MainActivity's static onExitDialogClick, along with the activity
 * stored at construction, so the click handling itself lives on the activity.
 */
package com.lanmevia.i18n.app.ui;

import android.content.DialogInterface;

public final class MainActivityClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.onExitDialogClick(this.activity, dialogInterface, which);
    }
}
