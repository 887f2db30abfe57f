/*
 * Turns each shelf wrapper into a FolderWithBooks that carries only the folder's own metadata from
 * its bookShelf record.
 */
package com.elritix.data

import app.ads.BookShelfWrapper
import model.FolderWithBooks

internal object GetBookShelfFolderLambda1 : ((List<BookShelfWrapper>) -> List<FolderWithBooks>) {
    override operator fun invoke(entity: List<BookShelfWrapper>): List<FolderWithBooks> {
        return entity.map {
            val info = it.bookShelf
            // Books are left empty, and selected and editing start as false. The count is copied
            // from the stored record rather than counted from books.
            FolderWithBooks().apply {
                tId = info.tId
                folderName = info.folderName
                weight = info.weight
                count = info.count
                updatedAt = info.updatedAt
                books = emptyList()
                selected = false
                editing = false
            }

        }
    }
}
