package app.network.mapper

/**
 * A buffer segment of DataMapper's segment pool: 8192 bytes with its read and write positions,
 * whether other buffers share its bytes, and its neighbours while it is linked into a list.
 */
class Segment {
    @JvmField val data: ByteArray = ByteArray(8192)
    @JvmField var pos: Int = 0
    @JvmField var limit: Int = 0
    @JvmField var shared: Boolean = false
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null
}
