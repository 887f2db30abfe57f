package metadata

/**
 * Writes the custom keys of a session.
 */
fun interface MetadataWriter {
    fun write(sessionId: String, keys: Map<*, *>, isInternal: Boolean)
}
