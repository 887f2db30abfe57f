package network

/**
 * The preference store (type 4 in RepositoryProvider): [serviceHolder] is its remote side, the
 * holder of the preference service, and [payload] its local side, the preference cache.
 */
class Network(val type: Int, val flag: Boolean) {

    @JvmField
    var serviceHolder: Any? = null

    @JvmField
    var payload: Any? = null

    val remote: Any?
        get() = serviceHolder

    val local: Any?
        get() = payload
}
