/*
 * As a data class, it gives value-based equals, hashCode and copy over type and name.
 */
package com.evbetor.app.data.pojo

data class RankingType(
    val type: String,
    val name: String
)
