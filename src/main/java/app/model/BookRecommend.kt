/*
 * Carries one list of untyped items together with four separate title strings for book groups.
 */
package app.model

data class BookRecommend(
        val list: ArrayList<Any>,
        val dedicatedBookTitle: String,
        val freelimitBookTitle: String,
        val adsFreelimitBookTitle: String,
        val ordinaryBookTitle: String
)
