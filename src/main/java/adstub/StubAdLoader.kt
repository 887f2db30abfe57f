package adstub

/**
 * An ad loader of the ads stand-in; its failures are reported to the listener of its [owner].
 */
class StubAdLoader(@JvmField val owner: StubAdManager)
