package com.lanmevia.i18n.app.ui.comment

class Function1Consumer<T, R>(
    val kind: Int,
    val function: Function1<T, R>
) : ri.g<T>, ri.i_2<T, R> {
    override fun accept(t: T) {
        function(t)
    }

    /**
     * Both kinds call the function the same way. The kind does not change the result.
     */
    override fun apply(t: T): R {
        return when (kind) {
            8 -> function(t) as R
            else -> function(t) as R
        }
    }
}
