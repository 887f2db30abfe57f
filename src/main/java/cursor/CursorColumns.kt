package cursor

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/**
 * Column lookup by name on a cursor of a Room query (Room's CursorUtil); a column the result lacks
 * throws IllegalArgumentException.
 */
object CursorColumns {

    @JvmStatic
    fun indexOrThrow(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
