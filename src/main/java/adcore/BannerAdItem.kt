package adcore

import adsupport.AdGlobals

/** Entry point of the ad code's shared state. */
class BannerAdItem private constructor() {
    @JvmField
    val globals = AdGlobals()

    companion object {
        @JvmField
        val instance = BannerAdItem()
    }
}
