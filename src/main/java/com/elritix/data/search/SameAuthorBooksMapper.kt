/*
 * Converts a same-author response into a SameAuthorBooks value. The author block becomes one
 * SearchAuthor, each book becomes a SearchBook in input order, and total and title pass through
 * unchanged.
 */
package com.elritix.data.search

import com.facebook.appevents.h_2
import com.elritix.data.search.network.model.SameAuthorBooksModel
import search.SameAuthorBooks
import search.SearchAuthor
import search.SearchBook

internal object SameAuthorBooksMapper :
    (SameAuthorBooksModel) -> SameAuthorBooks {

    override fun invoke(input: SameAuthorBooksModel) =
        input.run {
            // The SearchAuthor fields come from the response's top-level author object, not from
            // the individual books.
            SameAuthorBooks(
                SearchAuthor(
                    author.authorAvatar,
                    author.authorName,
                    author.authorId,
                    author.authorLevel,
                    author.authorHomeLink
                ),
                books.map {
                    // Arguments are positional, so their order must match SearchBook's
                    // constructor, and swapping two of the same type still compiles but misplaces
                    // data. A null cover stays null. The timestamp is whole seconds, so 5,250 ms
                    // becomes 5. A book with no author gets an empty home link.
                    SearchBook(
                        it.id,
                        it.sectionId,
                        it.chapterCount,
                        it.name,
                        it.category,
                        it.intro,
                        it.shortIntro,
                        it.tags,
                        it.subclass,
                        it.wordCount,
                        it.status,
                        it.voteNumber,
                        it.label,
                        it.readNumber,
                        it.lastChapterId,
                        it.lastChapterTitle,
                        it.authorName,
                        it.isOriginal,
                        it.rank,
                        it.evaluation,
                        it.badgeText,
                        it.badgeColor,
                        it.cover?.let { cover -> h_2.p(cover) },
                        System.currentTimeMillis() / 1000,
                        it.score,
                        it.copyright,
                        it.updateTime,
                        it.className,
                        it.totalPv,
                        it.bookTag,
                        it.author?.authorHomeLink ?: "",
                        it.ageClass,
                        it.exclusive
                    )
                },
                total,
                title
            )
        }
}
