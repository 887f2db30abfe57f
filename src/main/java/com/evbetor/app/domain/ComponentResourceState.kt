package com.evbetor.app.domain

/** Where a load of the message list stands. */
sealed class ComponentResourceState {
    object ResourceLoading : ComponentResourceState()

    object ResourceSuccess : ComponentResourceState()

    /** A failed load: the server's (or the resolved exception's) code and description. */
    class ResourceError(val code: Int, val desc: String) : ComponentResourceState() {
        /** The description, under the name some screens read. */
        val message: String get() = desc
    }
}
