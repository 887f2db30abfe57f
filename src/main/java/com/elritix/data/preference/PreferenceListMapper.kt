/*
 * Converts a network PreferenceModel into a PreferenceList by mapping each label and each of its
 * items field by field, keeping order; empty labels give an empty list.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel
import preference.PreferenceItem
import preference.PreferenceLabel
import preference.PreferenceList

internal object PreferenceListMapper : (PreferenceModel) -> PreferenceList {

    override fun invoke(it: PreferenceModel): PreferenceList =
        PreferenceList(it.labels.map { label ->
            PreferenceLabel(label.name, label.items.map { item ->
                PreferenceItem(item.id, item.name, item.image, item.description, item.selected)
            })
        })
}
