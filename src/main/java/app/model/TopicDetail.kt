package app.model

/**
 * One topic's page: the topic (null when the server leaves it out) and its books, in the
 * topic's order.
 */
data class TopicDetail(
    val topic: BookTopic?,
    val books: List<TopicBook>
)
