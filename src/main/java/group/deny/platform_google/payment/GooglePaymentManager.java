package group.deny.platform_google.payment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k0_2;

import com.android.billingclient.api.g;

import group.deny.platform_api.payment.PaymentListener;
import group.deny.platform_api.payment.SkuType;

import java.util.ArrayList;
import java.util.List;

/**
 * Google billing entry point; outcomes are reported to the listener set with setPaymentListener.
 */
public interface GooglePaymentManager {
    /**
     * skuIds lists the products to purchase; the returned observable carries the flow's results.
     */
    io.reactivex.internal.operators.observable.f_2 createPurchaseFlow(ArrayList skuIds, int type);

    void saveOrderInfo(String skuId, String orderInfo);

    void setLoading(boolean loading);

    void setPaymentListener(PaymentListener paymentListener);

    void setReady(boolean ready);

    void consumeToken(String token);

    void onDestroy();

    void showOrderDialog(k0_2 host, String productId, String orderId, String price, String currency, boolean restore);

    void launchPurchaseFlow(Fragment fragment, String skuId, SkuType skuType, String payload);

    /**
     * Receives the billing result together with the purchases it concerns.
     */
    void onPurchasesUpdated(g billingResult, List purchases);
}
