package com.elritix.data.searchcache

/** The search store's local side: the key-value store with its Moshi. */
typealias SearchCacheClient = CacheMoshiProvider
