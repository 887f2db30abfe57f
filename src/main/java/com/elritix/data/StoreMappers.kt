/*
 * Maps the book store's navigation, banner, section and book-list replies to app models. Sections
 * and books reuse toRecommendSection and toBookInfo, so store books have the same shape as
 * recommended ones.
 */
package com.elritix.data

import app.model.Banner
import app.model.BookInfo
import app.model.NavigationItem
import app.model.Recommend
import app.model.UpdateBookList
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UpdateBookListModel

// The book store replies as the store pages show them.

internal fun StoreNavigationModel.toNavigationItem(type: Int): NavigationItem =
    NavigationItem(id, name, icon, link, type, color)

/**
 * The numeric id and type become strings, and an empty desc is replaced by title.
 */
internal fun BannerModel.toBanner(): Banner =
    Banner(id.toString(), cover, type.toString(), bookId, link, desc.ifEmpty { title }, popPosition)

internal fun List<StoreRecommendModel>.toRecommends(): List<Recommend> = map { it.toRecommendSection() }

internal fun List<BookModel>.toBookInfos(): List<BookInfo> = map { it.toBookInfo() }

/**
 * The list keeps its title, and its books go through toBookInfo.
 */
internal fun UpdateBookListModel.toUpdateBookList(): UpdateBookList = UpdateBookList(title, books.toBookInfos())
