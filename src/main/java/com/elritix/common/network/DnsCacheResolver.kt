/*
 * Supplies OkHttp's Dns hook, answering every hostname lookup from DnsCache.CACHE rather than the
 * system resolver.
 */
package com.elritix.common.network

import com.elritix.common.httpdns.DnsCache
import okhttp3.Dns
import java.net.InetAddress

object DnsCacheResolver : Dns {
    override fun lookup(hostname: String): List<InetAddress> = DnsCache.CACHE.getInetAddress(hostname)
}
