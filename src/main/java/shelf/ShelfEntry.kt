package shelf

/**
 * An entry of the user's shelf as it is sent to the cloud: a folder (a folder name and no book)
 * or a book with the folder it sits in, when it was added and updated and the chapter last read.
 */
data class ShelfEntry(
    val bookId: Int,
    val folderName: String,
    val addTime: Long,
    val updateTime: Long,
    val readChapterId: Int
)
