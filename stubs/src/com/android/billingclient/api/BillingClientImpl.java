// Stand-in for the Play Billing Library (com.android.billingclient:billing): billing is not rebuilt here.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class BillingClientImpl extends BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClientImpl(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult disconnected() {
        return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Setup success comes only from TestBilling.isAvailable(), not from binding to the Play
     * service as in the library, and onBillingServiceDisconnected is never called here.
     */
    @Override
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TestBilling.isAvailable()) {
                    ready = true;
                    listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
                } else {
                    ready = false;
                    listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                }
            }
        });
    }

    /**
     * Only clears the flag, where the library also unbinds from the Play service; callbacks posted
     * before then still report SERVICE_DISCONNECTED because they read the flag when they run.
     */
    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return disconnected();
        }
        // Every other feature reports OK, whereas the library asks the Play service.
        if (FeatureType.PRODUCT_DETAILS.equals(feature)) {
            return BillingResult.of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Product details are not supported.");
        }
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    @Override
    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onSkuDetailsResponse(disconnected(), null);
                    return;
                }
                List<SkuDetails> found = new ArrayList<>();
                for (String sku : params.getSkusList()) {
                    SkuDetails details = TestBilling.skuDetails(sku);
                    if (details != null && params.getSkuType().equals(details.getType())) {
                        found.add(details);
                    }
                }
                listener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), found);
            }
        });
    }

    /**
     * Unlike the library, no purchase screen opens, and the activity, profile id and subscription
     * update params are ignored; the result comes from TestBilling.purchaseFor.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        final List<Purchase> purchases;
        if (!ready) {
            result = disconnected();
            purchases = null;
        } else {
            Purchase purchase = TestBilling.purchaseFor(params.getSkuDetails().getSku(), params.getObfuscatedAccountId());
            if (purchase == null) {
                result = BillingResult.of(BillingResponseCode.USER_CANCELED, "User canceled.");
                purchases = null;
            } else {
                result = BillingResult.of(BillingResponseCode.OK, "");
                purchases = new ArrayList<>();
                purchases.add(purchase);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
            }
        });
        return result.getResponseCode() == BillingResponseCode.USER_CANCELED
                ? BillingResult.of(BillingResponseCode.OK, "") : result;
    }

    @Override
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onConsumeResponse(disconnected(), params.getPurchaseToken());
                } else if (TestBilling.consume(params.getPurchaseToken())) {
                    listener.onConsumeResponse(BillingResult.of(BillingResponseCode.OK, ""), params.getPurchaseToken());
                } else {
                    listener.onConsumeResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned."),
                            params.getPurchaseToken());
                }
            }
        });
    }

    @Override
    public void acknowledgePurchase(final AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onAcknowledgePurchaseResponse(disconnected());
                } else if (TestBilling.acknowledge(params.getPurchaseToken())) {
                    listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK, ""));
                } else {
                    listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned."));
                }
            }
        });
    }

    @Override
    public void queryPurchasesAsync(final String skuType, final PurchasesResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onQueryPurchasesResponse(disconnected(), new ArrayList<Purchase>());
                } else {
                    listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""),
                            TestBilling.ownedPurchases(skuType));
                }
            }
        });
    }
}
