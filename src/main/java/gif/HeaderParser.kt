package gif

import java.nio.ByteBuffer

/**
 * Reusable parser state for a GIF header: the bytes being read and the header being filled.
 * Parsers are pooled, so both are cleared before one goes back to the pool.
 */
class HeaderParser {
    var rawData: ByteBuffer? = null
    var header: Any? = null
}
