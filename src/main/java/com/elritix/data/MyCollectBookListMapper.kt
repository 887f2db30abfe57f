/*
 * Rebuilds each library list entry as a LibraryListDetail and collects them into an ArrayList in
 * input order; an empty list gives an empty LibraryBookList.
 */
package com.elritix.data

import app.model.BookListInfo
import app.model.LibraryBookList
import app.model.LibraryListDetail
import com.elritix.data.network.model.LibraryBookListModel

internal object MyCollectBookListMapper : (LibraryBookListModel) -> LibraryBookList {
    override fun invoke(it: LibraryBookListModel): LibraryBookList = LibraryBookList(
        it.list.mapTo(ArrayList()) { item ->
            LibraryListDetail(
                item.bookListInfo.let { bli ->
                    BookListInfo(
                        bli.id,
                        bli.type,
                        bli.title,
                        bli.cover,
                        bli.followCount,
                        bli.bookCount
                    )
                },
                item.coverList
            )
        }
    )
}
