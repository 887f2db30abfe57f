package yh

/**
 * The H5 popup settings of a user: md5 of the server config, the interval between popups and the
 * cycle (seconds) after which show counts reset, whether images are blocked, and the pages.
 */
data class H5ResourceConfig(
    val md5: String,
    val intervalTime: Int,
    val cycleTime: Int,
    val blockImage: Boolean,
    val pageConfig: List<H5PageConfig>,
)
