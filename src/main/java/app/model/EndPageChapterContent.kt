package app.model

//尾页章节内容
data class EndPageChapterContent(
        val id: Int,
        val title: String,
        val content: String
)
