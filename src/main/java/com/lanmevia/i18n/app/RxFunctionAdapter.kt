/*
 * A single RxJava callback object whose one-argument apply is chosen by the kind given at
 * construction, so one class can act as an error logger, a scheduler factory, an error-to-Resource
 * mapper, an empty-list source and a three-way combiner. Most kinds turn a Throwable into a
 * Resource holding an ErrorState and null data, and a few return an empty list or unwrap a
 * Resource's list. The three-argument apply ignores kind and builds a successful HomePage
 * Resource. The casts are unchecked, so an input of the wrong type fails with ClassCastException
 * inside the stream.
 */
package com.lanmevia.i18n.app

import android.os.Handler
import android.os.Looper
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.ui.bookstore.HomePage
import resource.ErrorState
import resource.Resource
import resource.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3

// kind selects which mapping apply() performs
@Suppress("UNCHECKED_CAST")
class RxFunctionAdapter(val kind: Int) : Function<Any, Any>, Consumer<Any>,
    Function3<Any, Any, Any, Any> {
    /**
     * As a Consumer it only prints the stack trace; any value that is not a Throwable makes the
     * cast throw ClassCastException.
     */
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }

    /**
     * The when covers 0 to 28 with 9 and 24 absent, so those two, negative kinds and anything
     * above 28 fall to else, which maps a Throwable to an error Resource in the same way as the
     * numbered error kinds.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            // asynchronous scheduler on the main looper
            0 -> {
                // Kind 0 ignores t and returns a scheduler for the main thread; if there is no
                // main looper, the null check throws before AndroidSchedulers.from is reached.
                val mainLooper = Looper.getMainLooper()
                    ?: throw NullPointerException("looper == null")
                // Passing true makes the scheduler post asynchronous messages, so its work is not
                // held back by synchronization barriers in the main looper's queue.
                AndroidSchedulers.from(mainLooper, true)
            }
            // Every error kind runs the same steps. AppUtils builds two values from the throwable,
            // and these become the arguments of an ErrorState inside a Resource whose data is
            // null. Kinds 2 to 4, 10 to 23, 25, 26, 28 and else differ from this branch only in
            // their local names. For example, kind 1 given an IOException returns
            // Resource(ErrorState(value from getErrorCodeChecked, value from getErrorDescription),
            // null).
            1 -> (t as Throwable).let { it: Throwable ->
                val cont = AppUtils.getErrorCodeChecked(t, "it", t)
                val err = AppUtils.getErrorDescription("desc", it)
                Resource(
                    ErrorState(cont, err),
                    null
                )
            }
            2 -> (t as Throwable).let { it2: Throwable ->
                val cont2 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err2 = AppUtils.getErrorDescription("desc", it2)
                Resource(
                    ErrorState(cont2, err2),
                    null
                )
            }
            3 -> (t as Throwable).let { it3: Throwable ->
                val cont3 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err3 = AppUtils.getErrorDescription("desc", it3)
                Resource(
                    ErrorState(cont3, err3),
                    null
                )
            }
            4 -> (t as Throwable).let { it4: Throwable ->
                val cont4 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err4 = AppUtils.getErrorDescription("desc", it4)
                Resource(
                    ErrorState(cont4, err4),
                    null
                )
            }
            // Kinds 5, 6, 8 and 27 ignore t and return the same empty list whatever the input.
            5 -> emptyList<Nothing>()
            6 -> emptyList<Nothing>()
            // Kind 7 unwraps a Resource's data; null data, or data that is not a List, makes the
            // cast throw, so callers must pass a Resource that already holds a list.
            7 -> (t as Resource<*>).data as List<*>
            8 -> emptyList<Nothing>()
            10 -> (t as Throwable).let { it5: Throwable ->
                val cont5 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err5 = AppUtils.getErrorDescription("desc", it5)
                Resource(
                    ErrorState(cont5, err5),
                    null
                )
            }
            11 -> (t as Throwable).let { it6: Throwable ->
                val cont6 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err6 = AppUtils.getErrorDescription("desc", it6)
                Resource(
                    ErrorState(cont6, err6),
                    null
                )
            }
            12 -> (t as Throwable).let { it7: Throwable ->
                val cont7 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err7 = AppUtils.getErrorDescription("desc", it7)
                Resource(
                    ErrorState(cont7, err7),
                    null
                )
            }
            13 -> (t as Throwable).let { it8: Throwable ->
                val cont8 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err8 = AppUtils.getErrorDescription("desc", it8)
                Resource(
                    ErrorState(cont8, err8),
                    null
                )
            }
            14 -> (t as Throwable).let { it9: Throwable ->
                val cont9 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err9 = AppUtils.getErrorDescription("desc", it9)
                Resource(
                    ErrorState(cont9, err9),
                    null
                )
            }
            15 -> (t as Throwable).let { it10: Throwable ->
                val cont10 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err10 = AppUtils.getErrorDescription("desc", it10)
                Resource(
                    ErrorState(cont10, err10),
                    null
                )
            }
            16 -> (t as Throwable).let { it11: Throwable ->
                val cont11 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err11 = AppUtils.getErrorDescription("desc", it11)
                Resource(
                    ErrorState(cont11, err11),
                    null
                )
            }
            17 -> (t as Throwable).let { it12: Throwable ->
                val cont12 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err12 = AppUtils.getErrorDescription("desc", it12)
                Resource(
                    ErrorState(cont12, err12),
                    null
                )
            }
            18 -> (t as Throwable).let { it13: Throwable ->
                val cont13 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err13 = AppUtils.getErrorDescription("desc", it13)
                Resource(
                    ErrorState(cont13, err13),
                    null
                )
            }
            19 -> (t as Throwable).let { it14: Throwable ->
                val cont14 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err14 = AppUtils.getErrorDescription("desc", it14)
                Resource(
                    ErrorState(cont14, err14),
                    null
                )
            }
            20 -> (t as Throwable).let { it15: Throwable ->
                val cont15 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err15 = AppUtils.getErrorDescription("desc", it15)
                Resource(
                    ErrorState(cont15, err15),
                    null
                )
            }
            21 -> (t as Throwable).let { it16: Throwable ->
                val cont16 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err16 = AppUtils.getErrorDescription("desc", it16)
                Resource(
                    ErrorState(cont16, err16),
                    null
                )
            }
            22 -> (t as Throwable).let { it17: Throwable ->
                val cont17 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err17 = AppUtils.getErrorDescription("desc", it17)
                Resource(
                    ErrorState(cont17, err17),
                    null
                )
            }
            23 -> (t as Throwable).let { it18: Throwable ->
                val cont18 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err18 = AppUtils.getErrorDescription("desc", it18)
                Resource(
                    ErrorState(cont18, err18),
                    null
                )
            }
            25 -> (t as Throwable).let { it19: Throwable ->
                val cont19 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err19 = AppUtils.getErrorDescription("desc", it19)
                Resource(
                    ErrorState(cont19, err19),
                    null
                )
            }
            26 -> (t as Throwable).let { it20: Throwable ->
                val cont20 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err20 = AppUtils.getErrorDescription("desc", it20)
                Resource(
                    ErrorState(cont20, err20),
                    null
                )
            }
            27 -> emptyList<Nothing>()
            28 -> (t as Throwable).let { it21: Throwable ->
                val cont21 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err21 = AppUtils.getErrorDescription("desc", it21)
                Resource(
                    ErrorState(cont21, err21),
                    null
                )
            }
            else -> (t as Throwable).let { it22: Throwable ->
                val cont22 = AppUtils.getErrorCodeChecked(t, "it", t)
                val err22 = AppUtils.getErrorDescription("desc", it22)
                Resource(
                    ErrorState(cont22, err22),
                    null
                )
            }
        }
    }

    /**
     * Combines three results into a HomePage: the first argument is taken as banners, the second
     * as navigations and the third as more picks, in that order, and kind plays no part.
     */
    override fun apply(t0: Any, t1: Any, t2: Any): Any {
        // The List<Nothing> casts check only that each argument is a List; element types are not
        // checked at this point.
        val banners = t0 as List<Nothing>
        val navigations = t1 as List<Nothing>
        val morePicks = t2 as List<Nothing>
        // Each call yields a Resource with SuccessState.DEFAULT; this method never produces an
        // ErrorState, and an argument that is not a list has already thrown ClassCastException at
        // the casts above.
        return Resource(
            SuccessState.DEFAULT,
            HomePage(banners, navigations, morePicks)
        )
    }
}
