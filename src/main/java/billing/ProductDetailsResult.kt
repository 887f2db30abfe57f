package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

/**
 * The answer of a product query: the store's result and, when it succeeded, the products' details.
 */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?
)
