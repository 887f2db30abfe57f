/*
 * Standalone helpers in several groups. Fixed-width arithmetic works on four 32-bit words held in
 * an IntArray, with index 0 the least significant, and every word is read as unsigned; it covers
 * add, subtract, multiply, square, compare and zero or one tests, writing results into a
 * caller-supplied array. The other helpers build Moshi list adapters, blur a bitmap with
 * RenderScript, start notification delegation, build a PKCE code challenge, wrap RxBinding text
 * changes, rethrow fatal errors and look up named elliptic curves.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import android.widget.TextView
import org.spongycastle.asn1.ASN1ObjectIdentifier
import com.facebook.FacebookException
import com.facebook.login.CodeChallengeMethod
import com.squareup.moshi.Moshi
import curves.CurveRegistry
import org.spongycastle.asn1.x9.X9ECParameters
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec
import com.squareup.moshi.internal.Util
import org.spongycastle.util.Arrays
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.squareup.moshi.Types
import com.jakewharton.rxbinding3.widget.textChanges as rxTextChanges
import com.jakewharton.rxbinding3.InitialValueObservable
import java.security.MessageDigest
import java.util.regex.Pattern

// Adds x and y into z over four 32-bit words (z = x + y + z) and returns the final carry.
fun addWords(x: IntArray, y: IntArray, z: IntArray): Int {
    // The mask reads each word as unsigned, and three such words plus the carry fit in a Long.
    // Example: with all three words at 0xffffffff the sum is 0x2fffffffd, so z[0] becomes
    // 0xfffffffd and the carry becomes 2. The returned carry is 0, 1 or 2.
    var carry = 0L
    carry += x[0].toLong() and 0xffffffffL
    carry += y[0].toLong() and 0xffffffffL
    carry += z[0].toLong() and 0xffffffffL
    z[0] = carry.toInt()
    carry = carry ushr 32
    carry += x[1].toLong() and 0xffffffffL
    carry += y[1].toLong() and 0xffffffffL
    carry += z[1].toLong() and 0xffffffffL
    z[1] = carry.toInt()
    carry = carry ushr 32
    carry += x[2].toLong() and 0xffffffffL
    carry += y[2].toLong() and 0xffffffffL
    carry += z[2].toLong() and 0xffffffffL
    z[2] = carry.toInt()
    carry = carry ushr 32
    carry += x[3].toLong() and 0xffffffffL
    carry += y[3].toLong() and 0xffffffffL
    carry += z[3].toLong() and 0xffffffffL
    z[3] = carry.toInt()
    carry = carry ushr 32
    return carry.toInt()
}

fun <T : Any> Moshi.fromJsonList(clazz: Class<T>, json: String): List<T>? {
    // The List<clazz> parameterized type makes Moshi pick a list adapter for clazz, because a
    // plain Class cannot carry the element type.
    val type = Types.newParameterizedType(
        List::class.java,
        clazz
    )
    return adapter<List<T>>(
        type,
        Util.NO_ANNOTATIONS,
        null
    ).fromJson(json)
}

fun <T : Any> Moshi.toJsonList(clazz: Class<T>, json: List<T>): String {
    val type = Types.newParameterizedType(
        List::class.java,
        clazz
    )
    return (
            adapter<List<T>>(
                type,
                Util.NO_ANNOTATIONS,
                null
            ).toJson(json)
            )
}

/**
 * Returns null on any failure.
 */
