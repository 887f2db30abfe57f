package support

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Small helpers shared by the DAOs and the curve lookups. */
object SupportUtils {

    /** Index of the column [name] in [cursor]; throws when the cursor has no such column. */
    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** A copy of [data], or null for null. */
    @JvmStatic
    fun cloneBytes(data: ByteArray?): ByteArray? = data?.copyOf()
}
