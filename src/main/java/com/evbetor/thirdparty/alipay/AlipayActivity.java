/*
 * Runs an Alipay payment for the order string passed in the start intent and reports the outcome
 * with a local broadcast. The broadcast has status 1 for result code 9000, 0 for any other code
 * and -1 when the task throws. start launches the activity, and onCreate begins the payment. pay
 * runs the SDK call on an io thread and handles the result on the main thread. The static paying
 * flag and current reference are shared across instances. A recreated activity therefore does not
 * start a second payment, and whichever instance is current is finished when the earlier task
 * ends.
 */
package com.evbetor.thirdparty.alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.evbetor.app.util.StringUtils;
import com.evbetor.app.util.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AlipayActivity extends AppCompatActivity {
    // Alipay result status codes and the messages shown for them
    private static Map<String, String> statusMessages = new HashMap<>(8);

    static {
        statusMessages.put("9000", "订单支付成功");
        statusMessages.put("8000", "正在处理中,请稍后查询余额状态");
        statusMessages.put("4000", "订单支付失败");
        statusMessages.put("5000", "重复请求");
        statusMessages.put("6001", "已取消支付");
        statusMessages.put("6002", "网络连接出错");
        statusMessages.put("6004", "正在处理中,请稍后查询余额状态");
    }

    private String order;

    // True while a payment task runs; the instance that is shown now receives its result.
    private static boolean paying;
    /**
     * Holds the most recently created instance; onDestroy clears it only if it still points to the
     * instance being destroyed.
     */
    private static AlipayActivity current;

    /**
     * Finishes the current instance, which after recreation may differ from the instance that
     * called pay().
     */
    private static void finishCurrent() {
        paying = false;
        if (current != null) {
            current.finish();
        }
    }

    // Runs the payment in the background and broadcasts the result locally
    private void pay() {
        Observable.create((ObservableOnSubscribe<Map>) e -> {
            Logger.d(order);
            // payV2 blocks until Alipay returns, which is why the observable subscribes on
            // Schedulers.io().
            Map map = new PayTask(this).payV2(order, true);
            e.onNext(map);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Map>) map -> {

                    final PayResult payResult = new PayResult(map);
                    // Codes missing from the table give a null message here.
                    String message = statusMessages.get(payResult.getResultStatus());

                    Intent intent = new Intent("elritix.intent.action.PAY_RESULT");

                    // Only 9000 counts as success; the processing codes 8000 and 6004 are reported
                    // with status 0.
                    if (StringUtils.equals("9000", payResult.getResultStatus())) {
                        intent.putExtra("status", 1);
                        intent.putExtra("message", "支付成功");
                    } else {
                        intent.putExtra("status", 0);
                        // The SDK's own message takes precedence over the table text; if both are
                        // absent, the extra is null.
                        intent.putExtra("message", !TextUtils.isEmpty(payResult.getMessage()) ? payResult.getMessage() : message);
                    }

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finishCurrent();

                }, throwable -> {
                    // Any exception from the pay task lands here and is reported with status -1.
                    ToastUtils.show(getApplicationContext(), "支付失败");
                    Logger.e(throwable.getMessage());

                    Intent intent = new Intent("elritix.intent.action.PAY_RESULT");
                    intent.putExtra("status", -1);
                    intent.putExtra("message", "支付失败");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finishCurrent();
                });
    }

    public static void start(Context context, String order) {
        Intent starter = new Intent(context, AlipayActivity.class);
        starter.putExtra("order", order);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = getIntent().getStringExtra("order");
        current = this;
        // A fresh launch always pays. A restored instance pays again only if no task is flagged as
        // running, for example after the earlier one finished. Otherwise it waits to be finished
        // by that task.
        if (savedInstanceState == null || !paying) {
            paying = true;
            pay();
        }
    }

    @Override
    protected void onDestroy() {
        // This guard keeps the destruction of an old instance from clearing a newer instance that
        // has already registered.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only the stored order changes here; no new payment is started.
        order = getIntent().getStringExtra("order");
    }
}
