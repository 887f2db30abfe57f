package com.elritix.data.network.model

import shelf.CloudBookShelfItem

/**
 * A folder on the server-side shelf: its id, place in the shelf order, update count and books.
 */
data class CloudBookShelfFolderModel(
    val id: String,
    val sortOrder: Float = 0f,
    val updateCount: Int = 0,
    val books: List<CloudBookShelfModel> = emptyList()
) : CloudBookShelfItem
