package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Canvas
import android.text.TextPaint
import android.util.TypedValue

import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException

import appevents.AppEventsState
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.common.base.Preconditions

import app.text.layout.TextLine
import org.spongycastle.asn1.ASN1ObjectIdentifier
import crashguard.CrashGuard
import crypto.X500Attributes
import org.spongycastle.math.ec.ECCurve
import org.spongycastle.asn1.x9.X9ECParameters
import org.spongycastle.asn1.x9.X962Parameters
import org.spongycastle.asn1.DERNull
import org.spongycastle.jce.spec.ECNamedCurveSpec
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x500.RDN
import org.spongycastle.jcajce.provider.asymmetric.util.EC5Util
import org.spongycastle.jcajce.provider.asymmetric.util.ECUtil
import signin.SignInResult
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.math.BigInteger
import java.security.spec.ECParameterSpec
import java.util.Hashtable
import java.util.UUID
import java.util.concurrent.ScheduledThreadPoolExecutor

import kotlin.jvm.internal.Intrinsics

/**
 * This object maintains a set of utility methods to use in various places throughout the
 * application.
 *
 * MISC INTERNAL METHODS:
 *
 * [getAnonymousDeviceId].................Gets anonymous device ID
 * [drawTextLine].........................Renders a Paragraph Justified-Text line
 * [toCredentialException].........Converts error type to [GetCredentialException] subtype
 *
 */
abstract class AppUtils {

    abstract fun notifyCallback(callback: Any?, sender: Any?, arg: Int, extra: Any?)

    abstract fun format(name: X500Name): String

