package com.lanmevia.i18n.app.ui.bookdetail

/* The rows of the book detail list, under the names its click handler tells them apart by. */
internal typealias RelatedBookItem = BookDetailHeaderItem
internal typealias RecommendBookItem = BookDetailCommentItem
internal typealias TopicItem = BookDetailChapterItem
