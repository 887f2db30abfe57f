package com.evbetor.app.util

/**
 * Names of the message digests the app computes (java.security.MessageDigest algorithm names).
 */
object MessageDigestUtils {
    enum class ALGORITHM(val algorithmName: String) {
        SHA_1("SHA-1")
    }
}
