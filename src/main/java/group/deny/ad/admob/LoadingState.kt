package group.deny.ad.admob

/**
 * Where an ad (or the ads of a page) stands: nothing asked yet, loading, ready to show, or the
 * load failed.
 */
enum class LoadingState {
    NONE,
    LOADING,
    LOADED,
    FAILED,
}
