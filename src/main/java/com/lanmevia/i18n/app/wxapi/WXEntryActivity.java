/*
 * An activity for WeChat login. With the login extra set, it sends an authorization request or
 * reports that the app is missing. Otherwise it hands the intent to the SDK, which calls onResp
 * with the result. Every outcome is broadcast locally as a WECHAT_LOGIN intent with a boolean
 * result, and the activity then finishes.
 */
package com.lanmevia.i18n.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evbetor.app.util.CommonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logging.AppLogger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        this.api.registerApp("YOUR_WECHAT_APP_ID");
        // With the app missing, the caller gets RESULT_CANCELED and a broadcast with code -1 and
        // result false, the only path that puts a numeric code in the broadcast.
        if (getIntent().getBooleanExtra("login", false)) {
            if (this.api.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "YOUR_WECHAT_APP_ID";
                // The activity finishes without waiting; the response only reaches onResp through
                // a later intent passed to handleIntent.
                this.api.sendReq(req);
                finish();
                return;
            }
            CommonUtils.showToast(this, "您未安装微信，无法使用微信登录");
            setResult(RESULT_CANCELED);
            Intent broadcastIntent = new Intent("WECHAT_LOGIN");
            broadcastIntent.putExtra("code", -1);
            broadcastIntent.putExtra("result", false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
            finish();
            return;
        }
        this.api.handleIntent(getIntent(), this);
    }

    @Override // android.app.Activity
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.api.detach();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity, androidx.activity.ComponentActivity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onReq(BaseReq baseReq) {
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp baseResp) {
        // A user cancel and any other error both broadcast result false; the error path leaves
        // result code 2, not RESULT_CANCELED. Success broadcasts the auth code with result true
        // only for a SendAuth response; any other response type only finishes.
        int errCode = baseResp.errCode;
        if (errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (errCode != BaseResp.ErrCode.ERR_OK) {
                setResult(RESULT_CANCELED);
                Intent broadcastIntent = new Intent("WECHAT_LOGIN");
                broadcastIntent.putExtra("result", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                setResult(2);
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                String code = ((SendAuth.Resp) baseResp).code;
                Intent in = new Intent("WECHAT_LOGIN");
                in.putExtra("code", code);
                in.putExtra("result", true);
                setResult(RESULT_OK, in);
                AppLogger.log(code);
                LocalBroadcastManager.getInstance(this).sendBroadcast(in);
            }
        } else {
            setResult(RESULT_CANCELED);
            Intent broadcastIntent2 = new Intent("WECHAT_LOGIN");
            broadcastIntent2.putExtra("result", false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent2);
        }
        finish();
    }
}
