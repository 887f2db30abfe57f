package loading

/** An androidx Loader. */
typealias DataLoader = androidx.loader.content.Loader<Any?>
