package service

import com.elritix.common.network.ApiClient

/**
 * The remote side of a small store: the shared [ApiClient] its repository creates services from.
 * [type] names the store it was built for (0 comments, 1 user-action dialogs).
 */
class ServiceHolder(val client: ApiClient, val type: Int) {

    val retrofit get() = client.retrofit
}
