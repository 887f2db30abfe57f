/*
 * Builds FuelPackageCards from the list of a FuelPackageCardModel by copying six display fields of
 * each entry into a FuelPackageCard.
 */
package com.elritix.data

import com.elritix.data.network.model.FuelPackageCardModel
import entity.FuelPackageCard
import entity.FuelPackageCards

private object FuelPackageCardsMapper : (FuelPackageCardModel) -> FuelPackageCards {
    override fun invoke(t: FuelPackageCardModel): FuelPackageCards {
        return t.run {
            FuelPackageCards(
                list.map {
                    FuelPackageCard(
                        it.cardTitle,
                        it.cardPrice,
                        it.originalPrice,
                        it.activityTag,
                        it.activityTagColor,
                        it.cardRight
                    )
                }
            )
        }
    }
}
