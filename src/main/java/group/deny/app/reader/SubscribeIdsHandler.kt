/*
 * Adds the view model's subscribed ids to the adapter's lockedChapterIds, without clearing it, and
 * sets allFree from isSubscribedBook.
 */
package group.deny.app.reader

internal class SubscribeIdsHandler(private val activity: ReaderActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val (subscribedIds, isBookSubscribed) = activity.viewModel.run { subscribedIds to isSubscribedBook }
        val adapter = activity.adapter
        adapter.lockedChapterIds.addAll(subscribedIds)
        adapter.allFree = isBookSubscribed
    }
}
