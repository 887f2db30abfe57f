/*
 * Supplies a new HeaderInterceptor instance on every invocation.
 */
package com.elritix.data.network

import app.reader.data.network.HeaderInterceptor

internal object HeaderInterceptorFactory : () -> HeaderInterceptor {

    override fun invoke(): HeaderInterceptor = HeaderInterceptor()
}
