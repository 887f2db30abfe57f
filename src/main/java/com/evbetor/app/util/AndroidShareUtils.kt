/*
 * Masks email addresses in text by replacing the first domain label after each @ with three
 * asterisks, keeping the local part and the next dot-suffix.
 */
package com.evbetor.app.util

/**
 * 脱敏 android share 用途 util
 */
object AndroidShareUtils {
    @JvmStatic
    fun removeEmail(email: String): String {
        val pattern = Regex("([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})")
        return pattern.replace(email) { matchResult ->
            val groups = matchResult.groupValues
            groups[1] + "***" + groups[3]//name@example.com -> name@***.com
        }
    }
}
