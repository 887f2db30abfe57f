/*
 * Joins two strings in order, as a static method Java callers can reach.
 */
package com.evbetor.app.injection

object StringHelper {
    @JvmStatic
    fun concat(s1: String, s2: String): String = s1 + s2
}
