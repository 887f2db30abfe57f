package taskhelpers

/** The finished-task helpers. */
typealias RemoteConfigHolder = remoteconfig.RemoteConfigHolder
