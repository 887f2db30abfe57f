/*
 * Describes one chapter-download request for a book. Equality comes from the generated data class
 * equals, while hashCode and toString are hand-written and also carry a fixed ignoreCache value of
 * false.
 */
package com.evbetor.app.service

data class DownloadInfo(
    val bookId: Int,
    val name: String,
    val startChapter: Int,
    val endChapter: Int,
    val count: Int,
    val strKey: String,
    val ids: ArrayList<Int>
) {
    /** The task key, the same as strKey. */
    val key: String
        get() = strKey

    // ignoreCache is always false but still takes part in the hash
    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + startChapter.hashCode()
        result = result * 31 + endChapter.hashCode()
        result = result * 31 + count.hashCode()
        result = result * 31 + strKey.hashCode()
        result = result * 31 + ids.hashCode()
        return result
    }

    /**
     * The output is labelled "Download" and prints ignoreCache=false, though the class has no such
     * property.
     */
    override fun toString(): String {
        return "Download(bookId=$bookId, name=$name, ignoreCache=${false}, startChapter=$startChapter, endChapter=$endChapter, count=$count, strKey=$strKey, ids=$ids)"
    }
}
