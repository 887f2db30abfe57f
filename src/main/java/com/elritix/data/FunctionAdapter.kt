package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The kind value never changes behaviour: every branch of accept and apply calls function with the
 * same argument, so kind only tags the instance.
 */
internal class FunctionAdapter<T : Any, R : Any>(@JvmField val kind: Int ,@JvmField val function: (T) -> R) : Consumer<T>, Function<T, R>{
    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: T) {
        when(kind){
            0 -> function(p0)
            3 -> function(p0)
            5 -> function(p0)
            7 -> function(p0)
            13 -> function(p0)
            16 -> function(p0)
            20 -> function(p0)
            22 -> function(p0)
            else -> function(p0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: T): R {
        return when(kind){
            1 -> function(p0) as R
            2 -> function(p0) as R
            4 -> function(p0) as R
            6 -> function(p0) as R
            8 -> function(p0) as R
            9 -> function(p0) as R
            10 -> function(p0) as R
            11 -> function(p0) as R
            12 -> function(p0) as R
            14 -> function(p0) as R
            15 -> function(p0) as R
            17 -> function(p0) as R
            18 -> function(p0) as R
            19 -> function(p0) as R
            21 -> function(p0) as R
            23 -> function(p0) as R
            24 -> function(p0) as R
            25 -> function(p0) as R
            27 -> function(p0) as R
            28 -> function(p0) as R
            else -> function(p0) as R
        }
    }
}
