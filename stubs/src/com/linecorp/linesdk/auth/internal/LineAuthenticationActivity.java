// Stand-in for the LINE SDK's login screen (com.linecorp.linesdk, not served here): it hands back
// LineLoginApi's answer at once: CANCEL, or SUCCESS with the account a test has set.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linesdk.auth.LineLoginApi;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(LineLoginApi.EXTRA_RESULT, LineLoginApi.loginResult());
        setResult(RESULT_OK, data);
        finish();
    }
}
