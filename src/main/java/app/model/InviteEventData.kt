/*
 * The data of an InviteEventInfo: an id, name, avatar image and code.
 */
package app.model

data class InviteEventData(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val avatar: String,
    @JvmField val code: String
)
