package metadata

/**
 * Where a keys map is written: the [writer] and the [sessionId].
 */
class MetadataSink(@JvmField val writer: MetadataWriter, @JvmField val sessionId: String)
