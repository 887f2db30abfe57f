/*
 * Keeps one instance per class; registering a class again replaces it.
 */
package app.registry

import java.util.concurrent.ConcurrentHashMap

object ServiceRegistry {
    val registry = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(clazz: Class<T>, obj: T) {
        registry[clazz] = obj
    }
}
