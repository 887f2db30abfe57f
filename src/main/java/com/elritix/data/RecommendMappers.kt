/*
 * Turns the recommendation, genre, topic and end-page network models into the app models the
 * screens use. Most book data goes through BookModel.toBookInfo, which the recommend sections and
 * Recommend2BookModel.toBookInfo all call, so a change there reaches every list. Where the server
 * may fill either of two fields, the first field is used unless it is empty or 0, and then the
 * second is used. Each BookInfo gets syncTime set to the current epoch seconds at mapping time, an
 * empty trace, and inShelf and hasUpdate false, so shelf state has to be set after mapping.
 */
package com.elritix.data

import app.model.BookInfo
import app.model.BookTopic
import app.model.EndPageBook
import app.model.EndPageChapterContent
import app.model.GenreItem
import app.model.Recommend
import app.model.TopicBook
import app.network.mapper.toImage
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.Recommend2BookModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.TopicBookModel
import com.elritix.domain.model.Image

// The recommendation replies as the screens show them.

internal fun BookModel.toBookInfo(): BookInfo = BookInfo(
    id = id,
    classId = classId,
    sectionId = sectionId,
    name = name,
    authorName = authorName.ifEmpty { author?.name.orEmpty() },
    subcategory = subcategory.ifEmpty { subclassName },
    intro = intro,
    shortIntro = shortIntro,
    label = label,
    updateTime = updateTime,
    chapterCount = chapterCount,
    wordCount = wordCount,
    lastChapterTitle = lastChapterTitle,
    lastChapterId = lastChapterId,
    status = status,
    category = category.ifEmpty { className },
    tags = tags,
    whole = whole,
    voteCount = voteCount,
    readCount = readCount,
    trace = "",
    ageClass = ageClass,
    cover = cover?.let { Image(it.vert) },
    syncTime = System.currentTimeMillis() / 1000,
    inShelf = false,
    score = score,
    scoreText = scoreText,
    totalReads = totalReads,
    badgeText = badgeText,
    badgeType = badgeType,
    copyright = copyright,
    authorNickName = author?.nickName.orEmpty(),
    evaluation = evaluation,
    commentCount = commentCount,
    favoriteCount = favoriteCount,
    sourceType = sourceType,
    recommendText = recommendText,
    extraInfo = extraInfo,
    authorHomeLink = authorHomeLink,
    freeType = freeType,
    isShortStory = storyType == 2,
    bookSection = sectionId,
    hasUpdate = false,
    bookStatusDesc = bookStatusDesc
)

/**
 * Only title, type, books, expireTime and limit are passed, so every other Recommend field keeps
 * its constructor default.
 */
internal fun RecommendModel.toRecommend(): Recommend = Recommend(
    title = title,
    type = type,
    books = books.map { it.toBookInfo() },
    expireTime = expireTime,
    limit = limit
)

/**
 * A store section also carries name, subtitle, moreLink as footer, sort as sortId and position as
 * index; StoreMappers.toRecommends and userVipRecommendsFunction both map their sections through
 * this function.
 */
internal fun StoreRecommendModel.toRecommendSection(): Recommend = Recommend(
    name = name,
    title = title,
    subtitle = subTitle,
    footer = moreLink,
    type = type,
    sortId = sort,
    books = books.map { it.toBookInfo() },
    index = position,
    expireTime = expireTime,
    limit = limit
)

/**
 * The books list is used unless it is empty, and then the items list is used: books = [] with
 * items = [a, b] gives two BookInfo built from a and b.
 */
internal fun Recommend2Model.toRecommend(): Recommend = Recommend(
    title = title,
    type = type,
    books = (books.ifEmpty { items }).map { it.toBookInfo() },
    expireTime = expireTime,
    limit = limit
)

/**
 * A minimal BookModel is built from the seven fields this model has and then run through
 * BookModel.toBookInfo, so every other BookInfo field comes from BookModel's defaults. className
 * is passed so that toBookInfo can fall back to it when category is empty.
 */
internal fun Recommend2BookModel.toBookInfo(): BookInfo =
    BookModel(
        id = bookId, name = name, intro = intro, authorName = authorName, cover = cover, label = label,
        className = className
    ).toBookInfo()

/**
 * Each genre is tagged with the caller's section, and an empty list gives an empty list.
 */
internal fun List<GenreModel>.toGenre(section: Int): List<GenreItem> =
    map { GenreItem(it.id, it.name, it.image, section) }

/**
 * Each field uses its first source unless that is empty or 0: bookNum = 0 with bookCount = 12
 * gives 12, and an empty topicCover is replaced by image.
 */
internal fun BookTopicModel.toBookTopic(): BookTopic = BookTopic(
    id = id,
    topicName = topicName.ifEmpty { title },
    shortName = shortName,
    intro = intro,
    addTime = addTime,
    addTimeSeconds = addTimeSeconds,
    topicCover = topicCover.ifEmpty { image },
    bookNum = if (bookNum != 0) bookNum else bookCount,
    readNum = readNum,
    userNum = userNum
)

/**
 * The arguments are positional, so their order must match TopicBook's constructor. The cover goes
 * through toImage, not Image(vert) as in the other mappers.
 */
internal fun TopicBookModel.toTopicBook(): TopicBook = TopicBook(
    id, topicId, bookId, topicBookName, classId, intro, shortIntro, sequence, label, name, className,
    bookSubclass, status, wordCount, cover?.toImage(), voteNumber, readNumber, userNum
)

/**
 * One page of end-page recommendations: the recommended book and the previews of its first
 * chapters.
 */
internal fun EndPageBookModel.toEndPageBook(page: Int): EndPageBook {
    // If the book is missing, a default BookModel stands in for it, so the page still builds with
    // default fields and the chapter previews are still mapped.
    val book = book ?: BookModel()
    return EndPageBook(
        id = book.id,
        title = book.name,
        subclass = book.subclassName,
        recommend = book.recommendText,
        comment = book.intro,
        readNum = book.readNum,
        cover = book.cover?.let { Image(it.vert) },
        contents = chapters.map { EndPageChapterContent(it.chapterId, it.title, it.content) },
        // The end page asks one book a page, so there are as many pages as books recommended.
        pageCount = total
    )
}
