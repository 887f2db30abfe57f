package session

/**
 * The Retrofit service an ApiHolder of type 8 is built with. No code of the app calls an endpoint
 * of it, so it declares none.
 */
interface SessionApi
