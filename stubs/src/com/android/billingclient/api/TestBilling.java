// Stand-in for the Play Billing Library (com.android.billingclient:billing): billing is not rebuilt here.
// Test hook of this stand-in (no such class exists in the real library): nothing in the app calls
// it. A test may make the store available, offer products and set what a purchase returns; until
// then the store is unavailable and nobody has paid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TestBilling {
    private static volatile boolean available;
    private static final Map<String, SkuDetails> SKU_DETAILS = new HashMap<>();
    private static final Map<String, Purchase> PURCHASE_BY_SKU = new HashMap<>();
    private static final Map<String, Purchase> OWNED_BY_TOKEN = new HashMap<>();

    private TestBilling() {
    }

    public static synchronized void setAvailable(boolean value) {
        available = value;
    }

    public static synchronized void addSkuDetails(SkuDetails details) {
        SKU_DETAILS.put(details.getSku(), details);
    }

    /**
     * The purchase the next billing flow for sku returns; it is owned from then on.
     */
    public static synchronized void setPurchase(String sku, Purchase purchase) {
        PURCHASE_BY_SKU.put(sku, purchase);
    }

    public static synchronized void reset() {
        available = false;
        SKU_DETAILS.clear();
        PURCHASE_BY_SKU.clear();
        OWNED_BY_TOKEN.clear();
    }

    static boolean isAvailable() {
        return available;
    }

    static synchronized SkuDetails skuDetails(String sku) {
        return SKU_DETAILS.get(sku);
    }

    /** As the store does, the purchase carries the account id the billing flow was launched with. */
    static synchronized Purchase purchaseFor(String sku, String obfuscatedAccountId) {
        Purchase purchase = PURCHASE_BY_SKU.remove(sku);
        if (purchase != null && obfuscatedAccountId != null) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(purchase.getOriginalJson());
                json.put("obfuscatedAccountId", obfuscatedAccountId);
                purchase = new Purchase(json.toString(), purchase.getSignature());
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        if (purchase != null) {
            OWNED_BY_TOKEN.put(purchase.getPurchaseToken(), purchase);
        }
        return purchase;
    }

    /** Marks the owned purchase of token acknowledged, as the store does; false when none is owned. */
    static synchronized boolean acknowledge(String token) {
        Purchase purchase = OWNED_BY_TOKEN.get(token);
        if (purchase == null) {
            return false;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(purchase.getOriginalJson());
            json.put("acknowledged", true);
            OWNED_BY_TOKEN.put(token, new Purchase(json.toString(), purchase.getSignature()));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    static synchronized boolean consume(String token) {
        return OWNED_BY_TOKEN.remove(token) != null;
    }

    static synchronized List<Purchase> ownedPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : OWNED_BY_TOKEN.values()) {
            SkuDetails details = SKU_DETAILS.get(purchase.getSkus().isEmpty() ? "" : purchase.getSkus().get(0));
            if (details == null || skuType.equals(details.getType())) {
                list.add(purchase);
            }
        }
        return list;
    }
}
