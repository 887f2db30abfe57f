/*
 * Wraps the Sensors Analytics Android SDK in one process-wide object. init configures
 * auto-tracking, sets the distinct id, super properties and profile values, and then replays
 * events that arrived before it ran. Most helpers build a JSONObject of properties and pass it to
 * track, which sends it once sensorsDataApi is set and otherwise queues it in pendingEvents.
 * Purchases span two calls: trackStartPurchase keeps its properties in pendingPurchaseEvent, and
 * trackCompletePurchaseResult adds the outcome to that same object and sends it as
 * complete_purchase.
 */
package com.telrezo.app.analytics

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import core.ChapterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import kotlin.random.Random

@Suppress("unused")
object SensorsAnalytics {

  /**
   * Null until init assigns it. Every SDK call here goes through it with ?., so before init those
   * calls do nothing, except track, which queues instead.
   */
  private var sensorsDataApi: SensorsDataAPI? = null

  /** The SDK instance for callers outside this object (null until init). */
  val sensorsApi: SensorsDataAPI?
    get() = sensorsDataApi

  // 初始化之前的事件先缓存，初始化完成后补发
  private val pendingEvents = mutableListOf<Pair<String, JSONObject>>()

  /**
   * Empty until init sets it. It prefixes both generated distinct ids and login ids.
   */
  var prefixName = ""

  /**
   * Read by the dynamic super property each time an event is built, so the value at event time is
   * what is sent.
   */
  var appName = ""


  /**
   * The SDK must be started and sensorsDataApi assigned before identify, the super properties,
   * login and the profile calls, because each of these would otherwise silently do nothing.
   */
  fun init(context: Context, distinctId: String) {
    prefixName = "hrxs"
    appName = "火热小说"

    // Only app start, app end and screen-view events are auto-tracked; SDK logging, visualized
    // auto-track and the H5 bridge are all switched off.
    val config = SAConfigOptions("https://datasink.analytics.example/sa?project=production").apply {
      setAutoTrackEventType(
        SensorsAnalyticsAutoTrackEventType.APP_START or SensorsAnalyticsAutoTrackEventType.APP_END or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
      )
      enableLog(false)
      enableVisualizedAutoTrack(false)
      enableJavaScriptBridge(false)  //Android h5埋点
    }

    SensorsDataAPI.startWithConfigOptions(context, config)

    // sharedInstance returns the instance configured by startWithConfigOptions, and this
    // assignment is what switches track from queueing to sending.
    sensorsDataApi = SensorsDataAPI.sharedInstance()

    // A blank id gets a new one built as prefixName_ followed by the Android id when the SDK
    // judges it valid, or else a random UUID, giving e.g. hrxs_ plus a UUID string.
    if (distinctId.isBlank()) {
      val id = "${prefixName}_${
        SensorsDataUtils.getIdentifier(context).takeIf {
          SensorsDataUtils.isValidAndroidId(it)
        } ?: UUID.randomUUID().toString()
      }"
      sensorsDataApi?.identify(id)

      // 将id存起来
      ChapterApi.coreStore.preferences.putString("distinct_id", id)
    } else {
      sensorsDataApi?.identify(distinctId)
    }

    sensorsDataApi?.trackFragmentAppViewScreen()

