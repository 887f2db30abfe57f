/*
 * Tells the user that their login has expired, using a dialog built in onCreate. Confirm starts
 * the login screen for a result; cancel backs out. A successful login just finishes this activity.
 * Any other outcome goes through onBackPressed, which finishes it and opens home.
 */
package com.evbetor.app.ui.authorization;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.reader.app.BaseActivity;
import com.lanmevia.i18n.app.R;

import q0.b.k.l;

import y0.q.b.p;

public final class LoginExpiredAlertActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity before the home screen is launched.
        super.onBackPressed();
        // Navigate back to the home screen in a fresh task
        Uri uri = new Uri.Builder().authority(getString(R.string.navigation_uri_host)).path("home")
                .scheme(getString(R.string.navigation_uri_scheme)).build();
        // The navigation action and the scheme and host read from string resources must match a
        // filter in this app, because setPackage limits resolution to this package.
        Intent intent = new Intent("elritix.intent.action.NAVIGATION", uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK together with CLEAR_TASK removes the existing task's screens, so home becomes
        // the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK: login succeeded, so this activity finishes and the screen
        // below it shows again. A cancelled or failed login goes home instead.
        if (i2 == -1) {
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        l.a builder = new l.a(this);
        builder.b(R.string.dialog_title_login_expired);
        builder.a(R.string.dialog_text_login_expired);
        // Action 0 opens the login screen and action 1 backs out; see AlertButtonListener.
        builder.b(R.string.confirm, new AlertButtonListener(0, this));
        builder.a(R.string.cancel, new AlertButtonListener(1, this));
        Dialog dialog = builder.a();
        p.a(dialog, "AlertDialog.Builder(this\u2026                .create()");
        dialog.show();
    }
}
