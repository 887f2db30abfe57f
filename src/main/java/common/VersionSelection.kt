package common

/** The versions found and the one chosen: -1 local, 1 remote, 0 none. */
class VersionSelection {
    @JvmField
    var localVersion: Int = 0

    @JvmField
    var remoteVersion: Int = 0

    @JvmField
    var selection: Int = 0
}
