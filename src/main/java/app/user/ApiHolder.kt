/*
 * One holder class whose single `target` field takes a different role for each caller: a Retrofit
 * service, a response converter, a `CompletableFuture` for call results, a telemetry payload, a
 * JSON encoder, or a user-action database holder. Each method casts `target` to the type it needs,
 * so an instance only works for the methods that match what it was built with. The other calls
 * fail on the cast. The typed constructor picks a Retrofit service from an `ApiClient` by a
 * numeric code, and the other two set `target` directly or leave it unset until `db` is assigned.
 */
package app.user

import android.database.Cursor
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import api.SearchApi
import com.google.android.gms.common.internal.TelemetryData
import com.elritix.common.network.ApiClient
import com.elritix.data.useraction.database.AppDatabase_Impl
import entity.UserActionShowTime
import java.io.IOException
import java.io.StringWriter
import java.util.Optional
import com.google.android.gms.common.api.internal.RemoteCall
import okhttp3.ResponseBody
import retrofit2.Callback
import java.util.concurrent.CompletableFuture
import retrofit2.Converter
import retrofit2.Response
import session.SessionApi
import com.google.android.gms.tasks.TaskCompletionSource

class ApiHolder : RemoteCall<Any?, Any?>, Callback<Any?>, Converter<Any?, Any?> {
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * The type code picks the service: 5 gives `SearchApi`, 8 gives `SessionApi`, and any other
     * value falls back to `PreferenceApi`. For example, type 3 yields a `PreferenceApi` service.
     */
    constructor(client: ApiClient, type: Int) {
        target = when (type) {
            5 -> client.createService(SearchApi::class.java)
            8 -> client.createService(SessionApi::class.java)
            else -> client.createService(PreferenceApi::class.java)
        }
    }

    /**
     * Leaves `target` null, so every cast-based method fails until `db` is assigned.
     */
    constructor()

    /** The Retrofit service this holder was built with (the remote side of a store). */
    val api: Any?
        get() = target

    /** The database holder of the user-action store's local side. */
    var db: Any?
        get() = target
        set(value) {
            target = value
        }

    /**
     * Delegates to the converter held in `target` and wraps its output in `Optional`, so a null
     * conversion becomes an empty Optional rather than null.
     */
    override fun convert(o: Any?): Any? {
        val body = o as ResponseBody?
        return Optional.ofNullable((target as Converter<Any?, Any?>).convert(body))
    }

    override fun accept(client: Any, completion: Any) {
        val gmsClient = client as com.google.android.gms.common.internal.BaseGmsClient<*>
        val source = completion as TaskCompletionSource<Any?>
        val proxy = gmsClient.service as android.os.IInterface
        val parcel = Parcel.obtain()
        // The presence flag (1 or 0) written before the payload lets the receiving side tell a
        // null `TelemetryData` from a real one.
        parcel.writeInterfaceToken(proxy.asBinder().interfaceDescriptor!!)
        val data: Parcelable? = target as TelemetryData?
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        // One-way binder call carrying the telemetry data
        try {
            // Transaction code 1 is sent one-way, so no reply parcel is needed. If `transact`
            // throws, the parcel is still recycled but the task is never completed.
            proxy.asBinder().transact(1, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
        source.setResult(null)
    }

    /**
     * The object must be non-null because of `!!`. An `IOException` is swallowed, so the result is
     * whatever the encoder wrote before failing, possibly an empty string.
     */
    fun encode(o: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as com.google.firebase.encoders.DataEncoder
            config.encode(o!!, writer)
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Together with `onResponse`, this settles the future held in `target`: transport failures
     * complete it exceptionally, and any HTTP response, including error status codes, completes it
     * normally.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        (target as CompletableFuture<Any?>).completeExceptionally(t)
    }

    /**
     * A `showTime` of 0 only ensures a row exists, inserting (id, 0, false) when none is found;
     * any other value inserts (id, showTime, false) directly. For example, `saveShowTime(7, 0)`
     * leaves an existing row 7 untouched.
     */
    fun saveShowTime(id: Int, showTime: Int) {
        val database = (target as com.elritix.data.useraction.database.UserActionDatabaseHolder).database
        if (showTime == 0) {
            val dao = database.userActionShowTimeDao()
            val query = RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1)
            query.bindLong(1, id.toLong())
            val db: RoomDatabase = dao.database as AppDatabase_Impl
            // Room throws here if this synchronous query runs inside a suspending transaction.
            db.assertNotSuspendingTransaction()
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            val record: UserActionShowTime? = try {
                val idIndex = cursor.getColumnIndexOrThrow("id")
                val showTimeIndex = cursor.getColumnIndexOrThrow("showTime")
                val closeIndex = cursor.getColumnIndexOrThrow("floatDialogClose")
                // Only the first matching row is read; with no match the record is null.
                if (cursor.moveToFirst()) {
                    UserActionShowTime(
                        cursor.getInt(idIndex),
                        cursor.getInt(showTimeIndex),
                        cursor.getInt(closeIndex) != 0
                    )
                } else {
                    null
                }
            } finally {
                // The cursor is closed and the query released even when a column lookup throws.
                cursor.close()
                query.release()
            }
            // Only create a record when none exists yet
            if (record == null) {
                database.userActionShowTimeDao().insert(UserActionShowTime(id, 0, false))
            }
        } else {
            database.userActionShowTimeDao().insert(UserActionShowTime(id, showTime, false))
        }
    }

    override fun onResponse(call: retrofit2.Call<Any?>, response: Response<Any?>) {
        (target as CompletableFuture<Any?>).complete(response)
    }
}
