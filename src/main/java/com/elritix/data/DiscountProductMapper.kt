/*
 * Converts a discount product model into the app's DiscountProduct. The id and price become
 * strings, each rank is copied field by field into a DiscountRank, and privileges go through
 * toPrivilege. Other fields pass through unchanged.
 */
package com.elritix.data

import app.model.DiscountProduct
import app.model.DiscountRank
import app.network.mapper.toPrivilege
import com.elritix.data.network.model.DiscountProductModel

internal object DiscountProductMapper :
    Function1<DiscountProductModel, DiscountProduct> {
    override fun invoke(it: DiscountProductModel): DiscountProduct {
        return DiscountProduct(it.id.toString(), it.title, it.desc, it.price.toString(), it.currency, it.image, it.ranks.map { rankModel -> DiscountRank(rankModel.rank, rankModel.discount, rankModel.title, rankModel.coin, rankModel.premium, rankModel.desc) }, it.rule, it.privileges.map { privilegeModel -> privilegeModel.toPrivilege() }, it.tags)
    }
}
