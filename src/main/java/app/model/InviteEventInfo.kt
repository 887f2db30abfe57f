/*
 * The invite event reply: its status and message, with data null when absent.
 */
package app.model

data class InviteEventInfo(
    @JvmField val status: Int,
    @JvmField val message: String,
    @JvmField val data: InviteEventData?
)
