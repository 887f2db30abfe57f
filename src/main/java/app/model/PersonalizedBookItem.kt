package app.model

import com.elritix.domain.model.Image

//个性化推荐 列表
data class PersonalizedBookItem(
        val bookId: Int,
        val bookName: String,
        val cover: Image?,
        val chapterPre4: ChapterPreList,
        val chapter1Content: String,
        val bookStatus: Int,
        val bookSubclassName: String,
        val bookTag: String,
        val bookIntro: String,
        val totalPv: String,
        val sourceTotalPv: Int,
        val bookSubclassId: Int
)
