package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * Without an argument, data starts as an empty list rather than null.
 */
class ProductConfig(@c(a = "data")
                    val data: List<ProductDetail> = emptyList())
