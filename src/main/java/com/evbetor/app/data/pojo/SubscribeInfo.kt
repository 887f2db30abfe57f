package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * Data class equality covers title, summary, price and Whole together.
 */
data class SubscribeInfo(
        @c(a = "title")
        val title: String,
        @c(a = "summary")
        val summary: String,
        @c(a = "price")
        val price: Int,
        @c(a = "whole_subscribe")
        val Whole: Int,
)