fun blurBitmap(context: Context, bitmap: Bitmap, radius: Int): Bitmap? {
    return try {
        val ratio = 0.2f
        var width = bitmap.width
        var height = bitmap.height
        // Each side shrinks to 20% before blurring, so a 1000×500 bitmap comes back as 200×100. A
        // side under 3 pixels rounds to 0, createScaledBitmap throws, and the outer catch returns
        // null.
        width = Math.round(width * ratio)
        height = Math.round(height * ratio)
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
        val blurredBitmap = Bitmap.createBitmap(scaledBitmap)
        val rs = RenderScript.create(context) ?: return null
        var intrinsicBlur: ScriptIntrinsicBlur? = null
        var tmpIn: Allocation? = null
        var tmpOut: Allocation? = null
        try {
            intrinsicBlur =
                ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            tmpIn = Allocation.createFromBitmap(rs, scaledBitmap)
            tmpOut = Allocation.createFromBitmap(rs, blurredBitmap)
            // ScriptIntrinsicBlur accepts radii above 0 up to 25; any other value throws, and the
            // outer catch turns that into null.
            intrinsicBlur.setRadius(radius.toFloat())
            intrinsicBlur.setInput(tmpIn)
            intrinsicBlur.forEach(tmpOut)
            tmpOut.copyTo(blurredBitmap)
            return blurredBitmap
        } finally {
            // Runs after the return value is computed, so the RenderScript objects are destroyed
            // on success and on failure alike.
            tmpIn?.destroy()
            tmpOut?.destroy()
            intrinsicBlur?.destroy()
            rs.destroy()
        }
    } catch (e: Throwable) {
        // Catches every Throwable, including Errors such as OutOfMemoryError, and reports each one
        // as a null result.
        e.printStackTrace()
        null
    }
}

fun initNotificationDelegation(context: Context) {
    // Once the done flag is true in Firebase messaging's preferences, the function returns at
    // once.
    val isInitDelegationDone = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean(NOTIFICATION_INIT_DELEGATION_DONE_KEY, false)

    if (isInitDelegationDone) {
        return
    }

    // The manifest meta-data flag decides. A missing metaData bundle, a missing key or a package
    // that cannot be found all default to true.
    val isEnableNotificationDelegation = try {
        val applicationInfo =
            context.applicationContext.packageManager?.getApplicationInfo(
                context.applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
        if (applicationInfo?.metaData != null && applicationInfo.metaData.containsKey(FIREBASE_NOTIFICATION_DELEGATION_ENABLE_KEY)) {
            applicationInfo.metaData.getBoolean(FIREBASE_NOTIFICATION_DELEGATION_ENABLE_KEY)
        } else {
            true
        }
    } catch (e: PackageManager.NameNotFoundException) {
        true
    }
    // Notification delegation exists only from Android Q (API 29). Older versions complete
    // a task with null instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val taskSource = TaskCompletionSource<Void>()
        NotificationDelegationTask(
            context,
            isEnableNotificationDelegation,
            taskSource
        ).run()
    } else {
        Tasks.forResult(null)
    }
}

fun createCodeChallenge(codeVerifier: String, codeChallengeMethod: CodeChallengeMethod): String {
    // The verifier is validated before the method is checked, so an invalid verifier throws even
    // for PLAIN.
    if (!isValidCodeVerifier(codeVerifier)) {
        throw FacebookException("Invalid Code Verifier.")
    }
    if (codeChallengeMethod == CodeChallengeMethod.PLAIN) {
        return codeVerifier
    }
    try {
        val bytes = codeVerifier.toByteArray(charset("US-ASCII"))
        // Any other method hashes the ASCII bytes of the verifier with SHA-256 and Base64-encodes
        // the 32-byte digest.
        val messageDigest = MessageDigest.getInstance(SHA256_ALGORITHM_LABEL)
        messageDigest.update(bytes, 0, bytes.size)
        val digest = messageDigest.digest()
        return Base64.encodeToString(digest, 11)
    } catch (ex: Exception) {
        // Any failure, such as an unsupported charset or algorithm, is rethrown wrapped in
        // FacebookException.
        throw FacebookException(ex)
    }
}

fun isValidCodeVerifier(codeVerifier: String?): Boolean {
    codeVerifier ?: return false
    // Requires 43 to 128 characters drawn only from letters, digits and - . _ ~, so a 42-character
    // verifier fails.
    return codeVerifier.isNotEmpty() &&
            codeVerifier.length >= 43 &&
            codeVerifier.length <= 128 &&
            Pattern.matches("^[-._~A-Za-z0-9]+$", codeVerifier)
}

fun isZero(x: IntArray): Boolean {
    // Looks at words 0 to 3 only.
    for (i in 0..3)
    {
        if (x[i] != 0)
            return false
    }
    return true
}

fun isOne(x: IntArray): Boolean {
    // Word 0 is the least significant, so one means word 0 is 1 and words 1 to 3 are 0.
    if (x[0] != 1) {
        return false
    }
    for (i in 1..3) {
        if (x[i] != 0) {
            return false
        }
    }
    return true
}

