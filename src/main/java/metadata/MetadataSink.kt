package metadata

/**
 * Where a keys map is written: the writer [a] and the session id [c].
 */
class MetadataSink(@JvmField val a: MetadataWriter, @JvmField val c: String)
