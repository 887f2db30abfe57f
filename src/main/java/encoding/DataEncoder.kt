package encoding

/** Glide's encoder: writes data to a cache file. */
typealias DataEncoder = com.bumptech.glide.load.Encoder<Any>
