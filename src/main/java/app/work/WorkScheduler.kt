/*
 * Collects static helpers that share one companion object. They cover byte-order packing, JSON
 * array conversion, 384-bit multiword squaring and multiplication built from 192-bit halves,
 * RxJava terminal-event serialization through a shared work-in-progress counter and error holder,
 * Room/SQLite cursor and trigger utilities, and reading emoji metadata from a memory-mapped font.
 * Each enqueue method passes a tag to createWorkRequest to build a one-time request, then submits
 * it through mWorkManager as unique work named after the same tag. mWorkManager must be assigned
 * before any enqueue runs. On the instance side, createClient forwards to buildClient, which
 * subclasses have to override.
 */
package app.work

import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Looper
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.evbetor.app.data.work.AdCovertWorker
import com.evbetor.app.data.work.AddToBookShelfWorker
import com.evbetor.app.data.work.AdsConfigSyncWorker
import com.evbetor.app.data.work.AsyncUserPreferenceWorker
import com.evbetor.app.data.work.BindAppIdWorker
import com.evbetor.app.data.work.BookClickWorker
import com.evbetor.app.data.work.BookExposeWorker
import com.evbetor.app.data.work.BookHistoryPullWorker
import com.evbetor.app.data.work.BookHistoryPushWorker
import com.evbetor.app.data.work.BookShelfOldPushWorker
import com.evbetor.app.data.work.BookShelfPushWorker
import com.evbetor.app.data.work.BookshelfFolderPullWorker
import com.evbetor.app.data.work.BookshelfFolderPushWorker
import com.evbetor.app.data.work.BookshelfPullWorker
import com.evbetor.app.data.work.FinishBenefitsWorker
import com.evbetor.app.data.work.InitBookShelfWorker
import com.evbetor.app.data.work.InitNewBookShelfWorker
import com.evbetor.app.data.work.IntDefaultFolderWorker
import com.evbetor.app.data.work.PullPreferenceSettingsWorker
import com.evbetor.app.data.work.PushPreferenceSettingsWorker
import com.evbetor.app.data.work.PushRegisterWorker
import com.evbetor.app.data.work.ReadingReportWorker
import com.evbetor.app.data.work.SplashActWorker
import com.evbetor.app.data.work.SplashFetchWorker
import com.evbetor.app.data.work.UpdateHistoryProgressWorker
import com.evbetor.app.data.work.UpdateLogEventTimeWorker
import com.evbetor.app.data.work.UserInfoSyncWorker
import com.evbetor.app.data.work.actiondialog.ClearUserActionDialogDataWorker
import org.spongycastle.math.raw.Nat192
import io.reactivex.internal.util.AtomicThrowable
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import org.spongycastle.math.raw.Nat
import io.reactivex.Observer
import io.reactivex.plugins.RxJavaPlugins
import org.json.JSONArray
import org.json.JSONException
import org.reactivestreams.Subscriber

/**
 * Abstract only for the createClient/buildClient pair; every other member lives in the companion
 * and needs no instance.
 */
abstract class WorkScheduler {

