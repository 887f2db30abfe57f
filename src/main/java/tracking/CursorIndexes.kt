package tracking

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Column lookup of the generated DAO code. */
object CursorIndexes {

    /** Index of the column [name] in [cursor]; throws when the cursor has no such column. */
    @JvmStatic
    fun indexOf(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
