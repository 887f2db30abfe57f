/*
 * Plain Int codes that name what kind of item a click came from; being const, they are inlined at
 * each use site, so changing a value means rebuilding its callers.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_helpers

object ItemClickType {
    const val MORE = 0
    const val BOOK = 1
    const val VOTE = 2
    const val ADD_COMMENT = 3
    const val OTHER_BOOK = 4
    const val BOOK_DETAIL_VIEW_ALL_COMMENT = 5

    const val BOOK_DETAIL_REPORT = 6
    const val BOOK_DETAIL_SEND_GIFT = 7
    const val BOOK_DETAIL_VIEW_TOP_FANS = 8
    const val BOOK_DETAIL_TAGS = 9
    const val BOOK_DETAIL_CATALOG = 10
    const val BOOK_DETAIL_AUTHOR_NAME = 11
    const val ADD_LIBRARY = 12

    const val PAYMENT_SKU_ITEM = 13
    const val PAYMENT_BANNER = 14
    const val PAYMENT_CHANNEL = 15
    const val BOOK_DETAIL_COMMENT_REPORT = 16
    const val PAYMENT_BOTTOM_VIEW_ALL = 17
    /**
     * Shares the value 17 with PAYMENT_BOTTOM_VIEW_ALL, so code comparing a type against either
     * constant matches both.
     */
    const val SEARCH_MORE = 17

    const val END_SEND_GIFT = 18
    const val END_VOTE = 19
    const val END_SHARE = 20
    const val END_FOLLOW = 21
    const val END_COUPON = 22

    const val BOOK_DETAIL_COMMENT_DELETE = 23
    const val BOOK_DETAIL_VOTE_TICKET = 24
    const val BOOK_DETAIL_AUTHOR_BOOK = 25
    const val PAYMENT_SINGLE_PURCHASE = 26

    const val HOME_SECTION = 27

    /**
     * No constant here takes the value 28.
     */
    const val PAYMENT_SKU_ITEM_POS = 29


}
