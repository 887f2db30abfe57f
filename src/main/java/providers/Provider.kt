package providers

/** javax.inject provider of a value. */
typealias Provider = javax.inject.Provider<Any>