// Multiplies two four-word values into the eight-word result z.
fun multiply(x: IntArray, y: IntArray, z: IntArray) {
    // Schoolbook multiplication: the x[0] row writes z[0..4], and each later row adds x[i]*y into
    // z[i..i+4], so whatever z held before is ignored. One step peaks at (2^32-1)^2 + 2(2^32-1) =
    // 2^64-1, which fits only as an unsigned Long; that is why ushr is used rather than shr. z
    // needs at least eight words.
    val y0 = y[0].toLong() and 0xffffffffL
    val y1 = y[1].toLong() and 0xffffffffL
    val y2 = y[2].toLong() and 0xffffffffL
    val y3 = y[3].toLong() and 0xffffffffL
    var zc = x[0].toLong() and 0xffffffffL
    zc *= y0
    z[0] = zc.toInt()
    zc = zc ushr 32
    zc += (x[0].toLong() and 0xffffffffL) * y1
    z[1] = zc.toInt()
    zc = zc ushr 32
    zc += (x[0].toLong() and 0xffffffffL) * y2
    z[2] = zc.toInt()
    zc = zc ushr 32
    zc += (x[0].toLong() and 0xffffffffL) * y3
    z[3] = zc.toInt()
    z[4] = (zc ushr 32).toInt()

    for (i in 1..3) {
        zc = (x[i].toLong() and 0xffffffffL) * y0
        zc += z[i].toLong() and 0xffffffffL
        z[i] = zc.toInt()
        zc = zc ushr 32
        zc += (x[i].toLong() and 0xffffffffL) * y1
        zc += z[i + 1].toLong() and 0xffffffffL
        z[i + 1] = zc.toInt()
        zc = zc ushr 32
        zc += (x[i].toLong() and 0xffffffffL) * y2
        zc += z[i + 2].toLong() and 0xffffffffL
        z[i + 2] = zc.toInt()
        zc = zc ushr 32
        zc += (x[i].toLong() and 0xffffffffL) * y3
        zc += z[i + 3].toLong() and 0xffffffffL
        z[i + 3] = zc.toInt()
        z[i + 4] = (zc ushr 32).toInt()
    }
}

// Squares a four-word value into the eight-word result z.
fun square(x: IntArray, z: IntArray) {
    // The loop fills z[2..7] with the squares of x[3], x[2] and x[1], shifted right one bit. The
    // bit dropped from each square is carried into the next word up through carry shl 31. The
    // cross products x[i]*x[j] are then added once and every word is shifted left one bit, which
    // doubles them and restores the squares. z[1] gets back the bit dropped from x0 squared, and z
    // needs eight words.
    val x0 = x[0].toLong() and 0xffffffffL
    var round = 8
    var carry = 0
    var l = 3
    do {
        val xValue = x[l].toLong() and 0xffffffffL
        l--
        val product = xValue * xValue
        z[round - 1] = (carry shl 31) or (product ushr 33).toInt()
        round -= 2
        z[round] = (product ushr 1).toInt()
        carry = product.toInt()
    } while (l > 0)

    val p0 = x0 * x0
    z[0] = p0.toInt()
    val x1 = x[1].toLong() and 0xffffffffL
    val zz2 = z[2].toLong() and 0xffffffffL
    val t1 = ((p0 ushr 33) or ((carry shl 31).toLong() and 0xffffffffL)) + x1 * x0
    val w1 = t1.toInt()
    z[1] = (w1 shl 1) or ((p0 ushr 32).toInt() and 1)
    val x2 = x[2].toLong() and 0xffffffffL
    val zz3 = z[3]
    val zz4 = z[4].toLong() and 0xffffffffL
    val t2 = zz2 + (t1 ushr 32) + x2 * x0
    val w2 = t2.toInt()
    z[2] = (w2 shl 1) or (w1 ushr 31)
    val t3 = x2 * x1 + (t2 ushr 32) + (zz3.toLong() and 0xffffffffL)
    val t4 = zz4 + (t3 ushr 32)
    val x3 = x[3].toLong() and 0xffffffffL
    val t5 = (z[5].toLong() and 0xffffffffL) + (t4 ushr 32)
    val t6 = (z[6].toLong() and 0xffffffffL) + (t5 ushr 32)
    val t7 = x0 * x3 + (t3 and 0xffffffffL)
    val w3 = t7.toInt()
    z[3] = (w3 shl 1) or (w2 ushr 31)
    val t8 = x3 * x1 + (t7 ushr 32) + (t4 and 0xffffffffL)
    val t9 = x3 * x2 + (t8 ushr 32) + (t5 and 0xffffffffL)
    val t10 = t6 + (t9 ushr 32)
    val w4 = t8.toInt()
    z[4] = (w4 shl 1) or (w3 ushr 31)
    val w5 = (t9 and 0xffffffffL).toInt()
    z[5] = (w4 ushr 31) or (w5 shl 1)
    val w6 = t10.toInt()
    z[6] = (w5 ushr 31) or (w6 shl 1)
    z[7] = ((z[7] + (t10 ushr 32).toInt()) shl 1) or (w6 ushr 31)
}

