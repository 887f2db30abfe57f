/*
 * Converts a personalized expand-book network model into a PersonalizedExpandBook that wraps an
 * ExpandBook made of two BookExpandContent entries.
 */
package com.elritix.data

import app.model.BookExpandContent
import model.ExpandBook
import model.PersonalizedExpandBook
import com.elritix.data.network.model.PersonalizedExpandBookModel

object PersonalizedBookExpandContentMapper :
    (PersonalizedExpandBookModel) -> PersonalizedExpandBook {
    override fun invoke(it: PersonalizedExpandBookModel): PersonalizedExpandBook {
        // The first and second parts of expandBook are copied field by field (id, title, content)
        // into the two entries in that order, so swapping the arguments would swap them in the
        // result.
        return PersonalizedExpandBook(
            ExpandBook(
                BookExpandContent(
                    it.expandBook.first.id,
                    it.expandBook.first.title,
                    it.expandBook.first.content
                ),
                BookExpandContent(
                    it.expandBook.second.id,
                    it.expandBook.second.title,
                    it.expandBook.second.content
                )
            )
        )
    }
}
