package media

/**
 * What a media picker offers: images only, or any media.
 */
sealed class MediaType

/** Images only (MIME type image/). */
object ImageMedia : MediaType()

/** Any media type. */
object AllMedia : MediaType()
