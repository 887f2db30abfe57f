/*
 * Pairs a Book with one user's spend on it: coin and premium totals are Ints, while site, chapter
 * count and time are Strings. The whole_subscribe value is kept as an Int.
 */
package com.evbetor.app.data.pojo

import com.google.gson.a.c

class SubscribeRecord(
    var book:Book,
    @c(a = "user_id")
    var userId: String,

    @c(a = "book_id")
    var bookId: String,

    @c(a = "total_cost_coin")
    var totalCoin: Int,

    @c(a = "total_cost_premium")
    var totalPremium: Int,

    @c(a = "cost_site")
    var costSite: String,

    @c(a = "cost_num")
    var chapterCount: String,

    @c(a = "cost_time")
    var time: String,

    @c(a = "whole_subscribe")
    var wholeSubscribe: Int
){
    /**
     * Holds the constants 0 and 1, named for chapter and whole-book subscription, which share the
     * Int type of wholeSubscribe.
     */
    companion object{
        const val SUBSCRIBE_CHAPTER = 0
        const val SUBSCRIBE_BOOK = 1
    }
}