    companion object {
        /**
         * Shared by every enqueue method; reading it before assignment throws
         * UninitializedPropertyAccessException, so it has to be set up before the first enqueue
         * call.
         */
        lateinit var mWorkManager: WorkManagerImpl

        /**
         * Writes the low byte first: value 0x11223344 at offset 0 gives buf[0..3] = 0x44, 0x33,
         * 0x22, 0x11. Needs four bytes from offset, otherwise ArrayIndexOutOfBoundsException.
         */
        fun writeIntLittleEndian(value: Int, offset: Int, buf: ByteArray) {
            buf[offset]     = value.toByte()
            buf[offset + 1] = ((value shr 8) and 0xFF).toByte()
            buf[offset + 2] = ((value shr 16) and 0xFF).toByte()
            buf[offset + 3] = ((value shr 24) and 0xFF).toByte()
        }

        /**
         * Writes the high byte first: value 0x11223344 gives buf[0..3] = 0x11, 0x22, 0x33, 0x44;
         * toByte keeps only the low eight bits of each shifted value, so no mask is needed.
         */
        fun writeIntBigEndian(value: Int, offset: Int, buf: ByteArray) {
            buf[offset]     = (value ushr 24).toByte()
            buf[offset + 1] = (value ushr 16).toByte()
            buf[offset + 2] = (value ushr 8).toByte()
            buf[offset + 3] = value.toByte()
        }

        /**
         * Note the parameter order (offset, buf, value) differs from the int writers; the high 32
         * bits land at offset and the low 32 bits at offset + 4, eight bytes in all.
         */
        fun writeLongBigEndian(offset: Int, buf: ByteArray, value: Long) {
            writeIntBigEndian((value ushr 32).toInt(), offset, buf)
            writeIntBigEndian((value and 0xFFFFFFFFL).toInt(), offset + 4, buf)
        }

        /**
         * Only the first byte is left unmasked because its sign-extended upper bits are shifted
         * out; bytes 0xFF, 0x00, 0x00, 0x01 give 0xFF000001, that is -16777215.
         */
        fun readIntBigEndian(offset: Int, buf: ByteArray): Int {
            val high = (buf[offset].toInt() shl 24) or
                ((buf[offset + 1].toInt() and 0xFF) shl 16) or
                ((buf[offset + 2].toInt() and 0xFF) shl 8)
            return (buf[offset + 3].toInt() and 0xFF) or high
        }

        /**
         * Mirror of readIntBigEndian: the last byte is the high byte and is shifted by 24 without
         * a mask, which is enough to keep the sign.
         */
        fun readIntLittleEndian(offset: Int, buf: ByteArray): Int {
            val low = (buf[offset].toInt() and 0xFF) or
                ((buf[offset + 1].toInt() and 0xFF) shl 8) or
                ((buf[offset + 2].toInt() and 0xFF) shl 16)
            return (buf[offset + 3].toInt() shl 24) or low
        }

        /**
         * Combines two little-endian ints, the one at offset as the low half.
         */
        fun readLongLittleEndian(offset: Int, buf: ByteArray): Long {
            // The 0xFFFFFFFFL mask stops sign extension: a low word of -1 would otherwise fill all
            // 64 bits and wipe out the high half in the OR below.
            val low  = readIntLittleEndian(offset, buf).toLong() and 0xFFFFFFFFL
            val high = readIntLittleEndian(offset + 4, buf).toLong() and 0xFFFFFFFFL
            return low or (high shl 32)
        }

        /**
         * Reads Flags.enabled on every call; nothing is cached here.
         */
        fun isEnabled(): Boolean = Flags.enabled

        /**
         * Returns null only for a null array; an empty array yields an empty list. Any
         * JSONException from getString propagates to the caller and leaves no partial list behind.
         */
        @Throws(JSONException::class)
        fun toStringList(array: JSONArray?): ArrayList<String>? {
            if (array == null) {
                return null
            }
            val list = ArrayList<String>()
            // Keeps the array's order, index 0 first.
            for (i in 0 until array.length()) {
                list.add(array.getString(i))
            }
            return list
        }

        /**
         * Squares the 12-word value [x] into the 24-word [zz].
         */
        fun square(x: IntArray, zz: IntArray) {
            // Nat192.square handles the low six words, x[0..5], and fills zz[0..11]. The code
            // below builds the square of the high six words, x[6..11], in zz[12..23], then joins
            // the halves Karatsuba-style.
            Nat192.square(x, zz)
            // The words are widened with a 0xFFFFFFFFL mask so that each 32-bit word counts as
            // unsigned in the 64-bit products.
            val x6 = x[6].toLong() and 0xFFFFFFFFL
            var i = 5
            var j = 12
            var c = 0
            // Runs for i = 5 down to 1, with j going 12, 10, ... 4. It writes the squares of x[11]
            // down to x[7] as one number shifted right by one bit into zz[23] down to zz[14]. c
            // carries the low word of the previous square so that its bottom bit becomes the top
            // bit of the next word written.
            while (true) {
                val iNext = i - 1
                val xi = x[i + 6].toLong() and 0xFFFFFFFFL
                val p = xi * xi
                // Bits above bit 32 of p plus the bit carried down from the higher square;
                // together with the next line, the pair holds p >>> 1.
                zz[j + 11] = (p ushr 33).toInt() or (c shl 31)
                val jNext = j - 2
                zz[j + 10] = (p ushr 1).toInt()
                c = p.toInt()
                // Reached after the i = 1 pass. The block adds each cross product x[a]*x[b] of the
                // high words once, shifting each result word left by one bit. That doubles the
                // cross terms and undoes the right shift of the stored squares. x[6]'s own square
                // goes in unshifted at zz[12].
                if (iNext <= 0) {
                    val p0 = x6 * x6
                    zz[12] = p0.toInt()
                    val x7 = x[7].toLong() and 0xFFFFFFFFL
                    val zz14 = zz[14].toLong() and 0xFFFFFFFFL
                    // t13 joins the first cross product with the bits shifted out of the x6 square
                    // (p0 ushr 33) and the bit carried from the x7 square (c shl 31).
                    val t13 = x7 * x6 + (((c shl 31).toLong() and 0xFFFFFFFFL) or (p0 ushr 33))
                    val w13 = t13.toInt()
                    zz[13] = ((p0 ushr 32).toInt() and 1) or (w13 shl 1)
                    val x8 = x[8].toLong() and 0xFFFFFFFFL
                    val zz15 = zz[15].toLong() and 0xFFFFFFFFL
                    val zz16 = zz[16].toLong() and 0xFFFFFFFFL
                    val t14 = x8 * x6 + (zz14 + (t13 ushr 32))
                    val w14 = t14.toInt()
                    zz[14] = (w13 ushr 31) or (w14 shl 1)
                    val f1 = x8 * x7 + (t14 ushr 32) + (zz15)
                    val x9Word = x[9]
                    val s16 = zz16 + (f1 ushr 32)
                    val x9 = x9Word.toLong() and 0xFFFFFFFFL
                    val s17 = (zz[17].toLong() and 0xFFFFFFFFL) + (s16 ushr 32)
                    val zz18 = zz[18]
                    val t15 = x9 * x6 + (f1 and 0xFFFFFFFFL)
                    val w15 = t15.toInt()
                    zz[15] = (w15 shl 1) or (w14 ushr 31)
                    val f2 = x9 * x7 + (t15 ushr 32) + (s16 and 0xFFFFFFFFL)
                    val f3 = x9 * x8 + (f2 ushr 32) + (s17 and 0xFFFFFFFFL)
                    val s18 = (zz18.toLong() and 0xFFFFFFFFL) + (s17 ushr 32) + (f3 ushr 32)
                    val x10 = x[10].toLong() and 0xFFFFFFFFL
                    val s19 = (zz[19].toLong() and 0xFFFFFFFFL) + (s18 ushr 32)
                    val zz20 = zz[20]
                    val t16 = x10 * x6 + (f2 and 0xFFFFFFFFL)
                    val w16 = t16.toInt()
                    zz[16] = (w15 ushr 31) or (w16 shl 1)
                    val f4 = x10 * x7 + (t16 ushr 32) + (f3 and 0xFFFFFFFFL)
                    val f5 = x10 * x8 + (f4 ushr 32) + (s18 and 0xFFFFFFFFL)
                    val f6 = x10 * x9 + (f5 ushr 32) + (s19 and 0xFFFFFFFFL)
                    val s20 = (zz20.toLong() and 0xFFFFFFFFL) + (s19 ushr 32) + (f6 ushr 32)
                    val x11 = x[11].toLong() and 0xFFFFFFFFL
                    val s21 = (zz[21].toLong() and 0xFFFFFFFFL) + (s20 ushr 32)
                    val s22 = (zz[22].toLong() and 0xFFFFFFFFL) + (s21 ushr 32)
                    val t17 = x6 * x11 + (f4 and 0xFFFFFFFFL)
                    val w17 = t17.toInt()
                    zz[17] = (w16 ushr 31) or (w17 shl 1)
                    val f7 = x11 * x7 + (t17 ushr 32) + (f5 and 0xFFFFFFFFL)
                    val f8 = x11 * x8 + (f7 ushr 32) + (f6 and 0xFFFFFFFFL)
                    val f9 = x11 * x9 + (f8 ushr 32) + (s20 and 0xFFFFFFFFL)
                    val f10 = x11 * x10 + (f9 ushr 32) + (s21 and 0xFFFFFFFFL)
                    val s23 = s22 + (f10 ushr 32)
                    val w18 = f7.toInt()
                    zz[18] = (w17 ushr 31) or (w18 shl 1)
                    val w19 = f8.toInt()
                    zz[19] = (w18 ushr 31) or (w19 shl 1)
                    val w20 = f9.toInt()
                    zz[20] = (w19 ushr 31) or (w20 shl 1)
                    val w21 = f10.toInt()
                    zz[21] = (w20 ushr 31) or (w21 shl 1)
                    val w22 = s23.toInt()
                    zz[22] = (w21 ushr 31) or (w22 shl 1)
                    zz[23] = (w22 ushr 31) or ((zz[23] + (s23 ushr 32).toInt()) shl 1)
                    // Karatsuba middle term: with L = x[0..5]^2 in zz[0..11] and H = x[6..11]^2 in
                    // zz[12..23], adding the overlapping halves of each product gives L + H at
                    // word offset 6, which still needs the term below.
                    val c18 = Nat192.addToEachOther(zz, 6, zz, 12)
                    // Adds the remaining quarters, zz[0..5] into zz[6..11] and zz[18..23] into
                    // zz[12..17]. The carries from all three additions are summed for the final
                    // propagation.
                    val carry = c18 + Nat192.addTo(zz, 18, zz, 12, Nat192.addTo(zz, 0, zz, 6, 0) + c18)
                    val dx = IntArray(6)
                    // dx becomes |x_high - x_low|. For a square its sign does not matter, so the
                    // boolean result is ignored and the square of the difference is always
                    // subtracted.
                    Nat192.diff(x, 6, x, 0, dx, 0)
                    val tt = IntArray(12)
                    Nat192.square(dx, tt)
                    // Subtracts (x_high - x_low)^2 from the middle 12 words starting at zz[6].
                    // Adding the borrow to the earlier carry gives one signed adjustment, which is
                    // then carried through zz[18..23].
                    Nat.addWordAt(24, Nat.subFrom(12, tt, 0, zz, 6) + carry, zz, 18)
                    return
                }
                j = jNext
                i = iNext
            }
        }

        /**
         * Multiplies the 12-word values [x] and [y] into the 24-word [zz].
         */
        fun multiply(x: IntArray, y: IntArray, zz: IntArray) {
            // Same Karatsuba layout as square: Nat192.mul puts x[0..5] * y[0..5] in zz[0..11], and
            // the schoolbook loop below puts x[6..11] * y[6..11] in zz[12..23].
            Nat192.mul(x, y, zz)
            val y6 = y[6].toLong() and 0xFFFFFFFFL
            val y7 = y[7].toLong() and 0xFFFFFFFFL
            val y8 = y[8].toLong() and 0xFFFFFFFFL
            val y9 = y[9].toLong() and 0xFFFFFFFFL
            val y10 = y[10].toLong() and 0xFFFFFFFFL
            val y11 = y[11].toLong() and 0xFFFFFFFFL
            val x6 = x[6].toLong() and 0xFFFFFFFFL
            // First row: x6 times y6..y11. Each step adds the high 32 bits of the previous step,
            // and the last carry fills zz[18].
            val t0 = x6 * y6
            zz[12] = t0.toInt()
            val t1 = x6 * y7 + (t0 ushr 32)
            zz[13] = t1.toInt()
            val t2 = x6 * y8 + (t1 ushr 32)
            zz[14] = t2.toInt()
            val t3 = x6 * y9 + (t2 ushr 32)
            zz[15] = t3.toInt()
            val t4 = x6 * y10 + (t3 ushr 32)
            zz[16] = t4.toInt()
            val t5 = x6 * y11 + (t4 ushr 32)
            zz[17] = t5.toInt()
            zz[18] = (t5 ushr 32).toInt()
            var zOff = 12
            var i = 1
            // Rows for x7..x11. Each row starts one word higher (zOff + 1) and adds into the words
            // already there. A product plus two 32-bit addends cannot overflow 64 bits, so the
            // carry fits in the upper half.
            while (i < 6) {
                val zNext = zOff + 1
                val xi = x[6 + i].toLong() and 0xFFFFFFFFL
                // Every row's result is the word product plus the existing zz word plus the carry
                // from the previous word of the same row.
                val s0 = xi * y6 + (zz[zNext].toLong() and 0xFFFFFFFFL)
                zz[zNext] = s0.toInt()
                val s1 = xi * y7 + (zz[zOff + 2].toLong() and 0xFFFFFFFFL) + (s0 ushr 32)
                zz[zOff + 2] = s1.toInt()
                val s2 = xi * y8 + (zz[zOff + 3].toLong() and 0xFFFFFFFFL) + (s1 ushr 32)
                zz[zOff + 3] = s2.toInt()
                val s3 = xi * y9 + (zz[zOff + 4].toLong() and 0xFFFFFFFFL) + (s2 ushr 32)
                zz[zOff + 4] = s3.toInt()
                val s4 = xi * y10 + (zz[zOff + 5].toLong() and 0xFFFFFFFFL) + (s3 ushr 32)
                zz[zOff + 5] = s4.toInt()
                val s5 = xi * y11 + (zz[zOff + 6].toLong() and 0xFFFFFFFFL) + (s4 ushr 32)
                zz[zOff + 6] = s5.toInt()
                // The row's final carry becomes a fresh top word; the next row then adds into it
                // at its own offset.
                zz[zOff + 7] = (s5 ushr 32).toInt()
                i++
                zOff = zNext
            }
            // Forms L + H in the middle words as in square; c18 is counted twice because it feeds
            // both the lower and the upper addition.
            val c18 = Nat192.addToEachOther(zz, 6, zz, 12)
            val carry = Nat192.addTo(zz, 18, zz, 12, Nat192.addTo(zz, 0, zz, 6, 0) + c18) + c18
            val dx = IntArray(6)
            val dy = IntArray(6)
            // Each diff returns whether the high half is at least the low half. The middle term is
            // L + H - (x_high - x_low)(y_high - y_low), so when the two signs differ the product
            // of the differences is negative and is added.
            val neg = Nat192.diff(x, 6, x, 0, dx, 0) != Nat192.diff(y, 6, y, 0, dy, 0)
            val tt = IntArray(12)
            Nat192.mul(dx, dy, tt)
            // Example: x_high < x_low and y_high >= y_low make neg true, so |dx|*|dy| is added
            // instead of subtracted. Either way the signed adjustment plus the earlier carry runs
            // through zz[18..23].
            Nat.addWordAt(
                24,
                carry + (if (neg) Nat.addTo(12, tt, 0, zz, 6) else Nat.subFrom(12, tt, 0, zz, 6)),
                zz,
                18
            )
        }

        /**
         * Terminal signal for a serialized stream. Only the caller that moves wip from 0 emits, so
         * onComplete or onError is never sent while an onNext is still running.
         */
        fun onCompleteSubscriber(subscriber: Subscriber<*>, wip: AtomicInteger, error: AtomicThrowable) {
            // If wip was already non-zero, an onNext is in flight; its decrementAndGet will see
            // the count left here and deliver the terminal event itself.
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()
                if (ex != null) {
                    subscriber.onError(ex)
                } else {
                    subscriber.onComplete()
                }
            }
        }

