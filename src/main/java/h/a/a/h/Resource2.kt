package h.a.a.h

import com.evbetor.app.domain.ResourceState

/** One result for a screen: its state, the data on success and the message on error. */
class Resource2<T>(val status: ResourceState, val data: T? = null, val message: String? = null) {
    constructor(data: T) : this(ResourceState.SUCCESS, data)
}