    companion object {

        @JvmStatic
        fun toCredentialException(
            exception: CharSequence?,
            type: String,
        ): GetCredentialException {
            return when (type) {
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" -> GetCredentialInterruptedException(exception)

                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" -> NoCredentialException(exception)

                "android.credentials.GetCredentialException.TYPE_UNKNOWN" -> GetCredentialUnknownException(exception)

                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> GetCredentialCancellationException(exception)

                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
                    GetCredentialProviderConfigurationException(exception)

                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
                    GetCredentialUnsupportedException(exception)

                else ->
                    // DOM exception types carry a suffix after this prefix
                    if (type.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                        // DOM exception types carry a suffix, and createFrom receives the full
                        // type string. A null message stays null.
                        // The library marks createFrom internal to Kotlin callers.
                        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                        GetPublicKeyCredentialDomException.createFrom(type, exception?.toString())
                    } else {
                        // Unrecognized types keep their type string inside a custom exception.
                        GetCredentialCustomException(type, exception)
                    }
            }
        }

        /**
         * While Java doesn't have an unsigned long type, we can use signed long to
         * compare unsigned long values.
         */
        @JvmStatic
        fun compareUnsigned(a: Long, b: Long): Int {
            // Adding Long.MIN_VALUE flips the sign bit, so unsigned order becomes signed order.
            // For example, compareUnsigned(-1, 1) is positive because -1 stands for 2^64 - 1.
            return (a + Long.MIN_VALUE).compareTo(b + Long.MIN_VALUE)
        }

        /**
         * Returns a string representation of a `long` value, using unsigned semantics.
         *
         * @param radix the radix to use for string formatting.
         * @param v the value to convert to a string.
         */
        @JvmStatic
        fun unsignedLongToString(radix: Int, v: Long): String {
            // The radix must lie in Character.MIN_RADIX..Character.MAX_RADIX, as the message
            // states.
            checkRadix(
                radix,
                "radix (%s) must be between Character.MIN_RADIX and Character.MAX_RADIX",
                radix >= Character.MIN_RADIX && radix <= Character.MAX_RADIX
            )
            var on = v
            if (on == 0L) {
                return "0"
            } else if (0 < on) {
                return java.lang.Long.toString(on, radix)
            } else {
                // With radix at least 2, a 64-bit value never needs more than 64 digits.
                val buf = CharArray(64)
                var i = buf.size
                // `radix and -radix` keeps only the lowest set bit, which equals radix only for
                // powers of two. For 16 that gives shift 4 and mask 15, so each digit is one 4-bit
                // group.
                if ((radix and -radix) == radix) { // Fast path for radixes that are powers of 2.
                    val shift = Integer.numberOfTrailingZeros(radix)
                    val mask = radix - 1L
                    do {
                        buf[--i] = Character.forDigit(on.toInt() and mask.toInt(), radix)
                        // ushr shifts zeros in from the left, so even a negative value reaches
                        // zero and the loop ends.
                        on = on ushr shift
                    } while (on != 0L)
                } else {
                    // Here the value is negative as a signed long, so the first digit needs an
                    // unsigned division. For an even radix, halving both sides with ushr gives the
                    // same floor quotient.
                    val quotient = if ((radix and 1) == 0) {
                        (on ushr 1) / (radix ushr 1)
                    } else {
                        divideUnsigned(on, radix.toLong())
                    }
                    val remainder = on - quotient * radix
                    buf[--i] = Character.forDigit(remainder.toInt(), radix)
                    on = quotient
                    // After that first division the quotient is below 2^63, so signed % and / are
                    // exact from here on. For example, -1 in radix 10 prints 18446744073709551615.
                    while (on > 0) {
                        buf[--i] = Character.forDigit((on % radix).toInt(), radix)
                        on /= radix
                    }
                }
                return String(buf, i, buf.size - i)
            }
        }

        /** Guava's argument check with the radix as the message argument. */
        private fun checkRadix(radix: Int, template: String, valid: Boolean) =
            Preconditions.checkArgument(valid, template, radix)

        /** While Java doesn't have an unsigned long type, we can use signed long to
         * divide unsigned long values.
         */
        @JvmStatic
        fun divideUnsigned(dividend: Long, divisor: Long): Long {
            // A divisor with the high bit set is at least 2^63, so the unsigned quotient can only
            // be 0 or 1.
            if (divisor < 0L) {
                return if (compareUnsigned(dividend, divisor) < 0) 0L else 1L
            }

            // When both values are non-negative, signed division already gives the unsigned
            // result. A zero divisor throws ArithmeticException here or on the next step.
            if (dividend >= 0) return dividend / divisor
            /*
             * Approximate the quotient and remainder
             */
            val quotient = (dividend ushr 1) / divisor shl 1
            // Halving the dividend with ushr makes it non-negative. Doubling the quotient
            // afterwards leaves the estimate at most one below the true quotient, and the
            // remainder decides that last step.
            val rem = dividend - quotient * divisor

            // Correct the approximation
            return quotient + if (compareUnsigned(rem, divisor) < 0) 0 else 1
        }

        /**
         * Remainder of an unsigned long division, computed with signed longs.
         */
        @JvmStatic
        fun remainderUnsigned(dividend: Long, divisor: Long): Long {
            // A divisor of at least 2^63 fits at most once, so at most one subtraction is needed.
            if (divisor < 0L) {
                return if (compareUnsigned(dividend, divisor) < 0) dividend else dividend - divisor
            }

            if (dividend >= 0) return dividend % divisor

            // This uses the same halve-and-double estimate as divideUnsigned, then subtracts the
            // divisor once more if the remainder is still too large.
            val rem = dividend - ((dividend ushr 1) / divisor shl 1) * divisor
            return rem - if (compareUnsigned(rem, divisor) < 0) 0L else divisor
        }

        @JvmStatic
        fun Hashtable<*, *>.copyHashtable(): Hashtable<Any?, Any?> {
            // This is a shallow copy: keys and values are shared with the source.
            val copy = Hashtable<Any?, Any?>()
            forEach { (key: Any?, value: Any?) ->
                copy[key] = value
            }
            return copy
        }

        /**
         * Converts an [ECParameterSpec] to [X962Parameters].
         *
         * @param spec the one to convert to an [X962Parameters]
         * @param withCompression not used
         *
         * @return an [X962Parameters]
         */
        @JvmStatic
        fun ECParameterSpec?.toEcDomainParameters(withCompression: Boolean): X962Parameters {
            val ecDomain: X962Parameters

            when {
                // This check runs before the null case, and a null receiver never matches it. A
                // name with no known OID is parsed as an OID string itself.
                this is ECNamedCurveSpec -> {
                    var oid = ECUtil.getNamedCurveOid(name)
                    if (oid == null) {
                        oid = ASN1ObjectIdentifier(name)
                    }

                    ecDomain = X962Parameters(oid)
                }

                this == null -> ecDomain = X962Parameters(DERNull.INSTANCE)

                else -> {
                    // Explicit parameters are rebuilt from the curve. The Int cofactor is widened
                    // to BigInteger.
                    val ecCurve: ECCurve = EC5Util.convertCurve(curve)
                    ecDomain = X962Parameters(
                        X9ECParameters(
                            ecCurve,
                            EC5Util.convertPoint(ecCurve, generator, withCompression),
                            order, BigInteger.valueOf(cofactor.toLong()),
                            curve.seed
                        )
                    )
                }
            }

            return ecDomain
        }

        /**
         * Reads the sign-in result carried by [intent] into a task.
         */
        @JvmStatic
        fun signedInAccountFromIntent(intent: Intent?): Task<GoogleSignInAccount> {
            val defaultStatus = Status.RESULT_INTERNAL_ERROR
            val result: SignInResult
            if (intent == null) {
                result = SignInResult(null, defaultStatus)
            } else {
                val status = intent.getParcelableExtra<Status>("googleSignInStatus")
                val account = intent.getParcelableExtra<android.os.Parcelable>("googleSignInAccount") as GoogleSignInAccount?
                // A present account always gets Status.RESULT_SUCCESS, whatever status the intent carries. A
                // missing account keeps the intent's status, or Status.RESULT_INTERNAL_ERROR if there is none.
                result = if (account == null) {
                    SignInResult(null, status ?: defaultStatus)
                } else {
                    SignInResult(account, Status.RESULT_SUCCESS)
                }
            }
            val resultStatus = result.status
            // A completed task needs both the status check to pass and a non-null account.
            // Anything else fails with an error built from the status.
            if (resultStatus.isSuccess) {
                val signedIn = result.account
                if (signedIn != null) {
                    return Tasks.forResult(signedIn)
                }
            }
            return Tasks.forException(ApiExceptionUtil.fromStatus(resultStatus))
        }

        /**
         * This uses system display metrics, not a Context's, so per-context configuration
         * overrides are ignored.
         */
        @JvmStatic
        fun pxFromDp(dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

        @JvmStatic
        fun pxFromSp(sp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

        @JvmStatic
        fun roundPxFromDp(dp: Int): Int =
            roundPxFromDp(dp.toFloat())

        /**
         * Converts dp to px, rounded to the nearest int.
         */
        private fun roundPxFromDp(dp: Float): Int = Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics
            )
        )

        /**
         * Compares whether two [X500Name]s are equivalent disregarding the ordering.
         *
         * @param first its candidate-entry values will be matched against those found in [last]
         * @param last its candidate-entry values will be matched against those found in [first]
         *
         * @return `true` if the entries are equal
         */
        @JvmStatic
        fun equalsUnordered(first: X500Name, last: X500Name): Boolean {
            val candidates = arrayOfNulls<RDN>(first.rdNs.size)
            System.arraycopy(first.rdNs, 0, candidates, 0, candidates.size)

            val evidences = arrayOfNulls<RDN>(last.rdNs.size)
            System.arraycopy(last.rdNs, 0, evidences, 0, evidences.size)

            // Equal sizes together with one distinct evidence per candidate make this a one-to-one
            // match.
            if (candidates.size != evidences.size) return false
            if (candidates.isEmpty()) return true

            // Search from the end when the first components differ in type
            val reverse = if (candidates[0]!!.first != null && evidences[0]!!.first != null) {
                candidates[0]!!.first.type != evidences[0]!!.first.type
            } else {
                false
            }

            candidateLoop@ for (i in candidates.indices) {
                val candidate = candidates[i]!!

                // Direction only changes which of several matching entries is consumed first.
                if (reverse) {
                    for (j in evidences.indices.reversed()) {
                        val evidence = evidences[j]
                        if (evidence == null || !matchEntry(candidate, evidence)) continue

                        // Mark that we've accounted for this entry
                        // (we set these to null)
                        evidences[j] = null
                        continue@candidateLoop
                    }
                    return false
                }

                for (j in evidences.indices) {
                    val evidence = evidences[j]
                    if (evidence == null || !matchEntry(candidate, evidence)) continue

                    // Mark that we've accounted for this entry
                    // (we set these to null)
                    evidences[j] = null
                    continue@candidateLoop
                }
                return false
            }
            return true
        }

        /**
         * Checks if two [RDN]s are equivalent.
         *
         * @param one its values will be matched against those found in [another]
         * @param another the candidate [RDN]
         *
         * @return `true` if the entries are equal
         */
        @JvmStatic
        fun matchEntry(one: RDN, another: RDN): Boolean {
            // Multi-valued components are compared pair by pair in position, so their internal
            // order matters. Mixing a multi-valued and a single-valued component never matches.
            if (one.isMultiValued) {
                if (another.isMultiValued) {
                    val oneEntry = one.typesAndValues
                    val anotherEntry = another.typesAndValues
                    if (oneEntry.size == anotherEntry.size) {
                        // same type, same size
                        for (i in oneEntry.indices)
                            if (!X500Attributes.pairsEqual(oneEntry[i], anotherEntry[i]))
                                return false
                        return true
                    }
                }
            } else if (!another.isMultiValued) {
                return X500Attributes.pairsEqual(one.first, another.first)
            }

            return false
        }

        @JvmStatic
        fun getAnonymousDeviceId(context: Context): String {
            val executor: ScheduledThreadPoolExecutor = AppEventsState.backgroundExecutor
            // The unlocked check is a fast path for an already set value. The check is repeated
            // under the lock so that only one thread loads or generates the value.
            if (AppEventsState.anonymousAppDeviceGUID == null) {
                synchronized(AppEventsState.staticLock) {
                    if (AppEventsState.anonymousAppDeviceGUID == null) {
                        val stored = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                            .getString("anonymousAppDeviceGUID", null)
                        if (!CrashGuard.isCrashing(AppEventsState::class.java)) {
                            try {
                                AppEventsState.anonymousAppDeviceGUID = stored
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(AppEventsState::class.java, e)
                            }
                        }
                        // A value is generated only when none was loaded, and it is then
                        // persisted. apply() writes in the background, so the value is returned
                        // before it reaches disk.
                        if (AppEventsState.anonymousAppDeviceGUID == null) {
                            val uuid = UUID.randomUUID()
                            val generated = "XZ$uuid"
                            if (!CrashGuard.isCrashing(AppEventsState::class.java)) {
                                try {
                                    AppEventsState.anonymousAppDeviceGUID = generated
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(AppEventsState::class.java, e)
                                }
                            }
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                                .putString("anonymousAppDeviceGUID", AppEventsState.anonymousAppDeviceGUID).apply()
                        }
                    }
                }
            }
            // If CrashGuard skipped both assignments, no value exists and this throws.
            return AppEventsState.anonymousAppDeviceGUID ?: throw IllegalStateException("Required value was null.")
        }

        /**
         * Draws one line of words, spreading the extra width over the stretchable gaps
         * when [justify] is set and the line doesn't end a paragraph.
         */
        @JvmStatic
        fun drawTextLine(
            canvas: Canvas,
            text: String,
            textLine: TextLine,
            maxWidth: Float,
            spaceWidth: Float,
            paint: TextPaint,
            justify: Boolean
        ) {
            // An empty line draws nothing; words.last() below would also throw on it.
            if (textLine.words.isEmpty()) {
                return
            }
            val words = textLine.words
            val hyphenated = words.last().hyphenated
            var x = 0.0f
            val extraSpace: Float
            // Only justified lines that don't end a paragraph are stretched. For example, maxWidth
            // 300, textWidth 270 and 3 stretchable words give 10 extra each.
            if (!textLine.endOfParagraph && justify) {
                // With no stretchable words the quotient is infinite or NaN, but it is never used,
                // since only stretchable words add it.
                val gaps = words.count { it.stretchable }
                val textWidth = textLine.textWidth
                extraSpace = if (hyphenated) {
                    (maxWidth - paint.measureText("-") - textWidth) / gaps
                } else {
                    (maxWidth - textWidth) / gaps
                }
            } else {
                extraSpace = 0.0f
            }
            // ascent() is negative above the baseline, so its absolute value places the baseline
            // below top.
            val ascent = Math.abs(paint.ascent())
            val baseline = textLine.top + ascent
            for (word in words) {
                if (word.hasLeadingSpace) {
                    x += spaceWidth
                }
                canvas.drawText(word.text, 0, word.length, x, baseline, paint)
                if (word.stretchable) {
                    x = word.width + extraSpace + x
                } else {
                    x += word.width
                }
            }
            if (hyphenated) {
                // The hyphen goes at the pen position after the last word.
                canvas.drawText("-", x, baseline, paint)
            }
        }

    }

}
