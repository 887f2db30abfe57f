/*
 * Builds a fresh Moshi instance with no custom adapters on each call.
 */
package com.elritix.data.network

import com.squareup.moshi.Moshi

internal object MoshiFactory : () -> Moshi {

    override fun invoke(): Moshi = Moshi.Builder()
        .build()
}
