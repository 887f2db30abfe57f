/*
 * Converts the personalized tag catalogue into PersonalizedAllTag, keeping id, title and
 * description and rebuilding a three-level tree in which categories hold sub-tag groups and those
 * groups hold leaf tags with an id and a name.
 */
package com.elritix.data

import model.PersonalizedAllTag
import app.model.PersonalizedTagDataL1
import app.model.PersonalizedTagDataL2
import app.model.PersonalizedTagLevel3
import com.elritix.data.network.model.PersonalizedAllTagModel

object PersonalizedAllTagMapper :
    (PersonalizedAllTagModel) -> PersonalizedAllTag {
    override fun invoke(it: PersonalizedAllTagModel): PersonalizedAllTag {
        // Every level goes through map, so order and counts are kept at each depth, and an empty
        // level yields an empty list with nothing below it.
        return PersonalizedAllTag(
            it.id,
            it.title,
            it.description,
            it.categories.map { data1 ->
                PersonalizedTagDataL1(
                    data1.name,
                    data1.subTags.map { data2 ->
                        PersonalizedTagDataL2(
                            data2.name,
                            data2.tags.map { data3 ->
                                PersonalizedTagLevel3(
                                    data3.id,
                                    data3.name
                                )
                            }
                        )
                    }
                )
            }
        )
    }
}
