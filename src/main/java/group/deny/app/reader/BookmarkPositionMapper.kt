package group.deny.app.reader

import app.model.Bookmark

class BookmarkPositionMapper : (List<Bookmark>) -> List<Int> {

    override fun invoke(data: List<Bookmark>): List<Int> {
        return kotlin.collections.h0_2.B(data.map { it.position })
    }
}
