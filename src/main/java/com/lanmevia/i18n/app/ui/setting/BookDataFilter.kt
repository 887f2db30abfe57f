package com.lanmevia.i18n.app.ui.setting

import java.io.File
import java.io.FilenameFilter

/**
 * Picks out the book data among the app's files: the MMKV stores each book keeps its catalog and
 * chapters in ("book:<id>:catalog", "book:<id>:chapter", with their ".crc" files), in the MMKV
 * folder ("mmkv") of the files directory. Kind 3 only selects them; kind 4 deletes each one it
 * meets and selects none, so listing a folder through it clears the book data.
 */
class BookDataFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        val file = File(dir, name)
        if (name == MMKV_DIR && file.isDirectory) {
            // The stores sit one level down, in the MMKV folder.
            file.list(this)
            return false
        }
        val bookData = name.startsWith(BOOK_PREFIX)
        if (bookData && kind == 4) {
            file.delete()
            return false
        }
        return bookData
    }

    private companion object {
        const val MMKV_DIR = "mmkv"
        const val BOOK_PREFIX = "book:"
    }
}
