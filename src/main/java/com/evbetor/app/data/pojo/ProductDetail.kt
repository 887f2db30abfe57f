/*
 * Holds one product's id, name, price text, numeric priceValue, nullable premium and first and
 * recommend flags. Every parameter has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package com.evbetor.app.data.pojo

import com.google.gson.a.c

class ProductDetail(

    @c(a = "id") val id: String = "",

    @c(a = "name") val name: String = "",

    @c(a = "price") val price: String = "",

    @c(a = "priceValue") val priceValue: Int = 0,

    @c(a = "premium") val premium: String? = "",

    @c(a = "first") val first: Boolean = false,

    @c(a = "recommend") val recommend: Boolean = false
)
