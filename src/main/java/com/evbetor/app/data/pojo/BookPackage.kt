package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * Costs are held as text, so convert before arithmetic or comparison.
 */
class BookPackage (
    @c(a = "id")
    var id: String,

    @c(a = "cost_time")
    var costTime: String,

    @c(a = "cost_coin")
    var costCoin: String,

    @c(a = "cost_premium")
    var costPremium: String,

    @c(a = "package_id")
    var packageId: String,

    @c(a = "package_name")
    var packageName: String
)
