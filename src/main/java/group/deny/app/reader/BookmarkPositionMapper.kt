/*
 * Turns bookmarks into their positions, keeping the input order.
 */
package group.deny.app.reader

import app.model.Bookmark

class BookmarkPositionMapper : (List<Bookmark>) -> List<Int> {

    override fun invoke(data: List<Bookmark>): List<Int> {
        return data.map { it.position }.toList()
    }
}
