package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * Costs and bookId are Strings, so convert them before numeric use.
 */
class Reward(
    @c(a = "id")
    var id: String,

    @c(a = "cost_time")
    var costTime: String,

    @c(a = "cost_coin")
    var costCoin: String,

    @c(a = "cost_premium")
    var costPremium: String,

    @c(a = "book_id")
    var bookId: String,

    @c(a = "book_name")
    var bookName: String
)
