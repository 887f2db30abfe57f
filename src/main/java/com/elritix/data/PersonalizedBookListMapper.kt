/*
 * Converts a personalized filter response into a PersonalizedFilterResult by turning each book in
 * data.books into a PersonalizedBookItem and pairing the list with data.total. Most book fields
 * are copied directly, and only the cover and the chapter previews are transformed.
 */
package com.elritix.data

import app.model.ChapterPreList
import model.PersonalizedBookItem
import app.model.PersonalizedFilterBooks
import app.model.PersonalizedFilterResult
import mapper.toChapterPreEntry
import com.facebook.appevents.p
import com.elritix.data.network.model.PersonalizedFilterModel

object PersonalizedBookListMapper :
    (PersonalizedFilterModel) -> PersonalizedFilterResult {
    override fun invoke(it: PersonalizedFilterModel): PersonalizedFilterResult {
        // A null cover stays null because p is called through ?., and total is taken straight from
        // the response without being checked against the size of the mapped list.
        return PersonalizedFilterResult(
            PersonalizedFilterBooks(
                it.data.books.map { model ->
                    PersonalizedBookItem(
                        model.bookId,
                        model.bookName,
                        model.cover?.p(),
                        with(model.chapterPre) {
                            // Inside with(model.chapterPre), first to fourth are its four entries,
                            // and each is converted by toChapterPreEntry into ChapterPreList in
                            // that order.
                            ChapterPreList(
                                first.toChapterPreEntry(),
                                second.toChapterPreEntry(),
                                third.toChapterPreEntry(),
                                fourth.toChapterPreEntry()
                            )
                        },
                        model.intro,
                        model.status,
                        model.category,
                        model.subcategory,
                        model.label,
                        model.badge,
                        model.wordCount,
                        model.readCount
                    )

                },
                it.data.total
            )
        )
    }
}
