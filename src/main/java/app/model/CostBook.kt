package app.model

import com.elritix.domain.model.Image

//获取花费书籍
data class CostBook(
        val coin: Int,
        val premium: Int,
        val costNum: Int,
        val bookId: Int,
        val bookName: String,
        val authorName: String,
        val isDiscount: Boolean,
        val bookCover: Image?,
        val entireSubscription: Boolean,
        val costTime: Long,
        val section: Int
)
