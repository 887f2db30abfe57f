/*
 * Wraps the shelf reply as a list of ReminderBook entries.
 */
package app.model

data class BookShelfItemsResult(
    @JvmField val list: List<ReminderBook>
)
