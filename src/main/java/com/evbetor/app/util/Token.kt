/*
 * Holds one parsed piece of rich text: type code, prefix, value.
 */
package com.evbetor.app.util

data class Token(val type: Int, val prefix: String, val value: String)
