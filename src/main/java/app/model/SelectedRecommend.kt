/*
 * Groups a type code and name with two lists of Any elements.
 */
package app.model

import java.util.ArrayList

data class SelectedRecommend(
        val type: Int,
        val name: String,
        val books: ArrayList<Any>,
        val recommends: ArrayList<Any>
)
