package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import app.model.TopicDetail

/** What the topic screen shows: a load under way, a topic without books, its books, or a failure. */
sealed class TopicState {
    object Loading : TopicState()
    object Empty : TopicState()
    data class Success(val detail: TopicDetail) : TopicState()
    data class Error(val code: Int, val message: String) : TopicState()
}
