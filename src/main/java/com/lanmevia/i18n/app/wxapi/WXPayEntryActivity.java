/*
 * An activity for WeChat payment. With the pay extra set, it builds a PayReq from intent extras,
 * or reports status -1 if the app is missing. Payment results come back through handleIntent to
 * onResp. There they are broadcast as PAY_RESULT with status 1 for success and 0 for cancel or
 * error. It also finishes on every resume.
 */
package com.lanmevia.i18n.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Handled before the pay check, so a result intent reaching onCreate is dispatched too.
        this.api.handleIntent(getIntent(), this);
        if (getIntent().getBooleanExtra("pay", false)) {
            if (!this.api.isWXAppInstalled()) {
                Intent intent = new Intent("elritix.intent.action.PAY_RESULT");
                intent.putExtra("status", -1);
                intent.putExtra("message", "您未安装微信客户端，无法使用微信支付");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                return;
            }
            // Each field is copied from a same-purpose extra; a missing extra becomes null.
            PayReq req = new PayReq();
            req.appId = getIntent().getStringExtra("appid");
            req.partnerId = getIntent().getStringExtra("partnerid");
            req.prepayId = getIntent().getStringExtra("prepayid");
            req.packageValue = getIntent().getStringExtra("packageField");
            req.nonceStr = getIntent().getStringExtra("noncestr");
            req.timeStamp = getIntent().getStringExtra("timestamp");
            req.sign = getIntent().getStringExtra("sign");
            this.api.sendReq(req);
        }
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onReq(BaseReq baseReq) {
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp resp) {
        // Only responses whose type is 5 are broadcast: errCode -2 gives status 0 and a cancel
        // message, 0 gives status 1, and any other code gives status 0 with errStr appended.
        if (resp.getType() == 5) {
            Intent intent = new Intent("elritix.intent.action.PAY_RESULT");
            int errCode = resp.errCode;
            if (errCode != -2) {
                if (errCode != 0) {
                    intent.putExtra("status", 0);
                    intent.putExtra("message", "支付出错:" + resp.errStr);
                } else {
                    intent.putExtra("status", 1);
                    intent.putExtra("message", "支付成功");
                }
            } else {
                intent.putExtra("status", 0);
                intent.putExtra("message", "支付取消");
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        finish();
    }
}
