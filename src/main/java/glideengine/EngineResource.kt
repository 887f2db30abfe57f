package glideengine

import com.bumptech.glide.load.Key

/**
 * An image resource as the engine hands it out: the wrapped resource, whether it may be cached
 * in memory and recycled, its key, and the listener told when it is released.
 */
class EngineResource(
    @JvmField val resource: Any?,
    @JvmField val cacheable: Boolean,
    @JvmField val recyclable: Boolean,
    @JvmField val key: Key,
    @JvmField val listener: ResourceListener
) {
    /** Tells the listener that this resource is no longer in use. */
    fun release() {
        listener.onResourceReleased(key, this)
    }
}
