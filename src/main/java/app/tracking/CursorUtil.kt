package app.tracking

import android.database.Cursor

/** Column lookups of the DAO code, and joining byte arrays. */
object CursorUtil {

    /** Index of the column [name] in [cursor]; throws when the cursor has no such column. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(cursor, name)

    /** Same as [getColumnIndexOrThrow]. */
    @JvmStatic
    fun findColumnIndex(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** The bytes of [a], [b] and [c] one after the other. */
    @JvmStatic
    fun concatenate(a: ByteArray, b: ByteArray, c: ByteArray): ByteArray = a + b + c
}
