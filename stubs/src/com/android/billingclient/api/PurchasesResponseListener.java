// Stand-in for the Play Billing Library (com.android.billingclient:billing): billing is not rebuilt here.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
