/*
 * Handles both buttons of the login-expired dialog for the LoginExpiredAlertActivity held in
 * target. Action 0 starts the login screen for a result with request code 100, and action 1 backs
 * out of the alert. Any other action throws.
 */
package com.evbetor.app.ui.authorization;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanmevia.i18n.app.ui.authorization.LoginActivity;
import com.lanmevia.i18n.app.ui.authorization.LoginExpiredAlertActivity;

public final class AlertButtonListener implements DialogInterface.OnClickListener {
    // 0: open the login screen, 1: leave the alert
    public final int action;
    /**
     * Must be a LoginExpiredAlertActivity, because both branches cast to it.
     */
    public final Object target;

    public AlertButtonListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int current = action;
        if (current != 0) {
            if (current != 1) {
                // Only 0 and 1 are valid; throwing null raises a NullPointerException.
                throw null;
            }
            ((LoginExpiredAlertActivity) target).onBackPressed();
            return;
        }
        // The result comes back to LoginExpiredAlertActivity.onActivityResult, which reads only
        // the result code and ignores the request code 100.
        Intent intent = LoginActivity.createIntent((LoginExpiredAlertActivity) target, null);
        ((LoginExpiredAlertActivity) target).startActivityForResult(intent, 100);
    }
}
