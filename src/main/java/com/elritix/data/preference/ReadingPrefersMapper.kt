/*
 * Converts a ReadingPrefersModel into ReadingPrefers, turning each prefer entry into a
 * ReadingPreferItem with its id, name and selected flag, in order.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.ReadingPrefersModel
import preference.ReadingPreferItem
import preference.ReadingPrefers

internal object ReadingPrefersMapper : (ReadingPrefersModel) -> ReadingPrefers {

    override fun invoke(it: ReadingPrefersModel): ReadingPrefers =
        ReadingPrefers(it.prefers.map { label ->
            ReadingPreferItem(label.id, label.name, label.selected)
        })

}
