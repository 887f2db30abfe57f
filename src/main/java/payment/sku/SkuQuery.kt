/*
 * Pairs a store SKU id with the SkuType used to query it.
 */
package payment.sku

import group.deny.platform_api.payment.SkuType

data class SkuQuery(val skuId:String,val type: SkuType)
