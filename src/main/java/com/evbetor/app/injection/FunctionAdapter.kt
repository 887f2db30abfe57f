package com.evbetor.app.injection

/**
 * The name some callers use for the lambda adapter Function1Adapter.
 */
typealias FunctionAdapter = Function1Adapter
