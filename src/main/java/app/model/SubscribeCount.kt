/*
 * Holds a single count value, wrapped so it travels as one object.
 */
package app.model

data class SubscribeCount(
    @JvmField val count: Int
)
