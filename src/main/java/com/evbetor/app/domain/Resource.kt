package com.evbetor.app.domain

/** A load's state, with its data or its error message. */
class Resource<T>(
    private val status: ResourceState,
    private val data: T?,
    private val message: String?
) {
    fun status(): ResourceState = status

    fun data(): T? = data

    fun message(): String? = message
}
