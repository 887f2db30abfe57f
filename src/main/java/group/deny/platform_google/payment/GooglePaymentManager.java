/*
 * Declares a Google Play billing manager. It starts purchase flows, saves and consumes purchase
 * tokens, holds loading and ready flags, reports to a PaymentListener and tears down in onDestroy.
 */
package group.deny.platform_google.payment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import io.reactivex.Observable;

import group.deny.platform_api.payment.PaymentListener;
import group.deny.platform_api.payment.SkuType;

import java.util.ArrayList;
import java.util.List;

public interface GooglePaymentManager {
    /**
     * Here the type is a plain int, while launchPurchaseFlow takes a SkuType.
     */
    Observable<Object> createPurchaseFlow(ArrayList<String> skuIds, int type);

    void saveOrderInfo(String purchaseToken, String skuId);

    void setLoading(boolean loading);

    void setPaymentListener(PaymentListener paymentListener);

    void setReady(boolean ready);

    void consumeToken(String token);

    void onDestroy();

    void showOrderDialog(FragmentActivity activity, String oldSkuId, String oldPurchaseToken, String orderId, String skuId, boolean deferred);

    void launchPurchaseFlow(Fragment fragment, String skuId, SkuType skuType, String orderId);

    /**
     * Takes the same BillingResult and Purchase list that the Play Billing library passes to its
     * purchase-update callbacks.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
