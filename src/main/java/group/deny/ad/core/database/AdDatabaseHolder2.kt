package group.deny.ad.core.database

import android.content.Context
import androidx.room.Room
import androidx.room.RxRoom
import ads.AdConfig
import group.deny.ad.core.network.AdRewardModel
import io.reactivex.Flowable
import prefs.PreferenceStore
import yh.H5ResourceConfig
import java.util.concurrent.Callable

/**
 * The local side of the ads data: the ads database (placements and H5 pages per user) and the
 * per-user H5 settings and reward totals in PreferenceStore.
 */
class AdDatabaseHolder2(context: Context) {

    /**
     * Opens the database on first use.
     */
    class DatabaseProvider(private val context: Context) {
        val database: AppDatabase by lazy {
            Room.databaseBuilder(context, AppDatabase::class.java, "ads_config.db")
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    val databaseProvider = DatabaseProvider(context.applicationContext)

    init {
        PreferenceStore.init(context)
    }

    /**
     * Replaces the user's placements; each starts as never shown.
     */
    fun saveAdsConfigs(userId: Int, configs: List<AdConfig>) {
        val dao = databaseProvider.database.adsConfigDao()
        dao.replaceAll(userId, configs.map { AdsConfigEntity.fromConfig(userId, it) })
        PreferenceStore.getInstance().putLong(System.currentTimeMillis(), "ads_config_update_time:$userId")
    }

    /**
     * The user's placements now and after every change of the table; the user id is read on
     * each run.
     */
    fun getAllConfigFlow(userId: () -> Int): Flowable<List<AdsConfigEntity>> {
        val database = databaseProvider.database as AppDatabase_Impl
        val fetcher = AllConfigFlowFetcher(this, userId)
        return RxRoom.createFlowable(database, arrayOf("ads_config"), Callable { fetcher.invoke() })
    }

    /**
     * Keeps the H5 settings in PreferenceStore under per-user keys and replaces the user's pages.
     */
    fun saveH5Configs(userId: Int, config: H5ResourceConfig) {
        val store = PreferenceStore.getInstance()
        store.putString(config.md5, "h5_config_md5:$userId")
        store.putInt(config.intervalTime, "h5_config_interval_time:$userId")
        store.putInt(config.cycleTime, "h5_config_cycle_time:$userId")
        store.putBoolean(config.blockImage, "h5_config_block_image:$userId")
        databaseProvider.database.h5ConfigDao().replaceAll(userId, config.pageConfig)
    }

    /**
     * Adds a granted ad reward to the user's running total.
     */
    fun saveReward(userId: Int, reward: AdRewardModel) {
        val store = PreferenceStore.getInstance()
        val key = "ads_reward_total:$userId"
        store.putInt(store.getInt(0, key) + reward.reward + reward.bonus, key)
    }
}
