/*
 * Takes the list stored under the "data" key of a response map and turns each entry into a
 * ShelfGradeBook.
 */
package com.elritix.data

import com.facebook.appevents.h_2
import com.elritix.data.network.model.ShelfGradeBookModel
import model.ShelfGradeBook

internal object GetShelfGradeBookLambda1 :
    ((Map<String, List<ShelfGradeBookModel>>) -> List<ShelfGradeBook>?) {
    override operator fun invoke(it: Map<String, List<ShelfGradeBookModel>>): List<ShelfGradeBook>? {
        // A missing data key yields null rather than an empty list. The cover goes through h_2.p,
        // and every other field is copied as it is, in constructor order.
        return it["data"]?.map { model ->
            ShelfGradeBook(
                model.bookId,
                model.bookName,
                model.sectionId,
                h_2.p(model.cover),
                model.intro,
                model.category,
                model.status
            )
        }
    }
}
