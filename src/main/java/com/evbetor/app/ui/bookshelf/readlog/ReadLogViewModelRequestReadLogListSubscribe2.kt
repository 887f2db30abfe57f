/*
 * Wraps printStackTrace as a single shared one-argument function object that also exposes its
 * reference metadata: the name, the owner class Throwable and a JVM signature with no parameters
 * and no return value.
 */
package com.evbetor.app.ui.bookshelf.readlog

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Reference to [Throwable.printStackTrace], used as an error handler. */
class `ReadLogViewModel$requestReadLogList$subscribe$2` : FunctionReference(1), (Throwable) -> Any? {

    override val name: String
        get() = "printStackTrace"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(Throwable::class.java)
    }

    override fun getSignature(): String {
        return "printStackTrace()V"
    }

    /**
     * Only prints the trace and returns Unit. The error is neither rethrown nor reported anywhere
     * else.
     */
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = `ReadLogViewModel$requestReadLogList$subscribe$2`()
    }
}
