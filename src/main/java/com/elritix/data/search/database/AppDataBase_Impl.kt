/*
 * Provides the Room database behind AppDataBase: it opens SQLite, describes the version-1 schema
 * and hands out a single, lazily built SearchKeywordDao. createOpenHelper wraps openDelegate's
 * schema in a RoomOpenHelper callback, so the tables are created and the open hook runs when the
 * helper first opens the file. The open hook stores the database and starts invalidation tracking
 * of the two history tables. No auto-migrations or migration specs are declared.
 */
package com.elritix.data.search.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.elritix.data.database.SchemaOpenDelegate

class AppDataBase_Impl : AppDataBase() {
    /**
     * lazy builds the DAO once, on the first historyDao call, so keywordDao, searchKeywordDao and
     * historyItemDao in AppDataBase all return this same instance.
     */
    private val _historyDao: Lazy<SearchKeywordDao> = lazy {
        SearchKeywordDao(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, openDelegate(), "6c2d5bdb008640f6688779612917c5a8", "071fef57768455b725ba927dd513c385")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The SQLite implementation comes from the factory in config, and the file name is
        // config.name.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Both history tables are tracked by name, and the two empty maps declare no shadow tables or
     * views.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "search_book_history", "search_keyword_history")

    override fun clearAllTables() {
        throw UnsupportedOperationException("Clearing Room DBs from Java requires API 16")
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is registered with an empty list, so it needs no type converters.
        _typeConvertersMap.put(SearchKeywordDao::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    public override fun historyDao(): SearchKeywordDao = _historyDao.value

    /**
     * The schema of version 1: the searched keywords (newest id last) and the books opened from a
     * search. On open the database is kept and the invalidation tracker started.
     */
    private fun openDelegate(): SchemaOpenDelegate = SchemaOpenDelegate(
        1,
        listOf(
            "CREATE TABLE IF NOT EXISTS `search_keyword_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`keyword` TEXT NOT NULL, `time` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_keyword_history_keyword` ON `search_keyword_history` (`keyword`)",
            "CREATE TABLE IF NOT EXISTS `search_book_history` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                "`time` INTEGER NOT NULL, PRIMARY KEY(`bookId`))"
        ),
        listOf("search_book_history", "search_keyword_history"),
        emptyList(),
        { db -> mCallbacks?.forEach { it.onCreate(db) } },
        { db ->
            mDatabase = db
            // mDatabase is set first, then the tracker starts on this db, and only then do the
            // onOpen callbacks run, so they see a stored, tracked database.
            internalInitInvalidationTracker(db)
            mCallbacks?.forEach { it.onOpen(db) }
        }
    )
}