        /**
         * Observer twin of onCompleteSubscriber, with the same wip rules.
         */
        fun onCompleteObserver(observer: Observer<*>, wip: AtomicInteger, error: AtomicThrowable) {
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()
                if (ex != null) {
                    observer.onError(ex)
                } else {
                    observer.onComplete()
                }
            }
        }

        /**
         * Records ex in the shared error holder first, so that whichever thread finishes the wip
         * handoff can emit it through terminate().
         */
        fun onErrorSubscriber(subscriber: Subscriber<*>, ex: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
            // addThrowable fails once the holder is terminated. Such a late error is not delivered
            // downstream and goes to RxJavaPlugins.onError instead.
            if (error.addThrowable(ex)) {
                if (wip.getAndIncrement() == 0) {
                    subscriber.onError(error.terminate())
                }
            } else {
                RxJavaPlugins.onError(ex)
            }
        }

        /**
         * Observer twin of onErrorSubscriber, with the same late-error routing to RxJavaPlugins.
         */
        fun onErrorObserver(observer: Observer<*>, ex: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
            if (error.addThrowable(ex)) {
                if (wip.getAndIncrement() == 0) {
                    observer.onError(error.terminate())
                }
            } else {
                RxJavaPlugins.onError(ex)
            }
        }

        /**
         * Emits value only when no other signal is in progress. A value that arrives while wip is
         * non-zero is dropped, not queued.
         */
        fun <T> onNextSubscriber(subscriber: Subscriber<in T>, value: T, wip: AtomicInteger, error: AtomicThrowable) {
            // Reading wip first skips the compareAndSet once a terminal event has already raised
            // the counter.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                subscriber.onNext(value)
                // A non-zero result means a terminal call incremented wip during onNext. For
                // example, onComplete raises wip from 1 to 2, the decrement here leaves 1, and
                // this thread delivers the error or completion.
                if (wip.decrementAndGet() != 0) {
                    val ex = error.terminate()
                    if (ex != null) {
                        subscriber.onError(ex)
                    } else {
                        subscriber.onComplete()
                    }
                }
            }
        }

        /**
         * Observer twin of onNextSubscriber.
         */
        fun <T> onNextObserver(observer: Observer<in T>, value: T, wip: AtomicInteger, error: AtomicThrowable) {
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                observer.onNext(value)
                if (wip.decrementAndGet() != 0) {
                    val ex = error.terminate()
                    if (ex != null) {
                        observer.onError(ex)
                    } else {
                        observer.onComplete()
                    }
                }
            }
        }

        /**
         * Drops the content sync triggers that Room creates for FTS tables.
         */
        fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
            // Collects all trigger names first, and the use block closes the cursor before any
            // DROP statement runs against sqlite_master.
            val existingTriggers = buildList {
                db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            // Triggers without the prefix are left alone; the match is case-sensitive because
            // ignoreCase is false.
            for (triggerName in existingTriggers) {
                // IF EXISTS makes the drop a no-op when the trigger is already gone.
                if (triggerName.startsWith("room_fts_content_sync_", false)) {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        /**
         * Runs the query; when [maybeCopy] is set and the cursor window cannot hold all rows,
         * the rows are copied into an in-memory cursor and the original is closed.
         */
        fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean): Cursor {
            // The null cancellation signal means the query cannot be cancelled from here.
            val cursor = db.query(sqLiteQuery, null)
            // Only windowed cursors can hold fewer rows in their window than in the result; any
            // other cursor type is returned unchanged.
            if (maybeCopy && cursor is AbstractWindowedCursor) {
                val rowsInCursor = cursor.count
                // With no window yet, the rows are assumed to fit and no copy is made.
                val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else rowsInCursor
                // Example: 10,000 rows with a window holding 2,000 leads to the copy below; 500
                // rows fitting in one window return the original cursor.
                if (rowsInWindow < rowsInCursor) {
                    // use closes the original cursor after copying, even if the copy throws.
                    return cursor.use { c ->
                        val copy = MatrixCursor(c.columnNames, c.count)
                        while (c.moveToNext()) {
                            val row = arrayOfNulls<Any>(c.columnCount)
                            val columnCount = c.columnCount
                            for (i in 0 until columnCount) {
                                // Each value is copied through the getter that matches its SQLite
                                // storage type, so integers stay Long and floats stay Double in
                                // the MatrixCursor. Any other type code throws.
                                when (c.getType(i)) {
                                    Cursor.FIELD_TYPE_NULL -> row[i] = null
                                    Cursor.FIELD_TYPE_INTEGER -> row[i] = c.getLong(i)
                                    Cursor.FIELD_TYPE_FLOAT -> row[i] = c.getDouble(i)
                                    Cursor.FIELD_TYPE_STRING -> row[i] = c.getString(i)
                                    Cursor.FIELD_TYPE_BLOB -> row[i] = c.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }
                            copy.addRow(row)
                        }
                        // The copy holds every row in memory and needs no closing of the database
                        // cursor.
                        copy
                    }
                }
            }
            // Returned open; closing it is the caller's job.
            return cursor
        }

        /**
         * Reads the emoji metadata list from the font's "meta" table.
         */
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataList {
            // Works on a duplicate so that the caller's buffer position and byte order stay
            // untouched; font tables are read big-endian.
            val buf = buffer.duplicate()
            buf.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte version field of the font header; the table count follows.
            buf.position(buf.position() + 4)
            // Read as an unsigned 16-bit value.
            val tableCount = buf.short.toInt() and 0xFFFF
            // The limit of 100 tables bounds the directory scan below and rejects buffers that are
            // not fonts.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips the three remaining 16-bit header fields, which places the position on the
            // first 16-byte table record.
            buf.position(buf.position() + 6)
            var groupIndex = 0
            var tableIndex = 0
            var metaOffset = -1L
            // Each record is tag, checksum (skipped), offset, length (skipped). The scan stops at
            // the meta tag, or after tableCount records with metaOffset reset to -1.
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L
                    break
                }
                val tag = buf.int
                buf.position(buf.position() + 4)
                // An unsigned 32-bit offset measured from the start of the buffer.
                metaOffset = buf.int.toLong() and 0xFFFFFFFFL
                buf.position(buf.position() + 4)
                // "meta" table tag
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // Moves the position to metaOffset itself, since the current position plus skip
                // equals metaOffset.
                val skip = (metaOffset - buf.position()).toInt()
                buf.position(buf.position() + skip)
                // Skips three 32-bit fields of the meta header; the count of data maps comes next.
                buf.position(buf.position() + 12)
                // A count of zero skips the loop and ends in the IOException below.
                val groupCount = buf.int.toLong() and 0xFFFFFFFFL
                while (groupIndex < groupCount) {
                    val tag = buf.int
                    val dataOffset = buf.int.toLong() and 0xFFFFFFFFL
                    // Reads and discards the data length, so the position lands on the next
                    // 12-byte map record.
                    buf.int
                    // "Emji" / "emji" data tags
                    if (1164798569 != tag && 1701669481 != tag) {
                        groupIndex++
                        continue
                    }
                    // The data offset is relative to the meta table, so the FlatBuffer root starts
                    // at metaOffset + dataOffset.
                    buf.position((dataOffset + metaOffset).toInt())
                    return MetadataList.getRootAsMetadataList(buf, MetadataList())
                }
            }
            // Reached when no meta table or no matching data map exists.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Enqueues the reading history push, replacing any pending one.
         */
        fun enqueueBookHistoryPush() {
            // This tag takes no input, so null is allowed here.
            val workRequest = createWorkRequest("BookHistoryPushWorker", null)
            // REPLACE cancels any unfinished work under this unique name before queuing the new
            // request, so at most one push is pending.
            mWorkManager
                .beginUniqueWork(
                    "BookHistoryPushWorker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * Enqueues the push registration, replacing any pending one.
         */
        fun enqueuePushRegister() {
            val workRequest = createWorkRequest("PushRegisterWorker", null)
            mWorkManager
                .beginUniqueWork(
                    "PushRegisterWorker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * One pending request at most: a newer call replaces the older one.
         */
        fun enqueueFinishBenefits() {
            val workRequest = createWorkRequest("FinishBenefitsWorker", null)
            mWorkManager
                .beginUniqueWork(
                    "FinishBenefitsWorker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * No input data; the unique name equals the tag, so repeated calls collapse into the
         * latest request.
         */
        fun enqueueBindAppId() {
            val workRequest = createWorkRequest("BindAppIdWorker", null)
            mWorkManager
                .beginUniqueWork(
                    "BindAppIdWorker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * Reports the install channel just saved: the channel is sent with the app id, so this
         * queues the app-id report (BindAppIdWorker reads the stored sensors_channel).
         */
        fun enqueueChannelReport() {
            enqueueBindAppId()
        }

        /**
         * Each map entry becomes a Data key/value pair. Values of a type Data cannot store make
         * the build throw IllegalArgumentException before anything is enqueued.
         */
        fun enqueueAdCovert(map: Map<String, Any?>) {
            val inputData: Data = workDataOf(*map.toList().toTypedArray())

            val workRequest = createWorkRequest("AdCovertWorker", inputData)
            mWorkManager
                .beginUniqueWork(
                    "AdCovertWorker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * Same map conversion as enqueueAdCovert.
         */
        fun enqueueBookExpose(map: LinkedHashMap<String, Any>) {
            val inputData: Data = workDataOf(*map.toList().toTypedArray())

            val workRequest = createWorkRequest("BookExposeWorker", inputData)
            // APPEND_OR_REPLACE chains the new request after any pending one, so earlier exposure
            // events are not cancelled. A chain whose last request failed or was cancelled is
            // replaced.
            mWorkManager
                .beginUniqueWork(
                    "BookExposeWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * Uses the same append chaining as enqueueBookExpose, so click events queued in a row run
         * one after another.
         */
        fun enqueueBookClick(map: LinkedHashMap<String, Any>) {
            val inputData: Data = workDataOf(*map.toList().toTypedArray())

            val workRequest = createWorkRequest("BookClickWorker", inputData)
            mWorkManager
                .beginUniqueWork(
                    "BookClickWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest
                ).enqueue()
        }

        fun enqueueUserInfoSync(doImmediately: Boolean) {
            // The worker reads the flag under the key "IMMEDIATELY"; the key must match on both
            // sides.
            val inputData = workDataOf("IMMEDIATELY" to doImmediately)
            val workRequest = createWorkRequest("UserInfoSyncWorker", inputData)
            mWorkManager
                .beginUniqueWork(
                    "UserInfoSyncWorker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * Passes the flag under "clear_all"; a newer call replaces the pending one, so only the
         * latest flag value runs.
         */
        fun enqueueClearUserActionDialogData(clearAll: Boolean) {
            val inputData = workDataOf("clear_all" to clearAll)
            val workRequest = createWorkRequest("ClearUserActionDialogDataWorker", inputData)
            mWorkManager
                .beginUniqueWork(
                    "ClearUserActionDialogDataWorker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * A null maleSection is stored as a null string value, not omitted.
         */
        fun enqueueSyncPreferenceSettings(maleSection: String?) {
            val inputData: Data = Data.Builder()
                .putString("male_section", maleSection)
                .build()
            // The name SyncPreferenceSettingsWorker maps to PushPreferenceSettingsWorker in
            // createWorkRequest; it also serves as the unique work name.
            val workRequest = createWorkRequest("SyncPreferenceSettingsWorker", inputData)
            mWorkManager
                .beginUniqueWork(
                    "SyncPreferenceSettingsWorker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                ).enqueue()
        }

        /**
         * The tag picks the worker class and is also added as the request's WorkManager tag.
         * Branches that call inputData!! throw NullPointerException on null input. Only
         * BookHistoryPullWorker and UpdateHistoryProgressWorker accept either form.
         */
        fun createWorkRequest(tag: String, inputData: Data?): OneTimeWorkRequest {
            // Matching is exact and case-sensitive; a tag not listed reaches the else branch.
            return when (tag) {
                "AddToBookShelfWorker" -> {
                    // Of these constraints only the connected-network requirement restricts
                    // anything; the others are false and add no condition.
                    val constraints = Constraints(
                        requiredNetworkType = NetworkType.CONNECTED,
                        requiresBatteryNotLow = false,
                        requiresCharging = false,
                        requiresDeviceIdle = false,
                        requiresStorageNotLow = false
                    )
                    // Requires non-null input data.
                    OneTimeWorkRequestBuilder<AddToBookShelfWorker>()
                        .setConstraints(constraints)
                        .setInputData(inputData!!)
                        .addTag(tag)
                        .build()
                }

                "AdsConfigSyncWorker" -> {
                    OneTimeWorkRequestBuilder<AdsConfigSyncWorker>()
                        .setInputData(inputData!!)
                        .addTag(tag)
                        .build()
                }

                "AsyncUserPreferenceWorker" -> {
                    OneTimeWorkRequestBuilder<AsyncUserPreferenceWorker>()
                        .addTag(tag)
                        .build()
                }

                "BindAppIdWorker" -> OneTimeWorkRequestBuilder<BindAppIdWorker>()
                    .addTag(tag)
                    .build()

                "BookClickWorker" -> OneTimeWorkRequestBuilder<BookClickWorker>()
                    .setInputData(inputData!!)
                    .addTag(tag)
                    .build()

                "BookExposeWorker" -> OneTimeWorkRequestBuilder<BookExposeWorker>()
                    .setInputData(inputData!!)
                    .addTag(tag)
                    .build()

                "InitBookShelfWorker" -> OneTimeWorkRequestBuilder<InitBookShelfWorker>()
                    .addTag(tag)
                    .build()

                "InitNewBookShelfWorker" -> OneTimeWorkRequestBuilder<InitNewBookShelfWorker>()
                    .addTag(tag)
                    .build()

                "PullPreferenceSettingsWorker" -> OneTimeWorkRequestBuilder<PullPreferenceSettingsWorker>()
                    .addTag(tag)
                    .build()

                "SyncPreferenceSettingsWorker" -> OneTimeWorkRequestBuilder<PushPreferenceSettingsWorker>()
                    .setInputData(inputData!!)
                    .addTag(tag)
                    .build()

                "BookHistoryPushWorker" -> OneTimeWorkRequestBuilder<BookHistoryPushWorker>()
                    .addTag(tag)
                    .build()

                "PushRegisterWorker" -> OneTimeWorkRequestBuilder<PushRegisterWorker>()
                    .addTag(tag)
                    .build()

                "BookShelfPushWorker" -> OneTimeWorkRequestBuilder<BookShelfPushWorker>()
                    .setConstraints(
                        Constraints(
                            requiresBatteryNotLow = false,
                            requiresCharging = false,
                            requiresDeviceIdle = false,
                            requiredNetworkType = NetworkType.CONNECTED,
                            requiresStorageNotLow = false
                        )
                    )
                    .setInputData(inputData!!)
                    .addTag(tag)
                    .build()

                "BookShelfOldPushWorker" -> OneTimeWorkRequestBuilder<BookShelfOldPushWorker>()
                    .addTag(tag)
                    .build()

                "BookHistoryPullWorker" -> OneTimeWorkRequestBuilder<BookHistoryPullWorker>()
                    .apply {
                        // Input is optional here: without it the request carries empty Data.
                        if (inputData != null) {
                            setInputData(inputData)
                        }
                    }
                    .addTag(tag)
                    .build()

                "BookshelfPullWorker" -> OneTimeWorkRequestBuilder<BookshelfPullWorker>()
                    .addTag(tag)
                    .build()

                "SplashActWorker" -> OneTimeWorkRequestBuilder<SplashActWorker>()
                    .addTag(tag)
                    .build()

                "SplashFetchWorker" -> OneTimeWorkRequestBuilder<SplashFetchWorker>()
                    .addTag(tag)
                    .build()

                "ReadingReportWorker" -> OneTimeWorkRequestBuilder<ReadingReportWorker>()
                    .addTag(tag)
                    .build()

                "AdCovertWorker" -> OneTimeWorkRequestBuilder<AdCovertWorker>()
                    .setInputData(inputData!!)
                    .addTag(tag)
                    .build()

                "UserInfoSyncWorker" -> OneTimeWorkRequestBuilder<UserInfoSyncWorker>()
                    .setInputData(inputData!!)
                    .addTag(tag)
                    .build()

                "FinishBenefitsWorker" -> OneTimeWorkRequestBuilder<FinishBenefitsWorker>()
                    .addTag(tag)
                    .build()

                "BookshelfFolderPullWorker" -> OneTimeWorkRequestBuilder<BookshelfFolderPullWorker>()
                    .setInputData(inputData!!)
                    .addTag(tag)
                    .build()

                "BookshelfFolderPushWorker" -> OneTimeWorkRequestBuilder<BookshelfFolderPushWorker>()
                    .addTag(tag)
                    .build()

                "IntDefaultFolderWorker" -> OneTimeWorkRequestBuilder<IntDefaultFolderWorker>()
                    .addTag(tag)
                    .build()

                "UpdateLogEventTimeWorker" -> OneTimeWorkRequestBuilder<UpdateLogEventTimeWorker>()
                    .addTag(tag)
                    .build()

                "ClearUserActionDialogDataWorker" -> {
                    OneTimeWorkRequestBuilder<ClearUserActionDialogDataWorker>()
                        .setInputData(inputData!!)
                        .addTag(tag)
                        .build()
                }

                "UpdateHistoryProgressWorker" -> {
                    // Waits for any connected network; input data is optional as in
                    // BookHistoryPullWorker.
                    OneTimeWorkRequestBuilder<UpdateHistoryProgressWorker>()
                        .setConstraints(
                            Constraints(
                                requiredNetworkType = NetworkType.CONNECTED,
                            )
                        )
                        .addTag(tag)
                        .apply {
                            if (inputData != null) {
                                setInputData(inputData)
                            }
                        }
                        .build()
                }

                else -> {
                    // Thrown for any unknown tag, including a misspelled name passed from an
                    // enqueue method.
                    throw IllegalArgumentException("no such TAG to create workRequest")
                }
            }
        }

    }

    /**
     * Open so that subclasses may intercept; by default the arguments pass through untouched.
     */
    open fun createClient(
        ctx: Context?,
        looper: Looper?,
        cs: Any?,
        options: Any?,
        conn: Any?,
        onFail: Any?
    ): Any {
        // The connection and failure callbacks are handed on as they are.
        return buildClient(ctx, looper, cs, options, conn, onFail)
    }

    /**
     * The base version always throws, so any instance whose createClient path is used must
     * override this method.
     */
    open fun buildClient(
        ctx: Context?,
        looper: Looper?,
        cs: Any?,
        options: Any?,
        conn: Any?,
        onFail: Any?
    ): Any {
        // UnsupportedOperationException signals that a subclass lacks the override, and nothing is
        // built.
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}
