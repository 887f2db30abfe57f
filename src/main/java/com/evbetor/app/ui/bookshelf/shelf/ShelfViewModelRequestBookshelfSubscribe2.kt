/*
 * Provides a reusable one-argument function object that prints a throwable's stack trace and
 * reports, through overridden accessors, the name printStackTrace, the owner class Throwable and
 * its JVM signature.
 */
package com.evbetor.app.ui.bookshelf.shelf

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Reference to [Throwable.printStackTrace], used as an error handler. */
class `ShelfViewModel$requestBookshelf$subscribe$2` : FunctionReference(1), (Throwable) -> Any? {

    override val name: String
        get() = "printStackTrace"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(Throwable::class.java)
    }

    override fun getSignature(): String {
        return "printStackTrace()V"
    }

    /**
     * Output goes to standard error. Nothing is returned beyond Unit, so a caller typed as Any?
     * gets Unit.
     */
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = `ShelfViewModel$requestBookshelf$subscribe$2`()
    }
}
