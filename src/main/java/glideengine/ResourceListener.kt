package glideengine

import com.bumptech.glide.load.Key

/**
 * Told when an engine resource is released, so it can go back to the memory cache.
 */
interface ResourceListener {
    fun onResourceReleased(key: Key, resource: EngineResource)
}