    // platform_type is a static super property attached to every later event; a JSONException
    // drops only this property and init carries on.
    try {
      val properties = JSONObject()
      properties.put("platform_type", "Android") //设置自定义公共属性
      sensorsDataApi?.registerSuperProperties(properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    //公共属性动态注册
    sensorsDataApi?.registerDynamicSuperProperties {
      // This block runs for each event, so random_number differs per event: nextInt(1, 50)
      // excludes the upper bound and yields 1 to 49.
      JSONObject().apply {
        put("random_number", Random.nextInt(1, 50))
        put("app_package_name", appName)
      }
    }

    // 如果用户已经登录
    ChapterApi.coreStore.getUserId().takeIf { it > 0 }?.let { loginWithUserId(it) }

    // Any exception from install tracking is printed, so the rest of init still runs, including
    // the replay of pending events.
    try {
      sensorsDataApi?.trackAppInstall()
    } catch (e: Exception) {
      e.printStackTrace()
    }

    putPushEnableAndAllowTrack(context)

    // The callback returns true for every event, so none is filtered out before sending.
    sensorsDataApi?.setTrackEventCallBack { _, _ ->
      true
    }

    // profileSet overwrites app_language on each init, while profileSetOnce keeps the first value
    // it stored, so after a language change only app_language follows it.
    val language = ChapterApi.language()
    val properties = JSONObject().apply { put("app_language", language) }
    sensorsDataApi?.profileSet(properties) //用户的当前语言

    val firstLanguage = ChapterApi.language()
    val properties1 = JSONObject().apply { put("app_first_language", firstLanguage) }
    sensorsDataApi?.profileSetOnce(properties1) //用户的第一次设置的语言

    // 补发初始化之前缓存的事件
    pendingEvents.forEach { (eventName, eventJson) ->
      track(eventName, eventJson)
    }
    // The replay happens after sensorsDataApi is set, so track() sends straight to the SDK and
    // does not add back into the list being iterated.
    pendingEvents.clear()
  }

  //设置用户属性
  private fun putPushEnableAndAllowTrack(context: Context) {
    // The notification setting is read now and written as a profile property; a JSONException
    // skips only this first write.
    try {
      val profile = JSONObject()
      //设置推送是否打开
      val isPushEnable = NotificationManagerCompat.from(context).areNotificationsEnabled()
      profile.put("is_push_enable", isPushEnable)
      sensorsDataApi?.profileSet(profile)
    } catch (ex: JSONException) {
      ex.printStackTrace()
    }

    // The same value is read and written again in a coroutine; with Main.immediate, a caller
    // already on the main thread runs it at once instead of posting it.
    CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
      val profile = JSONObject()
      profile.put(
        "is_push_enable",
        NotificationManagerCompat.from(context).areNotificationsEnabled()
      )
      sensorsDataApi?.profileSet(profile)
    }
  }

  /**
   * Before init, events are buffered in order. Events with the same name are all kept and sent
   * during replay.
   */
  fun track(name: String, properties: JSONObject) {
    // With the SDK ready the event goes straight out; otherwise the pair is appended, so the
    // replay keeps arrival order: A then B queued are sent as A then B.
    sensorsDataApi?.let {
      it.track(name, properties)
    } ?: pendingEvents.add(name to properties)
  }

  /**
   * Does nothing before init; after it, user 42 logs in as prefixName_42, matching the prefixed
   * form of generated anonymous ids.
   */
  fun loginWithUserId(userId: Int) {
    sensorsDataApi?.login("${prefixName}_$userId")
  }

  /**
   * 登录
   */
  fun trackLogin(
    loginType: String,
    source: String,
    failReason: String?,
    success: Boolean
  ) {
    val data = JSONObject().apply {
      put("login_type", loginType) //登录方式
      put("success", success) //是否登录成功
      put("source_page", source) //登录页面
      // A null reason leaves error_code out of the event.
      failReason?.let {
        put("error_code", failReason)// 失败原因
      }
    }
    track("login", data)
  }

  /**
   * 注册
   */
  fun trackRegister(loginType: String) {
    val data = JSONObject().apply {
      put("login_type", loginType) //注册方式
      put("success", true) //是否成功
    }
    track("register", data)
  }

  /**
   * 开始阅读
   */
  fun trackReadStart(
    bookId: String,
    source: String,
    sourcePosition: String?,
    userFirstRead: Boolean
  ) {
    val data = JSONObject().apply {
      put("book_id", bookId)
      put("source_page", source)
      put("user_first_read", userFirstRead) //用户是否首次阅读
      sourcePosition?.let {
        put("source_position", it) //来源位置
      }
      // $is_first_time is sent as true on every call; the backslash stops Kotlin from reading it
      // as a string template.
      put("\$is_first_time", true)
    }
    track("read_start", data)
  }

