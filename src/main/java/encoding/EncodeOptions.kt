package encoding

/** Glide's request options handed to an encoder. */
typealias EncodeOptions = com.bumptech.glide.load.Options
