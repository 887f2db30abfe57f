/*
 * Wraps the JSON data array as a list of the imported app.model.ProductDetail and defaults to an
 * empty list.
 */
package com.evbetor.app.data.pojo

import app.model.ProductDetail
import com.google.gson.annotations.SerializedName

class ProductConfig(@SerializedName(value = "data")
                    val data: List<ProductDetail> = emptyList())
