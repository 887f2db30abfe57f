package app.util

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.UserEntity

/**
 * Updates rows of the database's entities by their key. [table] picks the entity as the DAOs
 * number it: 3 is the user table (keyed by uid).
 */
class EntityUpdater(database: RoomDatabase, private val table: Int) :
    EntityDeletionOrUpdateAdapter<Any>(database) {

    override fun createQuery(): String = when (table) {
        3 -> "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?," +
            "`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?," +
            "`premium` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?," +
            "`token` = ?,`lastLoginTime` = ?,`followAuthorNumber` = ?,`user_identity` = ?," +
            "`user_short_story` = ? WHERE `uid` = ?"
        else -> throw IllegalArgumentException("no entity for update adapter $table")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (entity) {
            is UserEntity -> {
                // The 21 columns bind exactly as the insert does; the key follows them.
                EntityInserter.bindUser(statement, entity)
                statement.bindLong(22, entity.uid.toLong())
            }
            else -> throw IllegalArgumentException("cannot update ${entity.javaClass.name} in table $table")
        }
    }
}
