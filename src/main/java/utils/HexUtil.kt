/*
 * Holds the sixteen lowercase hexadecimal digits, indexed by their value.
 */
package utils

/**
 * Hex digits.
 */
object HexUtil {
    @JvmField
    val HEX_CHARS: CharArray = "0123456789abcdef".toCharArray()
}
