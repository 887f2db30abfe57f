package group.deny.ad.core

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import group.deny.ad.core.network.ApiService
import com.evbetor.app.injection.AppUtils
import group.deny.ad.core.network.AdRewardModel
import io.reactivex.Single
import yh.H5PageConfig
import prefs.PreferenceStore
import java.util.concurrent.Callable

class AdsDataRepository(val store: AdsStore) : AdsRepository {

  /**
   * 获取全局广告配置
   */
  override fun fetchAdsConfig() = run {
    val remote = store.remote
    // Any id of zero or below counts as signed out and gets the default configs.
    val loggedIn = store.userId() > 0
    val api = remote.api as ApiService
    // Signed-in users get their own configs, everyone else the default ones
    val configs = if (loggedIn) {
      api.fetchAdsConfig(0)
    } else {
      api.fetchAdsConfigUnLogin()
    }
    // The configs are saved only on success. doOnError logs the failure, but the error still
    // reaches the subscriber.
    configs
      .map { it.mapData() }
      .doOnSuccess { store.local.saveAdsConfigs(store.userId(), it) }
      .doOnError { it.printStackTrace() }
  }

  override fun getConfigUpdateTime(): Long {
    // One key per user, e.g. user 42 reads "ads_config_update_time:42".
    val key = "ads_config_update_time:" + store.userId()
    return PreferenceStore.getInstance().getLong(key)
  }

  /**
   * The user id is passed as a lambda, so it is read each time the query runs rather than once
   * here.
   */
  override fun getAllConfigFlow() =
    store.local
      .getAllConfigFlow { store.userId() }
      .map { list -> list.map { it.toConfigModel() } }

  override fun getH5ConfigMd5(): String {
    val key = "h5_config_md5:" + store.userId()
    // Keyed per user like the update time. When nothing is stored, the result is an empty string,
    // never null.
    return PreferenceStore.getInstance().getString(key) ?: ""
  }

  override fun getH5PageConfigFlow() = run {
    val local = store.local
    val userId = store.userId()
    val dao = local.databaseProvider.database.h5ConfigDao()
    val query = RoomSQLiteQuery.acquire("select * from h5_config where userId=?", 1)
    query.bindLong(1, userId.toLong())
    val tables = arrayOf("h5_config")
    val callable = Callable { dao.queryConfigs(query) }
    // Room re-runs the query and emits again whenever the h5_config table changes.
    RxRoom.createFlowable(dao.database, tables, callable)
      .map { it as List<H5PageConfig> }
  }

  override fun getH5ResourceConfig() =
    (store.remote.api as ApiService).getH5Configs()
      .map { it.mapData() }
      .doOnSuccess { store.local.saveH5Configs(store.userId(), it) }

  /**
   * The reward is saved before the exception transform and mapping, so only successful responses
   * are stored.
   */
  override fun getRewardByAd(adId: Int, rewardId: Int) = run {
    val reward = (store.remote.api as ApiService).getRewardByAd(adId, rewardId)
      .doOnSuccess { store.local.saveReward(store.userId(), it) }
    val transformed = Single.wrap(AppUtils.applyResultTransform(reward))
    transformed.map { it.mapData() }
  }

  /** The store under the name the H5 config code reads it by. */
  val dataSource: AdsStore get() = store

  /** The H5 resource config as H5ConfigManager loads it. */
  fun getH5Config() = getH5ResourceConfig()

  /** One page config was shown: its remaining show count drops by one. */
  suspend fun decrementH5ConfigShowNum(id: Int) = group.deny.h5.decrementConfigShowNum(id)

  /** The H5 configs expired: every show count of the user goes back to its start value. */
  suspend fun resetH5ConfigShowNum() = group.deny.h5.resetConfigShowNum()
}
