/*
 * Builds a MonthCardProduct from its network model by mapping two lists separately. Each monthly
 * card model becomes a MonthlyCardItem and each card-list entry becomes a CardListItem, with every
 * field copied as is.
 */
package com.elritix.data

import app.model.CardListItem
import app.model.MonthCardProduct
import app.model.MonthlyCardItem
import com.elritix.data.network.model.MonthCardProductModel

internal object MonthCardProductMapper :
    Function1<MonthCardProductModel, MonthCardProduct> {
    override fun invoke(it: MonthCardProductModel): MonthCardProduct {
        // The arguments are positional, so their order must match the MonthlyCardItem and
        // CardListItem constructors. An empty input list gives an empty output list.
        return MonthCardProduct(it.monthlyCards.map { itemModel ->
            MonthlyCardItem(itemModel.id, itemModel.title, itemModel.desc, itemModel.coin, itemModel.premium, itemModel.price, itemModel.originalPrice, itemModel.days, itemModel.dailyCoin, itemModel.dailyPremium, itemModel.totalCoin, itemModel.currency, itemModel.image, itemModel.badge, itemModel.label, itemModel.type, itemModel.tip, itemModel.rule, itemModel.status, itemModel.purchased, itemModel.startTime, itemModel.endTime, itemModel.discount, itemModel.skuId, itemModel.channel, itemModel.extra)
        }, it.cardList.map { itemModel ->
            CardListItem(itemModel.id, itemModel.title, itemModel.expiry, itemModel.days, itemModel.desc, itemModel.image, itemModel.status, itemModel.type)
        })
    }
}
