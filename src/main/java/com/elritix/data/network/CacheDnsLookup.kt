/*
 * Lets OkHttp resolve host names through the shared DnsCache instead of the system resolver.
 */
package com.elritix.data.network

import com.elritix.data.httpdns.DnsCache
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

object CacheDnsLookup : Dns {

    /**
     * OkHttp treats an UnknownHostException from lookup as a failed resolution for that host.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return DnsCache.CACHE.getInetAddress(hostname)
    }
}
