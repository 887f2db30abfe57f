/*
 * Value type for an address, proxy and socket address. Equality and hash both cover all three, so
 * equal routes collide in hash maps, while `toString` shows only the socket address.
 */
package okhttp3

import java.net.InetSocketAddress
import java.net.Proxy

class Route(
    val address: a_2,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress,
) {
    override fun equals(other: Any?): Boolean = other is Route &&
        other.address == address &&
        other.proxy == proxy &&
        other.socketAddress == socketAddress

    /**
     * Standard 17/31 accumulation over the same three fields that `equals` compares.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        return 31 * result + socketAddress.hashCode()
    }

    override fun toString(): String = "Route{$socketAddress}"
}
