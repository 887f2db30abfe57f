package app.user

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import androidx.room.s_2
import androidx.room.x_2
import avatar.AvatarApi
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.ads.b8
import com.elritix.common.network.ApiClient
import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.database.AppDatabase_Impl
import entity.UserActionShowTime
import java.io.IOException
import java.io.StringWriter
import java.util.Optional
import m9.j_2
import o9.e_2
import okhttp3.ResponseBody
import q9.c_2
import retrofit2.g
import retrofit2.h_2
import retrofit2.k_2
import retrofit2.l0_2
import session.SessionApi
import ya.i_2
import zc.d_2

/**
 * What target holds depends on the constructor used. Each override casts it to the type that
 * override expects, so calling it with the wrong target throws ClassCastException.
 */
class ApiHolder : j_2<Any?, Any?>, g<Any?>, k_2<Any?, Any?> {
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(client: ApiClient, type: Int) {
        // Type 5 selects AvatarApi and type 8 selects SessionApi. Any other value falls through to
        // PreferenceApi.
        target = when (type) {
            5 -> client.createService(AvatarApi::class.java)
            8 -> client.createService(SessionApi::class.java)
            else -> client.createService(PreferenceApi::class.java)
        }
    }

    constructor()

    /**
     * A null converted body becomes an empty Optional instead of a null return.
     */
    override fun a(o: Any?): Any? {
        val body = o as ResponseBody?
        return Optional.ofNullable((target as k_2<Any?, Any?>).a(body))
    }

    override fun accept(client: Any?, completion: Any?) {
        val gmsClient: e_2 = client as c_2
        val source = completion as i_2
        val proxy: b8 = gmsClient.t() as q9.a_2
        // The parcel holds the interface token, then 0 when there is no data, or 1 followed by the
        // data.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.c)
        val data: Parcelable? = target as TelemetryData?
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        // One-way binder call carrying the telemetry data
        try {
            proxy.b.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even if transact throws.
            parcel.recycle()
        }
        // Completion is signalled with null only after transact returns normally.
        source.b(null)
    }

    fun encode(o: Any?): String {
        val writer = StringWriter()
        // An IOException is swallowed, so the result may be partial or empty.
        try {
            val config = target as zc.c_2
            val context = d_2(writer, config.a, config.b, config.c, config.d)
            context.h(o)
            context.j()
            context.b.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    override fun c(call: retrofit2.d_2<Any?>, t: Throwable) {
        (target as h_2<Any?>).completeExceptionally(t)
    }

    fun saveShowTime(id: Int, showTime: Int) {
        val database = (target as org.spongycastle.pqc.crypto.xmss.j_2).a as AppDatabase
        // A showTime of 0 only makes sure a row exists. Any other value inserts a row with that
        // showTime and the close flag set to false.
        if (showTime == 0) {
            val dao = database.userActionShowTimeDao()
            val query = x_2.c(1, "select * from user_action_show_time where id=?")
            query.o(1, id.toLong())
            val db: s_2 = dao.database as AppDatabase_Impl
            db.b()
            val cursor: Cursor = wj.d_2.y(db, query, false)
            val record: UserActionShowTime? = try {
                val idIndex = v6.i_2.y(cursor, "id")
                val showTimeIndex = v6.i_2.y(cursor, "showTime")
                val closeIndex = v6.i_2.y(cursor, "floatDialogClose")
                // Only the first matching row is read. No row gives a null record.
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
                // The cursor is closed and the query released even when reading fails.
                cursor.close()
                query.d()
            }
            // Only create a record when none exists yet
            if (record == null) {
                database.userActionShowTimeDao().insert(UserActionShowTime(id, 0, false))
            }
        } else {
            database.userActionShowTimeDao().insert(UserActionShowTime(id, showTime, false))
        }
    }

    override fun e(call: retrofit2.d_2<Any?>, response: l0_2<Any?>) {
        (target as h_2<Any?>).complete(response)
    }
}
