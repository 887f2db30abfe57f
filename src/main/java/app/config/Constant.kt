package app.config

/** Where the app's own H5 pages are served. */
object Constant {
    /** The H5 host; its subdomains serve the app's pages too. */
    const val H5_BASE_HOST = "h5host.example"

    /** The base that the app's "h5" links open on (UriRouter), and that of its CDN links ("h5cdn"). */
    const val H5_BASE_URL = "https://web.example/v1/"
    const val H5_BASE_URL_CDN = "https://web.example/v1/"
}
