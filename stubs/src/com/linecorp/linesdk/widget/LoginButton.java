// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): the "Log in with LINE"
// button; a click starts LineLoginApi's login from the activity it sits in.
package com.linecorp.linesdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;

import java.util.Collections;

public class LoginButton extends AppCompatTextView {
    public static final int REQUEST_CODE = 1;

    private String channelId;
    private LineAuthenticationParams params =
            new LineAuthenticationParams.Builder().scopes(Collections.singletonList(Scope.PROFILE)).build();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with LINE");
        setOnClickListener(v -> performLogin());
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
        this.params = params;
    }

    /** Starts the login for the set channel; without one there is nothing to log in to. */
    public void performLogin() {
        Activity activity = findActivity(getContext());
        if (activity == null || channelId == null) {
            return;
        }
        activity.startActivityForResult(LineLoginApi.getLoginIntent(activity, channelId, params), REQUEST_CODE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
