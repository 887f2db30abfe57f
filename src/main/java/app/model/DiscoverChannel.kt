/*
 * Pairs a string channel id with a name; neither may be null.
 */
package app.model

data class DiscoverChannel(
        val channelId: String,
        val name: String
)
