package math

/**
 * Add and subtract on unsigned numbers held as 32-bit words, least significant word first, as
 * the 384-bit square and multiply in WorkScheduler combine their partial results.
 */
object WordOps {
    private const val M = 0xFFFFFFFFL

    /** z[zOff..zOff+len-1] += x[0..len-1]; returns the carry. */
    @JvmStatic
    fun addTo(len: Int, zOff: Int, x: IntArray, z: IntArray): Int {
        var c = 0L
        for (i in 0 until len) {
            c += (x[i].toLong() and M) + (z[zOff + i].toLong() and M)
            z[zOff + i] = c.toInt()
            c = c ushr 32
        }
        return c.toInt()
    }

    /** z[zOff..zOff+len-1] -= x[0..len-1]; returns the borrow, 0 or -1. */
    @JvmStatic
    fun subFrom(len: Int, zOff: Int, x: IntArray, z: IntArray): Int {
        var c = 0L
        for (i in 0 until len) {
            c += (z[zOff + i].toLong() and M) - (x[i].toLong() and M)
            z[zOff + i] = c.toInt()
            c = c shr 32
        }
        return c.toInt()
    }

    /**
     * Adds the unsigned word [x] at z[zPos] and carries it up through the words below [len];
     * returns what is carried out of the top.
     */
    @JvmStatic
    fun addWordAt(len: Int, x: Int, zPos: Int, z: IntArray): Int {
        var c = x.toLong() and M
        var i = zPos
        while (i < len) {
            c += z[i].toLong() and M
            z[i] = c.toInt()
            c = c ushr 32
            if (c == 0L) return 0
            i++
        }
        return c.toInt()
    }
}
