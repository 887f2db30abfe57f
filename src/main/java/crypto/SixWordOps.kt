package crypto

/**
 * Arithmetic on 192-bit unsigned numbers held as six 32-bit words, least significant word first.
 * These are the six-word steps of the 384-bit square and multiply in WorkScheduler: the low
 * halves of the operands, and the fixed offsets (6, 12, 18) at which the halves are combined.
 */
object SixWordOps {
    private const val M = 0xFFFFFFFFL

    /** zz[0..11] = x[0..5] * y[0..5]. */
    @JvmStatic
    fun mul(x: IntArray, y: IntArray, zz: IntArray) {
        for (i in 0 until 12) zz[i] = 0
        for (i in 0 until 6) {
            val xi = x[i].toLong() and M
            var c = 0L
            for (j in 0 until 6) {
                c += xi * (y[j].toLong() and M) + (zz[i + j].toLong() and M)
                zz[i + j] = c.toInt()
                c = c ushr 32
            }
            zz[i + 6] = c.toInt()
        }
    }

    /** zz[0..11] = x[0..5] squared. */
    @JvmStatic
    fun square(x: IntArray, zz: IntArray) = mul(x, x, zz)

    /**
     * Adds the words zz[6..11] and zz[12..17] and stores the sum in both places; returns the
     * carry out of the top word.
     */
    @JvmStatic
    fun addToEachOther(u: IntArray, v: IntArray): Int {
        var c = 0L
        for (i in 0 until 6) {
            c += (u[6 + i].toLong() and M) + (v[12 + i].toLong() and M)
            u[6 + i] = c.toInt()
            v[12 + i] = c.toInt()
            c = c ushr 32
        }
        return c.toInt()
    }

    /** z[zOff..zOff+5] += x[xOff..xOff+5] + cIn; returns the carry. */
    @JvmStatic
    fun addTo(xOff: Int, zOff: Int, cIn: Int, x: IntArray, z: IntArray): Int {
        var c = cIn.toLong() and M
        for (i in 0 until 6) {
            c += (x[xOff + i].toLong() and M) + (z[zOff + i].toLong() and M)
            z[zOff + i] = c.toInt()
            c = c ushr 32
        }
        return c.toInt()
    }

    /**
     * z = |x[6..11] - y[0..5]|; returns true when x[6..11] >= y[0..5], so two calls tell whether
     * the two differences have the same sign.
     */
    @JvmStatic
    fun diff(x: IntArray, y: IntArray, z: IntArray): Boolean {
        var pos = true
        for (i in 5 downTo 0) {
            val a = x[6 + i] xor Int.MIN_VALUE
            val b = y[i] xor Int.MIN_VALUE
            if (a < b) { pos = false; break }
            if (a > b) break
        }
        if (pos) sub(x, 6, y, 0, z) else sub(y, 0, x, 6, z)
        return pos
    }

    private fun sub(x: IntArray, xOff: Int, y: IntArray, yOff: Int, z: IntArray) {
        var c = 0L
        for (i in 0 until 6) {
            c += (x[xOff + i].toLong() and M) - (y[yOff + i].toLong() and M)
            z[i] = c.toInt()
            c = c shr 32
        }
    }
}