  /**
   * 自动订阅 (the reader's subscribe dialog: the book, its section, where and whether it was set on)
   */
  fun trackAutoSubscribe(bookId: String, sectionId: String, position: String, isAuto: Boolean) {
    val data = JSONObject().apply {
      put("book_id", bookId)
      put("section_id", sectionId)
      put("position", position)
      put("is_auto", isAuto)
    }

    track("auto_subscribe", data)
  }

  /**
   * 加入书架
   */
  fun trackAddToLibrary(bookId: String, status: String, position: String, isUserAdd: Boolean) {
    val data = JSONObject().apply {
      put("book_id", bookId)
      put("book_status", status) // 书籍状态
      put("is_user_add", isUserAdd) // 是否用户手动添加
      put("position", position) // 场景位置
    }

    track("add_to_library", data)
  }


  /**
   * 开始购买
   */
  fun trackStartPurchase(
    coins: Int?,
    price: Float?,
    vouchers: Int?,
    productId: String,
    purchaseType: String,
    sourcePage: String,
    purchaseMethod: String,
    eventId: String?,
    eventType: String?,
    bookId: String?
  ) {
    // This replaces any earlier unfinished purchase, so if start is called twice before a result,
    // only the latest start gets completed.
    pendingPurchaseEvent = JSONObject().apply {
      coins?.let {
        put("coins_value", it) //充值价格对应的金币数量
      }
      price?.let {
        put("purchase_value", it) // 单笔交易金额
      }
      vouchers?.let {
        put("vouchers_value", it) // 充值价格对应的代金券数量
      }
    }

    eventId?.let {
      pendingPurchaseEvent?.put("event_id", eventId)
    }

    eventType?.let {
      pendingPurchaseEvent?.put("event_type", eventType)
    }

    bookId?.let {
      pendingPurchaseEvent?.put("book_id", bookId)
    }

    pendingPurchaseEvent?.apply {
      put("product_id", productId) // 商品的id
      put("purchase_type", purchaseType) // 购买类型
      put("source_page", sourcePage) // 来源页面
      put("purchase_method", purchaseMethod) // 购买方式
      put("\$is_first_time", true)
    }

    // The same object is sent now and also kept, so the result call later sends it again with the
    // outcome keys added.
    pendingPurchaseEvent?.let {
      track("start_purchase", it)
    }
  }

  /**
   * 完成购买
   */
  fun trackCompletePurchase(
    coins: Int?,
    price: Float?,
    vouchers: Int?,
    productId: String,
    success: Boolean,
    purchaseMethod: String,
    purchaseType: String,
    sourcePage: String,
    failReason: String?
  ) {
    // Builds a fresh object with is_restore true and leaves pendingPurchaseEvent untouched, unlike
    // trackCompletePurchaseResult.
    val data = JSONObject().apply {
      coins?.let {
        put("coins_value", it) //充值价格对应的金币数量
      }
      price?.let {
        put("purchase_value", it) //充值价格
      }
      vouchers?.let {
        put("vouchers_value", it) // 充值价格对应的代金券数量
      }
      put("product_id", productId)
      put("success", success) //是否支付完成（是，否）
      put("is_restore", true) //是否恢复购买
      put("purchase_method", purchaseMethod)
      put("purchase_type", purchaseType)
      put("source_page", sourcePage) // 来源页面
      failReason?.let {
        put("error_code", failReason)
      }
      put("\$is_first_time", true)
    }

    track("complete_purchase", data)
  }

  /**
   * 开始购买的事件信息，完成购买时补充结果后上报
   */
  private var pendingPurchaseEvent: JSONObject? = null

