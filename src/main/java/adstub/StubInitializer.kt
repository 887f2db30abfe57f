package adstub

/**
 * The ads SDK initializer of the stand-in: no adapter is initialized, so [statusListener] gets an
 * empty status list.
 */
class StubInitializer {
    @JvmField
    var statusListener: InitStatusListener? = null
}
