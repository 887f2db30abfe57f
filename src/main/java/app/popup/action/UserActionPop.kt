/*
 * Pairs a runtime flag with an untyped map of popup actions.
 */
package app.popup.action

data class UserActionPop(
    val runtime: Boolean,
    val actions: Map<*, *>
)
