package com.domain.model.entity

import app.model.RecommendBanner

/**
 * What a sign-in success dialog recommends: a banner, or else a list of books.
 */
data class SignRecommend(
    val banner: RecommendBanner?,
    val bookList: RecommendBookList?
)
