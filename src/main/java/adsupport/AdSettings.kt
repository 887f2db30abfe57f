package adsupport

/** Settings of the ad code; the stand-in ads have no ad unit configured. */
class AdSettings {
    @JvmField
    var adUnitId: String? = null
}
