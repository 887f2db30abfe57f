/*
 * Holds top-up products with an optional link banner, null when absent.
 */
package app.model

data class ProductListWithBanner(
    @JvmField val products: List<ProductDetail>,
    @JvmField val banner: com.elritix.domain.model.LinkBanner?
)
