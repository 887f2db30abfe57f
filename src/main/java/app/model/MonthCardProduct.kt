/*
 * Holds two lists of Any; callers must cast their elements.
 */
package app.model

import java.util.ArrayList

data class MonthCardProduct(
        val list: ArrayList<Any>,
        val cardList: ArrayList<Any>
)
