/*
 * Builds PersonalTagAndClass from the network list, copying both tag lists unchanged and
 * rebuilding each class as a PersonalizedClass.
 */
package com.elritix.data

import model.PersonalTagAndClass
import model.PersonalizedClass
import com.elritix.data.network.model.PersonalTagAndClassListModel

object PersonalTagAndClassMapper :
    (PersonalTagAndClassListModel) -> PersonalTagAndClass {
    override fun invoke(it: PersonalTagAndClassListModel): PersonalTagAndClass {
        // A class is selected only when its selected value is exactly 1, so 0 or 2 both give
        // false.
        return PersonalTagAndClass(
            it.tags,
            it.selectedTags,
            it.classes.map { model ->
                PersonalizedClass(
                    model.id,
                    model.name,
                    model.selected == 1
                )
            }
        )
    }
}
