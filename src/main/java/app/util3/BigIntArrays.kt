package app.util3

import android.net.Uri
import androidx.room.RoomSQLiteQuery
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.WorkManagerImpl
import app.network.mapper.toImage
import com.elritix.data.comment.network.model.CommentModel
import comment.model.Comment
import comment.model.CommentBook
import org.spongycastle.util.Pack
import media.AllMedia
import media.ImageMedia
import media.MediaType
import app.model.AudioChapter
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.math.BigInteger

/**
 * Helpers for multi-word unsigned numbers stored as Int arrays, least significant word first. The
 * len parameter bounds the words read or written.
 */
object BigIntArrays {

    @JvmField
    var text: String? = null

    @JvmField
    var workImpl: WorkManagerImpl? = null

    /**
     * C-style escaping. Non-printable values become three octal digits: 1 gives \001, and -1 gives
     * \377 because the top digit keeps only two bits.
     */
    @JvmStatic
    fun escapeBytes(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size)
        for (i in 0 until bytes.size) {
            val c = bytes[i]
            when (c.toInt()) {
                '\\'.code -> builder.append("\\\\")
                '\''.code -> builder.append("\\'")
                '"'.code -> builder.append("\\\"")
                '\t'.code -> builder.append("\\t")
                '\n'.code -> builder.append("\\n")
                '\u000B'.code -> builder.append("\\v")
                '\u000C'.code -> builder.append("\\f")
                '\r'.code -> builder.append("\\r")
                '\b'.code -> builder.append("\\b")
                '\u0007'.code -> builder.append("\\a")
                else -> {
                    // 32..126 are printable ASCII characters.
                    if (c in 32..126) {
                        builder.append(c.toInt().toChar())
                    } else {
                        // three-digit octal escape
                        builder.append('\\')
                            .append((((c.toInt() ushr 6) and 3) + '0'.code).toChar())
                            .append((((c.toInt() ushr 3) and 7) + '0'.code).toChar())
                            .append(((c.toInt() and 7) + '0'.code).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * Subtracts [b] from word 0 and one from word 1 of [a]; a borrow is propagated up to [n] words.
     */
    @JvmStatic
    fun subtractWordAndDecrement(a: IntArray, n: Int, b: Int) {
        var c: Long
        c = (a[0].toLong() and 0xffffffffL) - (b.toLong() and 0xffffffffL)
        a[0] = c.toInt()
        // The arithmetic shift turns a borrow from word 0 into -1. This needs at least two words,
        // and decrementWords' result is dropped.
        c = (a[1].toLong() and 0xffffffffL) - 1 + (c shr 32)
        a[1] = c.toInt()
        if ((c shr 32) != 0L) {
            decrementWords(a, n, 2)
        }
    }

    @JvmStatic
    fun subtractFrom(len: Int, a: IntArray, b: IntArray): Int {
        // b = b - a over len words. Returns 0, or -1 on a borrow out of the top.
        var c: Long = 0
        for (i in 0 until len) {
            c += (b[i].toLong() and 0xffffffffL) - (a[i].toLong() and 0xffffffffL)
            b[i] = c.toInt()
            c = c shr 32
        }
        return c.toInt()
    }

    @JvmStatic
    fun subtract(len: Int, a: IntArray, b: IntArray, result: IntArray): Int {
        var c: Long = 0
        for (i in 0 until len) {
            c += (a[i].toLong() and 0xffffffffL) - (b[i].toLong() and 0xffffffffL)
            result[i] = c.toInt()
            c = c shr 32
        }
        return c.toInt()
    }

    @JvmStatic
    fun toBigInteger(len: Int, a: IntArray): BigInteger {
        // Word len-1 goes to byte offset 0, so the most significant word comes first. Zero words
        // are skipped because the array starts zeroed. Signum 1 keeps the value non-negative even
        // when its top bit is set.
        val magnitude = ByteArray(len shl 2)
        for (i in 0 until len) {
            if (a[i] != 0) {
                Pack.intToBigEndian(a[i], magnitude, (len - 1 - i) shl 2)
            }
        }
        return BigInteger(1, magnitude)
    }

    @JvmStatic
    fun equalsWords(len: Int, x: IntArray, y: IntArray): Boolean {
        for (i in len - 1 downTo 0) {
            if (x[i] != y[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true if [current] equals [other], or if [current] is wrapped in a single pair of
     * parentheses whose trimmed content equals [other].
     */
    @JvmStatic
    fun matchesParenthesized(current: String, other: String?): Boolean {
        var startsWithParenthesisCount = 0
        if (current == other) return true
        if (current.isEmpty()) return false // if given expression is empty string, return false.
        for (i in current.indices) {
            val currentChar = current[i]
            if (i == 0 && currentChar != '(') {
                return false // if first char is not opening parenthesis it returns false
            }
            if (currentChar == '(') {
                startsWithParenthesisCount++ // if the char is opening parenthesis, increment counter
            } else if (currentChar == ')') {
                startsWithParenthesisCount-- // if the char is closing parenthesis, decrement the counter
                if (startsWithParenthesisCount == 0 && i != current.length - 1) {
                    return false // the outer parenthesis closes before the end
                }
            }
        }
        // The count reaches zero only on a ')', and an early close already returned, so the last
        // character here is ')'.
        return if (startsWithParenthesisCount == 0) {
            val removedOuterParens = current.substring(1, current.length - 1)
            removedOuterParens.trim() == other
        } else {
            false
        }
    }

    /**
     * appendEncodedPath does not escape, so segments must already be encoded.
     */
    @JvmStatic
    fun Uri.appendPaths(vararg segment: String): Uri {
        val builder = buildUpon()
        for (str in segment) {
            builder.appendEncodedPath(str)
        }
        return builder.build()
    }

    @JvmStatic
    fun Uri.appendQueryParams(params: Map<String, String>): Uri {
        val builder = buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build()
    }

    @JvmStatic
    fun buildLinkedMap(vararg keysToValues: String): LinkedHashMap<String, String> {
        // Arguments are taken as key, value pairs. A repeated key keeps its first position but
        // takes the later value.
        if (keysToValues.size % 2 != 0) throw IllegalArgumentException("Odd number of key and Value")
        val ret = LinkedHashMap<String, String>()
        for (i in keysToValues.indices step 2) {
            ret[keysToValues[i]] = keysToValues[i + 1]
        }
        return ret
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readFileAsString(file: File): String {
        // The length is cast to Int. String(buf) decodes with the default charset, which is UTF-8
        // on Android.
        val raf = RandomAccessFile(file, "r")
        val buf = try {
            ByteArray(raf.length().toInt()).also { raf.readFully(it) }
        } finally {
            raf.close()
        }
        return String(buf)
    }

    /**
     * Replies are converted recursively. A null chapter, reply list or book stays null.
     */
    @JvmStatic
    fun CommentModel.toComment(): Comment {
        return Comment(
            id,
            userId,
            bookId,
            chapterId,
            likeCount,
            replyCount,
            status,
            userNick,
            userAvatar,
            userLevel,
            content,
            createTime,
            updateTime,
            vipLevel,
            title,
            badge,
            isLiked,
            isAuthor,
            chapter?.let { AudioChapter(it.id, it.bookId, it.title, 0, 0, -1L) },
            replies?.mapTo(ArrayList()) { it.toComment() },
            isTop,
            book?.let {
                CommentBook(
                    it.id,
                    it.name,
                    it.status,
                    it.authorName,
                    it.wordCount,
                    it.cover?.let { image -> image.toImage() }
                )
            },
            rewardCount,
            giftCount,
            type == 3,
            rating,
            reason,
            floor
        )
    }

    /**
     * Throws IllegalArgumentException if the already enqueued content-URI workers plus the new
     * ones would exceed the configured limit.
     */
    @JvmStatic
    fun checkContentUriWorkerLimit(
        workDatabase: WorkDatabase,
        configuration: Configuration,
        continuation: WorkContinuationImpl,
    ) {
        val queue = mutableListOf(continuation)
        var enqueuedContentUriWorkers = 0
        var newContentUriWorkers = 0
        while (queue.isNotEmpty()) {
            val request = queue.removeLast()
            newContentUriWorkers += request.work.count { it.workSpec.constraints.contentUriTriggers.isNotEmpty() }
            request.parents?.let { queue.addAll(it) }
        }
        // With no new trigger workers, the database is not queried at all.
        if (newContentUriWorkers == 0) return
        val workSpecDao = workDatabase.workSpecDao()
        // Counts workers with non-empty triggers whose state is outside the listed set.
        val query = acquireQuery(
            0,
            "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
        )
        val database = workDatabase
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false, null)
        try {
            if (cursor.moveToFirst()) {
                enqueuedContentUriWorkers = cursor.getInt(0)
            }
        } finally {
            // Runs even if reading fails, so the cursor and query are always released.
            cursor.close()
            query.release()
        }
        val limit = configuration.contentUriTriggerWorkersLimit
        // With limit 8 and 7 already enqueued, 1 new worker passes and 2 throw. Reaching the limit
        // exactly is allowed.
        if (enqueuedContentUriWorkers + newContentUriWorkers > limit) {
            throw IllegalArgumentException(
                "Too many workers with contentUriTriggers are enqueued:\n" +
                        "contentUriTrigger workers limit: $limit;\n" +
                        "already enqueued count: $enqueuedContentUriWorkers;\n" +
                        "current enqueue operation count: $newContentUriWorkers.\n" +
                        "To address this issue you can: \n" +
                        "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                        "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                        "Please beware that workers with content uri triggers immediately occupy slots in " +
                        "JobScheduler so no updates to content uris are missed."
            )
        }
    }

    /**
     * A new MediaType subtype makes this when non-exhaustive, so it will not compile until a
     * branch is added.
     */
    @JvmStatic
    fun mimeTypeFor(input: MediaType): String? {
        return when (input) {
            is ImageMedia -> "image/*"
            is AllMedia -> null
        }
    }

    /** Room's query acquisition with the argument count first, as [checkContentUriWorkerLimit] writes it. */
    private fun acquireQuery(argumentCount: Int, sql: String): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(sql, argumentCount)

    @JvmStatic
    fun WorkSpec.toSpecModel(): WorkGenerationalId = WorkGenerationalId(id, generation)

    /**
     * Returns 1 if odd and 0 if even. Only word 0 decides this.
     */
    @JvmStatic
    fun isOdd(x: IntArray): Int = x[0] and 1

    /**
     * Decrements [z] from word [from] while the borrow propagates, up to [len] words.
     * Returns -1 if the borrow runs out of the top, else 0.
     */
    @JvmStatic
    fun decrementWords(z: IntArray, len: Int, from: Int): Int {
        for (i in from until len) {
            if (--z[i] != -1) {
                return 0
            }
        }
        return -1
    }

    @JvmStatic
    fun IntArray.incrementRange(len: Int, from: Int): Int {
        for (i in from until len) {
            this[i] = this[i] + 1
            if (this[i] != 0) {
                return 0
            }
        }
        return 1
    }

    /**
     * Increments the 16-word number in place; returns the carry out.
     */
    @JvmStatic
    fun IntArray.incrementWords16(): Int {
        for (i in 0..15) {
            this[i] = this[i] + 1
            if (this[i] != 0) {
                return 0
            }
        }
        return 1
    }

    /**
     * z = a + 1; returns the carry out.
     */
    @JvmStatic
    fun incrementInto(len: Int, a: IntArray, z: IntArray): Int {
        var i = 0
        while (i < len) {
            val v: Int = a[i] + 1
            z[i] = v
            i++
            if (v != 0) {
                while (i < len) {
                    z[i] = a[i]
                    i++
                }
                return 0
            }
        }
        return 1
    }

    @JvmStatic
    fun incrementFrom(a: IntArray, bLen: Int, from: Int): Int {
        for (i in from until bLen) {
            a[i]++
            if (a[i] != 0) return 0
        }
        return 1
    }

    @JvmStatic
    fun isOne(len: Int, x: IntArray): Boolean {
        // Needs len >= 1. Word 0 must be exactly 1 and every higher word 0.
        if (x[0] != 1) return false
        for (i in 1 until len) {
            if (x[i] != 0) return false
        }
        return true
    }

    @JvmStatic
    fun isZero(len: Int, x: IntArray): Boolean {
        for (i in 0 until len) {
            if (x[i] != 0) return false
        }
        return true
    }

    /**
     * Unsigned comparison a >= b over [len] words.
     */
    @JvmStatic
    fun isAtLeast(len: Int, a: IntArray, b: IntArray): Boolean {
        for (i in len - 1 downTo 0) {
            // Flipping the sign bit maps unsigned order onto signed order: 0 becomes Int.MIN_VALUE
            // and 0xFFFFFFFF becomes Int.MAX_VALUE. Equal arrays return true.
            val ai: Int = a[i] xor 0x80000000.toInt()
            val bi: Int = b[i] xor 0x80000000.toInt()
            if (ai < bi) return false
            if (ai > bi) return true
        }
        return true
    }

    /**
     * Adds [x] to word 0 of [z]; returns the carry propagated through [len] words.
     */
    @JvmStatic
    fun addWord(z: IntArray, len: Int, x: Int): Int {
        // Two unsigned 32-bit values sum to less than 2^33, so bit 32 is exactly the carry.
        val result = (x.toLong() and 0xffffffffL) + (z[0].toLong() and 0xffffffffL)
        z[0] = result.toInt()
        return if ((result ushr 32) != 0L) {
            z.incrementRange(len, 1)
        } else 0
    }

    /**
     * Adds [x] to word 0 and one to word 1 of [z]; a carry is propagated up to [len] words.
     */
    @JvmStatic
    fun addWordAndIncrement(z: IntArray, len: Int, x: Int) {
        var c: Long
        c = (z[0].toLong() and 0xffffffffL) + (x.toLong() and 0xffffffffL)
        z[0] = c.toInt()
        // Adds 1 plus the carry from word 0. A carry out of word 1 continues from word 2.
        c = (z[1].toLong() and 0xffffffffL) + 1 + (c ushr 32)
        z[1] = c.toInt()
        if ((c ushr 32) != 0L) {
            z.incrementRange(len, 2)
        }
    }

    /**
     * Adds an 32-bit int to z, starting from a given word index. Any overflow is propagated
     * through the length of z.
     */
    @JvmStatic
    fun addWordAt(len: Int, x: Int, offset: Int, z: IntArray) {
        // A carry past word len-1 is dropped.
        val result = (x.toLong() and 0xffffffffL) + (z[offset].toLong() and 0xffffffffL)
        z[offset] = result.toInt()
        if ((result ushr 32) != 0L) {
            z.incrementRange(len, offset + 1)
        }
    }

    /**
     * z += x over [len] words; returns the carry out.
     */
    @JvmStatic
    fun addInPlace(len: Int, x: IntArray, z: IntArray): Int {
        var cl = 0L
        for (id in 0 until len) {
            // cl never exceeds 2^33, so after the shift it is 0 or 1.
            cl = cl + ((x[id].toLong() and 0xffffffffL) + (z[id].toLong() and 0xffffffffL))
            z[id] = cl.toInt()
            cl = cl ushr 32
        }
        return cl.toInt()
    }

    /**
     * Adds the [len] words of [addend] to r[offset], r[offset+1]... and returns the carry out.
     */
    @JvmStatic
    fun addAt(len: Int, offset: Int, addend: IntArray, r: IntArray): Int {
        var cl = 0L
        var id = 0
        while (id < len) {
            // r must hold at least offset + len words.
            cl = cl + ((addend[id].toLong() and 0xffffffffL) + (r[offset + id].toLong() and 0xffffffffL))
            r[offset + id] = cl.toInt()
            cl = cl ushr 32
            ++id
        }
        return cl.toInt()
    }

    /**
     * Converts a non-negative `BigInteger` of at most `bits` bits to little-endian
     * 32-bit words. The value `bits + 31` is used to round up to the nearest int.
     */
    @JvmStatic
    fun toIntArray(bits: Int, a: BigInteger): IntArray {
        if (a.signum() < 0 || a.bitLength() > bits) {
            throw IllegalArgumentException()
        }

        // Rounds up to whole words: 32 bits need 1 word, 33 need 2. Words above the value's length
        // stay 0, and 0 gives an all-zero array.
        val result = IntArray((bits + 31) shr 5)
        var x = a
        var i = 0
        while (x.signum() != 0) {
            // collect low word
            result[i] = x.toInt()
            x = x shr 32
            i++
        }
        return result
    }

    /**
     * z = a + b over [len] words; returns the carry out.
     */
    @JvmStatic
    fun add(len: Int, a: IntArray, b: IntArray, z: IntArray): Int {
        var c = 0L
        for (i in 0 until len) {
            // Mask by (1<<32)-1 because we treat ints as unsigned longs and high bits are junk.
            // Addition of two 32-bit values cannot overflow a 64-bit long.
            c += (a[i].toLong() and 0xffffffffL) + (b[i].toLong() and 0xffffffffL)
            z[i] = c.toInt()
            c = c ushr 32
        }
        return c.toInt()
    }

    /**
     * z = a + b + z over [len] words; returns the carry out.
     */
    @JvmStatic
    fun addWithCarry(len: Int, a: IntArray, b: IntArray, z: IntArray): Int {
        var c = 0L
        for (i in 0 until len) {
            // Mask by (1<<32)-1 because we treat ints as unsigned longs and high bits are junk.
            // Addition of three 32-bit values (z[i], a[i], and b[i]) cannot overflow a 64-bit long.
            c += (a[i].toLong() and 0xffffffffL) + (b[i].toLong() and 0xffffffffL) + (z[i].toLong() and 0xffffffffL)
            z[i] = c.toInt()
            c = c ushr 32
        }
        return c.toInt()
    }

    /**
     * Subtracts the [len] words of [a] from subtrahend[offset], subtrahend[offset+1]...
     * and returns the borrow.
     */
    @JvmStatic
    fun subtractAt(len: Int, offset: Int, a: IntArray, subtrahend: IntArray): Int {
        var borrow = 0L
        for (index in 0 until len) {
            val target = offset + index
            // The arithmetic shift keeps a borrow as -1, so the result is 0 or -1.
            borrow += (subtrahend[target].toLong() and 0xffffffffL) - (a[index].toLong() and 0xffffffffL)
            subtrahend[target] = borrow.toInt()
            borrow = borrow shr 32
        }
        return borrow.toInt()
    }

    /**
     * Shifts [x] left by one bit into [z], shifting in the top bit of [c];
     * returns the bit shifted out.
     */
    @JvmStatic
    fun shiftUpBits(len: Int, c: Int, x: IntArray, z: IntArray): Int {
        var carry = c
        for (i in 0 until len) {
            val next = x[i]
            // Only the top bit of c is used. x = [0x80000000] with c = 0 gives z = [0] and returns
            // 1.
            z[i] = (carry ushr 31) or (next shl 1)
            carry = next
        }
        return carry ushr 31
    }

    /**
     * Left shift by two bits in place; returns the bits shifted out.
     */
    @JvmStatic
    fun shiftLeftTwoInPlace(newSize: Int, v: IntArray): Int {
        var oldBits = 0
        for (i in 0 until newSize) {
            val newBits = v[i]
            // Safe in place because each word is read before it is overwritten. [0xC0000000, 1]
            // becomes [0, 7] and returns 0.
            v[i] = (oldBits ushr (32 - 2)) or (newBits shl 2)
            oldBits = newBits
        }
        return oldBits ushr (32 - 2)
    }

    /**
     * Left shift of [value] by three bits into [result]; returns the bits shifted out.
     */
    @JvmStatic
    fun shiftLeftThree(size: Int, value: IntArray, result: IntArray): Int {
        var prev = 0
        var i = 0
        while (i < size) {
            val cur = value[i]
            // Returns the top three bits of the last word, from 0 to 7.
            result[i] = (cur shl 3) or (prev ushr (32 - 3))
            prev = cur
            i++
        }
        return prev ushr (32 - 3)
    }

}
