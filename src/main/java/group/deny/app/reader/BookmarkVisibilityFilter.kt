/*
 * Lets a resource through only while the view model holds chapter detail. The resource itself is
 * not examined.
 */
package group.deny.app.reader

import resource.Resource

class BookmarkVisibilityFilter(
    private val activity: ReaderActivity,
) : (Resource<*>) -> Boolean {

    override fun invoke(resource: Resource<*>): Boolean {
        return activity.viewModel.chapterDetail != null
    }
}
