/*
 * Applies toPremium to every PremiumModel in order, so output size always equals input size.
 */
package com.elritix.data

import app.model.PremiumItem
import app.network.mapper.toPremium
import com.elritix.data.network.model.PremiumModel

object OldPremiumLogListMapper : (List<PremiumModel>) -> List<PremiumItem> {

    override fun invoke(data: List<PremiumModel>) = data.map { it.toPremium() }
}