  /** The start_purchase event waiting for its result, if any. */
  val pendingPurchase: JSONObject?
    get() = pendingPurchaseEvent

  /**
   * Adds success, is_restore false and an optional error_code to the stored start properties and
   * sends them as complete_purchase. Without an earlier start nothing is sent. The pending event
   * is cleared in both cases, so a repeated call sends nothing.
   */
  fun trackCompletePurchaseResult(failReason: String?, success: Boolean) {
    pendingPurchaseEvent?.apply {
      // 是否购买成功
      put("success", success)
      put("is_restore", false)
      failReason?.let {
        put("error_code", failReason)
      }
    }
    pendingPurchaseEvent?.let {
      track("complete_purchase", it)
    }
    pendingPurchaseEvent = null // 购买完成，清空开始购买的事件信息
  }


  /**
   * item 点击
   */
  fun trackItemClick(
    indexInGroup: Int,
    indexInPage: Int,
    recommendId: String? = "",
    page: String,
    rankingType: String? = null,
    bookId: String,
    rankId: String? = null,
    rankingScope: String? = null,
    traceId: String? = null
  ) {
    // index_in_group, index_in_page, page and book_id are always present; each null optional
    // argument leaves its key out.
    val data = JSONObject().apply {
      put("index_in_group", indexInGroup)
      put("index_in_page", indexInPage)
      recommendId?.let {
        put("recommend_id", it)
      }
      put("page", page)
      rankingType?.let {
        put("ranking_type", it)
      }
      put("book_id", bookId)
      rankId?.let {
        put("ranking_id", it)
      }
      rankingScope?.let {
        put("ranking_scope", it)
      }
      traceId?.let {
        put("trace_id", it)
      }
    }

    track("item_click", data)
  }

  /**
   * 消息item点击
   */
  fun trackMessageItemClick(
    messageId: String,
    sendId: String,
    messageType: String,
    bookId: String?,
    hasImg: Boolean,
    isFold: Boolean,
  ) {

    val data = JSONObject().apply {
      put("msg_id", messageId)
      put("send_id", sendId)
      put("type", messageType)
      bookId?.let {
        put("book_id", bookId)
      }
      put("has_image", hasImg)
      put("is_fold", isFold)
    }

    // Calls the SDK directly instead of track, so this event is not queued and is lost if init has
    // not run.
    sensorsDataApi?.track("message_item_click", data)
  }

  /*
  * 开始深层链接
  * */
  fun trackStartDeferDeeplink(type: String, eventMap: LinkedHashMap<String, String>) {
    // A missing attribution key becomes an empty string, so all five keys are always sent; a map
    // with only media_source still yields the other four keys.
    val campaignId = eventMap["ndl_campaign_id"] ?: ""
    val adId = eventMap["ndl_ad_id"] ?: ""
    val adsetId = eventMap["ndl_adset_id"] ?: ""
    val adActId = eventMap["ndl_act_id"] ?: ""
    val mediaSource = eventMap["media_source"] ?: ""
    val data = JSONObject().apply {
      put("campaign_id", campaignId)
      put("ad_id", adId)
      put("adset_id", adsetId)
      put("ad_act_id", adActId)
      put("media_source", mediaSource)
      put("deeplink_type", type)  // 直接使用传入的类型
      put("\$is_first_time", true)
    }
    track("start_defer_deeplink", data)
  }

  /*
  * 快捷购买书籍弹框
  * */
  fun trackShowQuickPurchase(
    sourcePage: String,
    bookId: String?,
    eventId: String?,
    eventType: String?,
  ) {
    // source_page is always set; book_id, event_id and event_type are each added only when
    // non-null.
    val data = JSONObject().apply {
      put("source_page", sourcePage)
      bookId?.let {
        put("book_id", bookId)
      }
      eventId?.let {
        put("event_id", eventId)
      }
      eventType?.let {
        put("event_type", eventType)
      }
    }
    track("show_quick_purchase", data)
  }

}
