package com.evbetor.app.common.config

/**
 * Where a page of a list stands: loading, loaded (COMPLETE), loaded with nothing (EMPTY), failed
 * (ERROR), or failed for want of a network (NET_ERROR).
 */
enum class PageState {
    LOADING,
    COMPLETE,
    EMPTY,
    ERROR,
    NET_ERROR
}
