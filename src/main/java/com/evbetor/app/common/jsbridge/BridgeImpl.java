/*
 * Handles calls from a page in a WebView. Each static handler takes the WebView, a JSONObject of
 * arguments and a callback name, reads its fields, then either calls the EvbetorRepository from
 * DataModule or opens a screen. It answers by loading a script built by JsCallbackBuilder into the
 * same WebView. The repository and toasts use the application context, while dialogs and payment
 * screens use the WebView's own context. A JSONException from a missing or mistyped field is
 * caught and printed, so that request does nothing and no callback fires.
 */
package com.evbetor.app.common.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.k;
import com.evbetor.app.data.DataModule;
import com.evbetor.app.data.EvbetorRepository;
import com.evbetor.app.data.pojo.Book;
import com.evbetor.app.data.pojo.WechatPay;
import com.evbetor.app.exception.ApiCallback;
import com.evbetor.app.ui.authorization.LoginActivity;
import com.evbetor.app.util.ToastUtil;
import com.evbetor.app.view.LoadingDialog;
import com.evbetor.thirdparty.WechatPayLauncher;
import com.evbetor.thirdparty.alipay.AlipayActivity;

import io.reactivex.c.g;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class BridgeImpl implements IBridge {

    /**
     * Ignores data and callback and only opens LoginActivity from the WebView's context, so the
     * page gets no reply from this handler when login finishes.
     */
    public static void login(final WebView view, JSONObject data, final String callback) {
        LoginActivity.start(view.getContext());
    }

    @JsBridgeMethod("queryBookshelf")
    @Deprecated
    public static void queryBookshelf(WebView view, JSONObject data, final String callback) {
        final Context appContext = view.getContext().getApplicationContext();
        final EvbetorRepository repository = DataModule.getRepository(appContext);
        try {
            // getInt throws JSONException when book_id is absent or not numeric, which jumps
            // straight to the catch below.
            int bookId = data.getInt("book_id");
            // A book_id of zero or less is dropped silently, with no repository call and no
            // callback.
            if (bookId > 0) {
                repository.queryBookshelf(bookId)
                        .a(io.reactivex.a.b.a.a())
                        .d((g<Book>) book -> {
                            // The page receives the fixed payload {"status":"success"}; the Book
                            // that came back is not passed on.
                            String script = JsCallbackBuilder.build(callback, "{\"status\":\"success\"}");
                            view.loadUrl(script);
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JsBridgeMethod("addToBookshelf")
    public static void addToBookshelf(final WebView view, JSONObject data, final String callback) {
        final Context appContext = view.getContext().getApplicationContext();
        final EvbetorRepository repository = DataModule.getRepository(appContext);
        try {
            int bookId = data.getInt("book_id");
            if (bookId > 0) {
                repository.addToBookshelf(bookId)
                        .a(io.reactivex.a.b.a.a())
                        .subscribe(new ApiCallback<Book>() {

                            @Override
                            public void onError(int code, String message) {
                                // Failure only shows a toast and the callback is not invoked, so
                                // the page hears nothing about the error.
                                ToastUtil.show(appContext, message);
                            }

                            @Override
                            public void onSuccess(Book book) {
                                // The toast comes first, then the same fixed success payload that
                                // queryBookshelf sends.
                                ToastUtil.show(appContext, "已加入书架收藏");
                                String script = JsCallbackBuilder.build(callback, "{\"status\":\"success\"}");
                                view.loadUrl(script);
                            }
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JsBridgeMethod("showMessage")
    public static void showMessage(WebView webView, JSONObject data, String callback) {
        final Context appContext = webView.getContext().getApplicationContext();
        try {
            // The callback argument is unused here, and a missing message key throws before any
            // toast appears.
            String message = data.getString("message");
            ToastUtil.show(appContext, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JsBridgeMethod("interactProxy")
    public static void interactProxy(final WebView webView, JSONObject data, String callback) {
        try {
            // All five fields must exist, with authorization numeric; any missing one throws
            // before the login check and nothing is sent.
            String action = data.getString("action");
            String params = data.getString("params");
            // Login is required only when authorization equals 1; 0 or any other number skips the
            // check.
            boolean authorization = data.getInt("authorization") == 1;
            final String success = data.getString("success");
            final String failed = data.getString("failed");
            final Context appContext = webView.getContext().getApplicationContext();
            EvbetorRepository repository = DataModule.getRepository(appContext);
            // When login is needed but absent, LoginActivity opens and the method returns without
            // calling success or failed, so neither callback fires for this request.
            if (authorization && !repository.isLoggedIn()) {
                LoginActivity.start(appContext);
                return;
            }
            repository.communalAction(action, params)
                    .a(io.reactivex.a.b.a.a())
                    .subscribe(new ApiCallback<k>() {

                        @Override
                        public void onSuccess(k json) {
                            // The success callback gets the text of the k value's toString as its
                            // argument.
                            String script = JsCallbackBuilder.build(success, json.toString());
                            webView.loadUrl(script);
                        }

                        @Override
                        public void onError(int code, String message) {
                            // the message is written as a quoted, escaped JSON string
                            String script = JsCallbackBuilder.build(failed,
                                    String.format(Locale.CHINA, "{\"code\":\"%d\", \"message\":%s}", code,
                                            JSONObject.quote(message)));
                            // For example, code 401 with message a"b yields {"code":"401",
                            // "message":"a\"b"}. The code lands in quotes as a string, and the
                            // fixed Locale makes the %d output independent of the device locale.
                            webView.loadUrl(script);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JsBridgeMethod("pay")
    public static void pay(final WebView webView, JSONObject data, String callback) {
        final Context appContext = webView.getContext().getApplicationContext();
        try {
            // channel_id, type and order_fee are required; user_coupon_id is optional and becomes
            // 0 when absent.
            String channelId = data.getString("channel_id");
            int type = data.getInt("type");
            String orderFee = data.getString("order_fee");
            int userCouponId = data.has("user_coupon_id") ? data.getInt("user_coupon_id") : 0;
            // "16" selects the Alipay flow and "17" the WeChat flow; any other channel only shows
            // an unsupported-method toast. The callback argument is never used, so no branch sends
            // a JS reply.
            if (channelId.equals("16")) {
                // The dialog cannot be closed by an outside touch; both onSuccess and onError
                // dismiss it, so it stays up until the order request ends.
                final LoadingDialog dialog = new LoadingDialog(webView.getContext());
                dialog.setMessage("正在启动支付宝");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // type and userCouponId go out as strings; for example, type 2 with no coupon
                // sends "2" and "0".
                DataModule.getRepository(appContext)
                        .createAlipayOrder(String.valueOf(type), channelId, orderFee, String.valueOf(userCouponId))
                        .a(io.reactivex.a.b.a.a())
                        .subscribe(new ApiCallback<String>() {

                            @Override
                            public void onSuccess(String json) {
                                // The order string from the server is handed to AlipayActivity
                                // before the dialog closes.
                                AlipayActivity.start(webView.getContext(), json);
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtil.show(appContext, message);
                                dialog.dismiss();
                            }
                        });
            } else if (channelId.equals("17")) {
                final LoadingDialog dialog = new LoadingDialog(webView.getContext());
                dialog.setMessage("正在启动微信支付");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                DataModule.getRepository(appContext)
                        .createWechatOrder(String.valueOf(type), channelId, orderFee, String.valueOf(userCouponId))
                        .a(io.reactivex.a.b.a.a())
                        .subscribe(new ApiCallback<WechatPay>() {

                            @Override
                            public void onSuccess(WechatPay wechatPay) {
                                // WechatPay is the same type EvbetorService.getWechatOrder
                                // returns, and it goes straight to WechatPayLauncher.
                                WechatPayLauncher.launch(webView.getContext(), wechatPay);
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtil.show(appContext, message);
                                dialog.dismiss();
                            }
                        });
            } else {
                ToastUtil.show(appContext, "当前版本不支持该支付方式");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
