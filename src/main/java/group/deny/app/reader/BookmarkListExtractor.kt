/*
 * Casts a resource's data to a bookmark list, and gives a new empty list when the data is null.
 */
package group.deny.app.reader

import app.model.Bookmark
import resource.Resource

class BookmarkListExtractor : (Resource<*>) -> List<Bookmark> {

    override fun invoke(resource: Resource<*>): List<Bookmark> {
        return resource.data as MutableList<Bookmark>?
            ?: mutableListOf()
    }
}