fun subtract(x: IntArray, y: IntArray, z: IntArray): Int {
    // The signed shr turns a borrow into -1, which then spreads to the next word. Example: 0 minus
    // 1 leaves every word 0xffffffff and returns -1, so the result is 0 or -1.
    var zc: Long = 0
    zc += x[0].toLong() and 0xffffffffL
    zc -= y[0].toLong() and 0xffffffffL
    z[0] = zc.toInt()
    zc = zc shr 32
    zc += x[1].toLong() and 0xffffffffL
    zc -= y[1].toLong() and 0xffffffffL
    z[1] = zc.toInt()
    zc = zc shr 32
    zc += x[2].toLong() and 0xffffffffL
    zc -= y[2].toLong() and 0xffffffffL
    z[2] = zc.toInt()
    zc = zc shr 32
    zc += x[3].toLong() and 0xffffffffL
    zc -= y[3].toLong() and 0xffffffffL
    z[3] = zc.toInt()
    zc = zc shr 32
    return zc.toInt()
}

fun isGreaterOrEqual(x: IntArray, y: IntArray): Boolean {
    for (i in 3
            downTo 0) {
        // compare each element
        val x1 = x[i] xor Int.MIN_VALUE
        val y1 = y[i] xor Int.MIN_VALUE
        if (x1 < y1) {
            return false
        } else if (x1 > y1) {
            return true
        }
    }
    return true
}

/**
 * The returned observable gives the current text at once on subscribe and then each change.
 */
fun TextView.textChanges(): InitialValueObservable<CharSequence> = rxTextChanges()

fun rethrowIfFatal(t: Throwable) {
    // Rethrows VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
    // normally for the caller to handle.
    if (t is VirtualMachineError) {
        throw t
    }
    if (t is ThreadDeath) {
        throw t
    }
    if (t is LinkageError) {
        throw t
    }
}

private const val FIREBASE_NOTIFICATION_DELEGATION_ENABLE_KEY =
    "firebase_messaging_notification_delegation_enabled"

private const val NOTIFICATION_INIT_DELEGATION_DONE_KEY =
    "proxy_notification_initialized"

fun getNamedCurve(name: String?): ECNamedCurveParameterSpec? {
    // The name is looked up first as a registered curve name and otherwise parsed as a dotted OID.
    // A string that is not a valid OID makes the constructor throw IllegalArgumentException, which
    // gives null.
    val oid = CurveRegistry.oidsByName.get(name) as ASN1ObjectIdentifier?
    var ecP: X9ECParameters? = if (oid != null) {
        CurveRegistry.specsByOid.get(oid) as X9ECParameters?
    } else {
        null
    }
    if (ecP == null) {
        try {
            ecP = CurveRegistry.specsByOid.get(ASN1ObjectIdentifier(name)) as X9ECParameters?
        } catch (ex: IllegalArgumentException) {
            return null
        }
    }
    return if (ecP == null) {
        null
    } else ECNamedCurveParameterSpec(
        name,
        ecP.curve,
        ecP.g,
        ecP.n,
        ecP.h,
        Arrays.clone(ecP.seed)
    )
}

private const val SHA256_ALGORITHM_LABEL = "SHA-256"
