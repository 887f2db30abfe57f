package adstub

/**
 * The ad manager of the ads stand-in: it loads nothing and tells [listener] so.
 */
class StubAdManager {
    @JvmField
    var listener: AdLoadListener? = null
}
