package group.deny.ad.core.database

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.work.impl.model.h_2
import callbacks.Callback
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.b0_2
import com.google.android.gms.internal.play_billing.zzco
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The four fields are shared: the DAO methods use them as database and statements,
 * [build] reads them as account id, product details, SKU details and update params.
 */
class AdsConfigDao {
  @JvmField
  var database: Any? = null

  @JvmField
  var entityAdapter: Any? = null

  @JvmField
  var deleteStatement: Any? = null

  @JvmField
  var updateStatement: Any? = null

  /**
   * The callbacks are cast to FunctionReferenceImpl, so any other Callback implementation fails
   * here with ClassCastException.
   */
  constructor(
    channel: kotlinx.coroutines.channels.c_2?,
    firstCallback: Callback?,
    secondCallback: Callback?,
    thirdCallback: Callback?
  ) {
    database = channel
    entityAdapter = firstCallback as FunctionReferenceImpl?
    deleteStatement = secondCallback as FunctionReferenceImpl?
    updateStatement = thirdCallback
  }

  /**
   * Used by AppDatabase_Impl, which fills the fields right after construction.
   */
  constructor()

  /**
   * Exactly one of the two lists must be non-empty. None or both throws IllegalArgumentException.
   */
  @Suppress("UNCHECKED_CAST")
  fun build(): BillingFlowParams {
    val skuDetailsList = deleteStatement as ArrayList<Any?>?
    val hasSkuDetails = skuDetailsList != null && !skuDetailsList.isEmpty()
    val productDetailsList = entityAdapter as ArrayList<Any?>?
    val hasProductDetails = productDetailsList != null && !productDetailsList.isEmpty()
    if (!hasSkuDetails && !hasProductDetails) {
      throw IllegalArgumentException("Details of the products must be provided.")
    }
    if (hasSkuDetails && hasProductDetails) {
      throw IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.")
    }
    if (hasSkuDetails) {
      // A null entry is rejected before any cast to SkuDetails.
      if ((deleteStatement as ArrayList<Any?>).contains(null)) {
        throw IllegalArgumentException("SKU cannot be null.")
      }
      // A single SKU skips both checks. A pair where either side is "play_pass_subs" is exempt.
      // E.g. [inapp, subs] throws, while [play_pass_subs, subs] passes.
      if ((deleteStatement as ArrayList<Any?>).size > 1) {
        val first = (deleteStatement as ArrayList<Any?>)[0] as SkuDetails
        val type = first.a()
        val typeList = deleteStatement as ArrayList<Any?>
        val typeCount = typeList.size
        for (index in 0 until typeCount) {
          val details = typeList[index] as SkuDetails
          if (type != "play_pass_subs" && details.a() != "play_pass_subs" && type != details.a()) {
            throw IllegalArgumentException("SKUs should have the same type.")
          }
        }
        // Same exemption as the type check, applied to the packageName of each SKU.
        val packageName = first.b.optString("packageName")
        val packageList = deleteStatement as ArrayList<Any?>
        val packageCount = packageList.size
        for (index in 0 until packageCount) {
          val details = packageList[index] as SkuDetails
          if (type != "play_pass_subs" && details.a() != "play_pass_subs"
            && packageName != details.b.optString("packageName")) {
            throw IllegalArgumentException("All SKUs must have the same package name.")
          }
        }
      }
    } else {
      (entityAdapter as ArrayList<Any?>).forEach(b0_2())
    }
    val params = BillingFlowParams()
    // True when the first SKU has a non-empty packageName, or the first product entry has a
    // non-empty a.d().
    params.b = !((!hasSkuDetails || ((deleteStatement as ArrayList<Any?>)[0] as SkuDetails).b.optString("packageName").isEmpty())
      && (!hasProductDetails || ((entityAdapter as ArrayList<Any?>)[0] as com.android.billingclient.api.c_2).a.d().isEmpty()))
    params.a = database as String?
    params.c = (updateStatement as com.android.billingclient.api.d_2).a()
    val skuDetailsCopy = deleteStatement as ArrayList<Any?>?
    params.e = if (skuDetailsCopy != null) ArrayList(skuDetailsCopy) else ArrayList()
    val productDetailsCopy = entityAdapter as ArrayList<Any?>?
    params.d = if (productDetailsCopy != null) zzco.zzk(productDetailsCopy) else zzco.zzl()
    return params
  }

  /**
   * Runs in its own transaction. The shared statement is released in the outer finally, even if
   * the delete throws.
   */
  fun deleteByUserId(userId: Int) {
    val db: RoomDatabase = database as AppDatabase_Impl
    db.assertNotMainThread()
    val sharedStatement: SharedSQLiteStatement = deleteStatement as h_2
    val statement = sharedStatement.acquire()
    statement.bindLong(1, userId.toLong())
    try {
      db.beginTransaction()
      try {
        statement.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      sharedStatement.release(statement)
    }
  }

  /**
   * Same query and row mapping as AllConfigFlowFetcher, but run once. Returns an empty list when
   * the user has no rows.
   */
  fun getAllByUserId(userId: Int): ArrayList<AdsConfigEntity> {
    val query = RoomSQLiteQuery.c(1, "select * from ads_config where userId=?")
    query.bindLong(1, userId.toLong())
    val db: RoomDatabase = database as AppDatabase_Impl
    db.assertNotMainThread()
    val cursor = DBUtil.query(db, query, false)
    try {
      val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
      val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
      val platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform")
      val pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page")
      val pageTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageTitle")
      val descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc")
      val rewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward")
      val showNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showNum")
      val intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interval")
      val lastShowTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowTime")
      val totalNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum")
      val versionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionId")
      val pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId")
      val advertisTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advertisType")
      val nextAdIntervalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextAdIntervalTime")
      val loopUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopUnit")
      val loopNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopNum")
      val list = ArrayList<AdsConfigEntity>(cursor.count)
      while (cursor.moveToNext()) {
        list.add(
          AdsConfigEntity(
            cursor.getString(idIndex),
            cursor.getInt(userIdIndex),
            cursor.getString(platformIndex),
            cursor.getString(pageIndex),
            cursor.getString(pageTitleIndex),
            cursor.getString(descIndex),
            cursor.getInt(rewardIndex),
            cursor.getInt(showNumIndex),
            cursor.getInt(intervalIndex),
            cursor.getLong(lastShowTimeIndex),
            cursor.getInt(totalNumIndex),
            cursor.getInt(versionIdIndex),
            cursor.getInt(pageIdIndex),
            cursor.getInt(advertisTypeIndex),
            cursor.getInt(nextAdIntervalTimeIndex),
            cursor.getString(loopUnitIndex),
            cursor.getInt(loopNumIndex)
          )
        )
      }
      return list
    } finally {
      cursor.close()
      query.release()
    }
  }
}
