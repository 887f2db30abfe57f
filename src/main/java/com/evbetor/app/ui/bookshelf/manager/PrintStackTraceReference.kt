/*
 * Exposes printStackTrace on a given throwable as one shared one-argument function object that
 * also carries callable-reference metadata: its name, the owner class Throwable and the JVM
 * signature.
 */
package com.evbetor.app.ui.bookshelf.manager

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Reference to [Throwable.printStackTrace], used as an error handler. */
class PrintStackTraceReference : FunctionReference(1), (Throwable) -> Any? {

    override val name: String
        get() = "printStackTrace"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(Throwable::class.java)
    }

    override fun getSignature(): String {
        return "printStackTrace()V"
    }

    /**
     * Writes the stack trace to standard error and returns Unit, which still satisfies the
     * declared (Throwable) -> Any? type.
     */
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = PrintStackTraceReference()
    }
}
