package yh

/**
 * One H5 page the app may pop up: its link, how long after start it may show, how many more
 * times it may show (showNum) and the random delay range (minDelay..maxDelay seconds) before it
 * is hidden again. rules holds targeting rules; only pages without rules are rotated.
 */
data class H5PageConfig(
    val id: Int,
    val link: String,
    val startDelay: Int,
    val showNum: Int,
    val minDelay: Int,
    val maxDelay: Int,
    val type: Int,
    val flag: Int,
    val rules: String,
)
