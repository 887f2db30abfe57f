package remote

/**
 * Holds the Retrofit service a data store talks to.
 */
class RemoteProvider(val api: Any)
