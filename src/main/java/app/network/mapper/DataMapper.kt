/*
 * Converts network response models into the app's domain and entity objects, and also holds a few
 * unrelated static helpers: a pool of byte segments, little-endian int packing, end-icon tinting
 * for a TextInputLayout, a navigation intent for the VIP screen, primitive-to-boxed class lookup,
 * stack trace text, and building a bookshelf sync request. The conversions call one another, so
 * one top-level call can map a whole tree: toPaymentResult goes through toDialogRecommend, then
 * toStoreRecommend, then toBook and toImage, and toChapterDetailNew recurses through
 * toChapterDetail. The only shared mutable state is segmentPool with pooledByteCount, which
 * takeSegment and recycleSegment read and change only while holding the lock on
 * DataMapper::class.java. Most conversions pass arguments by position, so their order must follow
 * each target constructor.
 */
package app.network.mapper

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.elritix.data.network.model.ActAllModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AuthorModel
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookClubListModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterPreItemModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.LinkBannerModel
import com.elritix.data.network.model.ListDetailModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PrivilegeModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SelectBookModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.elritix.data.network.model.ImageModel
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint
import com.elritix.domain.model.DialogRecommend
import com.elritix.domain.model.PurchaseProduct.ProductType
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import com.elritix.domain.model.SelectBook
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.UserFeed

import content.ChapterContentDecoder
import entity.ActAll
import app.model.ActBanner
import app.model.ActivityResultModel
import app.model.AdsConfig
import entity.Author
import app.model.BadgeItem
import app.model.Benefits
import entity.BenefitsCard
import entity.BenefitsList
import app.model.BookInfo
import app.model.BookClubList
import entity.BookCover
import app.model.BookListInfo
import entity.BookReward
import entity.BookSubscription
import app.model.BookTopic
import entity.Channel
import app.model.AudioChapter
import entity.ChapterDetailNew
import app.model.ChapterPreEntry
import app.model.ComplaintChapter
import app.model.ComplaintChapterData
import entity.DialogEvent
import entity.DialogEventList
import entity.DialogRecommendBanner
import app.model.ExtendInfo
import app.model.FirstBuy
import com.elritix.domain.model.LinkBanner
import entity.ListDetail
import app.model.MemberPrivilege
import app.model.PaymentChannel
import app.model.PaymentChannelsPayList
import app.model.PaymentMessage
import app.model.PaymentOrder
import app.model.PaymentResult
import app.model.PremiumItem
import entity.PremiumBook
import entity.PrivilegeInfo
import app.model.PrivilegeItem
import app.model.PrizeItem
import entity.ProductItem
import app.model.RankBookEntity
import entity.RankTitle
import app.model.RankingBookListEntity
import app.model.RankingTabEntity
import app.model.RecentCollect
import app.model.Recommend
import entity.Recommend2
import app.model.RecommendBook
import entity.RecommendBookList
import app.model.SearchBook
import app.model.SelectedItem
import app.model.SelectedRecommend
import app.model.ShelfRecentCollect
import entity.StoreCategory
import entity.StoreCategoryNew
import entity.StoreNavigation
import entity.StoreRecommend
import entity.StoreRecommendBanner
import app.model.SubRecommend
import entity.TopTag
import entity.Topic
import entity.User
import app.model.UserBadge
import app.model.UserInfo
import entity.UserPrefer
import entity.UserVIPInfoDetail
import entity.UserVIPRecharge
import entity.UserVipOwner
import entity.VIPInfo
import app.model.WelfareTask
import preference.PreferenceSettings
import shelf.ShelfEntry

import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.util.Arrays

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import app.network.mapper.toPaymentOrder as toAppPaymentOrder
import app.network.mapper.toProductDetail as toAppProductDetail

abstract class DataMapper {

    /**
     * Subclass callback for a failed font lookup; the reason code is passed in as is and nothing
     * in this class reads it.
     */
    abstract fun onFontRetrievalFailed(reason: Int)

    /**
     * Subclass callback that receives the resolved Typeface and a flag set by the caller; nothing
     * in this class reads either value.
     */
    abstract fun onFontRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean)

    companion object {
        // Head of a singly linked stack of recycled segments, chained through Segment.next; null
        // means the pool is empty. Only takeSegment and recycleSegment touch it, and they do so
        // inside the class lock, so any other writer must take the same lock.
        @JvmField
        var segmentPool: Segment? = null

        // Counts 8192 for each segment in segmentPool and must stay in step with it.
        // recycleSegment keeps it at or below 65536, so the pool holds at most eight segments.
        @JvmField
        var pooledByteCount: Long = 0L

        /** Set by the video player while it keeps decoded video; VideoPreloader clears it through this. */
        @JvmField
        var bufferRef: Any? = null

        // This field and the three below are public, mutable defaults of 10. No code in this class
        // reads any of them, so changing them only affects code outside it.
        @JvmField
        var defaultPageSize = 10

        @JvmField
        var defaultBatchSize = 10

        @JvmField
        var defaultCacheSize = 10

        @JvmField
        var defaultQueueSize = 10

        // Some fields are derived from flags, and the rest are copied. vipType must be exactly 2
        // for isVipBook, isExclusive must be 1, wholeSubscribe must be the string "1", and
        // storyType 2 marks a short story. trace, inShelf and hasUpdate are always "", false and
        // false here, so callers that need other values must set them after mapping. authorName
        // fills both authorName and authorNickName, and sectionId fills both sectionId and
        // bookSection.
        @JvmStatic
        fun BookModel.toBook(): BookInfo {
            // A missing cover stays null. Otherwise it goes through toImage, as it does in the other
            // mappers here.
            val image = cover?.let { it.toImage() }
            // Sync time in whole seconds. Integer division drops the milliseconds, so 12_345 ms
            // becomes 12.
            val cacheTime = System.currentTimeMillis() / 1000L
            val authorModel = author
            // Both a missing author and an author whose name is null give "", so authorName is
            // never null.
            val authorName = authorModel?.toAuthor()?.name ?: ""
            // Any value other than 2, including 0, maps to false. The same strict equality is used
            // for exclusive below.
            val isVipBook = vipType == 2
            val authorLevel = authorModel?.level ?: 0
            val exclusive = isExclusive == 1
            return BookInfo(
                id = id, classId = classId, sectionId = sectionId, name = name, authorName = authorName,
                subcategory = subclassName, intro = intro, shortIntro = shortIntro, label = label,
                updateTime = updateTime, chapterCount = chapterCount, wordCount = wordCount,
                lastChapterTitle = lastChapterTitle, lastChapterId = lastChapterId, status = status,
                category = category, tags = tags, whole = wholeSubscribe == "1", voteCount = voteNumber, readCount = readNum,
                trace = "", ageClass = ageClass, cover = image, syncTime = cacheTime, inShelf = false,
                score = score, scoreText = scoreText, totalReads = totalPv, badgeText = badgeText,
                badgeType = bookType, copyright = copyright, authorNickName = authorName, evaluation = evaluation,
                commentCount = commentNum, favoriteCount = favoriteCount, sourceType = sourceType,
                recommendText = recommendText, extraInfo = extraInfo, authorHomeLink = authorHomeLink,
                freeType = freeType, isShortStory = storyType == 2, bookSection = sectionId,
                hasUpdate = false, bookStatusDesc = bookStatusDesc, isVipBook = isVipBook, authorLevel = authorLevel,
                exclusive = exclusive
            )
        }

        @JvmStatic
        fun BookClubListModel.toBookClubList(): BookClubList {
            // Keeps the server order of the lists. An empty lists gives a BookClubList with an
            // empty list.
            return BookClubList(lists.map { it.toListDetail() })
        }

        @JvmStatic
        fun BookRewardModel.toBookReward(): BookReward {
            // Positional arguments: swapping two fields of the same type would still compile, so
            // keep this order in line with the BookReward constructor.
            return BookReward(id, userId, time, userNick, userAvatar, message, rewardNum, vipLevel, giftId)
        }

        @JvmStatic
        fun BookSubscriptionModel.toBookSubscription(): BookSubscription {
            return BookSubscription(
                chapterIds, totalPrice, bookName, isAutoSubscribe, discountText, coinText, premiumText,
                dedicatedText
            )
        }

        @JvmStatic
        fun BookTopicModel.toBookTopic(): BookTopic {
            return BookTopic(id, title, intro, image, link, bookCount, tag, readNum, type, sort)
        }

        @JvmStatic
        fun SimpleChapterModel.toChapter(bookId: Int): AudioChapter {
            // bookId comes from the caller rather than from the model. The last field is always
            // -1L here.
            return AudioChapter(id, bookId, title, vip, price, -1L)
        }

        @JvmStatic
        fun ChapterPreItemModel.toChapterPreItem(): ChapterPreEntry {
            return ChapterPreEntry(id, title)
        }

        // status must be exactly 1 for success. detail is mapped unconditionally, so it must be
        // present. unlockHint and balance become null when they are absent. autoSubscribe counts
        // only when it is the string "1".
        @JvmStatic
        fun ChapterDetailNewModel.toChapterDetailNew(): ChapterDetailNew {
            val success = status == 1
            // Recursive: toChapterDetail also maps prev and next and runs ChapterContentDecoder on
            // each level's content, so this call can decode several chapters.
            val chapterDetail = detail.toChapterDetail()
            val hint = unlockHint?.let {
                ChapterUnlockHint(
                    it.discount, it.title, it.desc, it.showBuy, it.price, it.buttonText, it.unlockType,
                    it.waitTime, it.tip, it.remainNum
                )
            }
            val autoSubscribed = autoSubscribe == "1"
            val userBalance = balance?.let {
                Balance(it.coin, it.premium, it.dedicatedPremium, it.vipLevel, it.ticket, it.point)
            }
            return ChapterDetailNew(success, code, message, chapterDetail, hint, autoSubscribed, price, userBalance, bookId)
        }

        @JvmStatic
        fun ComplaintChapterModel.toComplaintChapter(): ComplaintChapter {
            // data is read without a null check, so the model must carry it.
            val chapterData = ComplaintChapterData(data.bookId, data.chapterId, data.complained)
            return ComplaintChapter(code, message, chapterData)
        }

        @JvmStatic
        fun LinkBannerModel.toLinkBanner(): LinkBanner {
            return LinkBanner(title, image, link)
        }

        @JvmStatic
        fun ListDetailModel.toListDetail(): ListDetail {
            // extendInfo, userInfo and listInfo are dereferenced directly and must be present.
            // Books are mapped through toSelectBook in order.
            val extend = ExtendInfo(extendInfo.isCollected, extendInfo.isOwner)
            val user = UserInfo(userInfo.userId, userInfo.nick, userInfo.avatar, userInfo.vipLevel, userInfo.level)
            val info = BookListInfo(
                listInfo.id, listInfo.bookCount, listInfo.title, listInfo.intro, listInfo.viewCount,
                listInfo.collectCount
            )
            return ListDetail(extend, user, info, books.map { it.toSelectBook() })
        }

        @JvmStatic
        fun PaymentChannelModel.toPaymentChannel(): PaymentChannel {
            // channelCode is turned into text, so a code of 7 becomes "7". The other fields are
            // copied by position.
            return PaymentChannel(
                channelCode.toString(), name, icon, sort, desc, isDefault, discountText, currency, payType, tag, status
            )
        }

        @JvmStatic
        fun PaymentChannelsPayListModel.toPaymentChannelsPayList(): PaymentChannelsPayList {
            // Both lists keep their server order. Products go through the package-level
            // toProductDetail, imported as toAppProductDetail, and not through toProductItem in
            // this class.
            val channelList = channels.map { it.toPaymentChannel() }
            val productList = products.map { it.toAppProductDetail() }
            return PaymentChannelsPayList(channelList, productList, defaultChannel, notice)
        }

        @JvmStatic
        fun PaymentOrderModel.toPaymentOrder(): PaymentOrder {
            // The import alias makes this call resolve to the package-level toPaymentOrder rather
            // than to this member of the same name.
            return toAppPaymentOrder()
        }

        @JvmStatic
        fun PaymentResultModel.toPaymentResult(): PaymentResult {
            // recommend must be present because it is mapped without a safe call. skuId is stored
            // as text.
            return PaymentResult(code, message, recommend.toDialogRecommend(), orderNo, skuId.toString())
        }

        @JvmStatic
        fun PremiumModel.toPremium(): PremiumItem {
            return PremiumItem(id, premium, remain, createTime, expireTime, title, type, desc, reason, status, link)
        }

        @JvmStatic
        fun PrivilegeModel.toPrivilege(): PrivilegeItem {
            // PrivilegeItem always gets -1 as its first value, whatever the model holds.
            return PrivilegeItem(-1, imageUrl, name, intro)
        }

        @JvmStatic
        fun PurchaseProductModel.toProductItem(): ProductItem {
            // product types 2, 4 and 6 are subscriptions
            val type = if (productType != 2 && productType != 4 && productType != 6) {
                // Only reached for product types other than 2, 4 and 6. Tags match exactly and are
                // case-sensitive. For example, type 1 with tag "activity" gives ACTIVITY, type 1
                // with tag "Activity" gives NONE, and type 4 with tag "recommend" gives
                // SUBSCRIPTION because the tag is never checked.
                when (tag) {
                    "recommend" -> ProductType.RECOMMEND
                    "activity" -> ProductType.ACTIVITY
                    else -> ProductType.NONE
                }
            } else {
                ProductType.SUBSCRIPTION
            }
            // The raw productType is passed as well, so the result carries both the derived
            // ProductType and the original number.
            return ProductItem(
                id, name, price, coin, isSelected, currencyCode, type, desc, premiumText, isFirstBuy, badge,
                discountText, giftText, productId, isVip, startTime, endTime, isLimited, isHot, image, premium,
                remainTime, sort, priceText, priceValue, currency, eventId, eventName, days, extraDays, subTitle,
                period, productType, isTrial, limitCount, buyCount
            )
        }

        @JvmStatic
        fun RankBookModel.toRankBook(): RankBookEntity {
            // A missing cover stays null; otherwise it goes through toImage, as in toBook.
            val image = cover?.let { it.toImage() }
            return RankBookEntity(
                bookId, sectionId, name, wordCount, status, intro, label, image, className, subclassName, tags,
                authorName, score, rankValue, rank, lastChapterTitle, readNum, badge, vipType, evaluation
            )
        }

        @JvmStatic
        fun RankingBookListModel.toRankingBookList(): RankingBookListEntity {
            // total is copied from the server as is and is not recomputed from books.size.
            return RankingBookListEntity(total, books.map { it.toRankBook() })
        }

        @JvmStatic
        fun RankingTabListModel.toRankingTabList(): RankingTabEntity {
            // Nested mapping: each tab's selects are converted in place, so tab order and select
            // order both follow the response.
            val tabList = tabs.map { tab ->
                val selectList = tab.selects.map {
                    RankingSelect(it.id, it.type, it.name, it.key, it.desc, it.icon)
                }
                RankingTab(tab.key, tab.name, selectList, tab.type, tab.icon, tab.sort, tab.desc)
            }
            return RankingTabEntity(tabList)
        }

        @JvmStatic
        fun RecentCollectModel.toRecentCollect(): RecentCollect {
            // Shelf entries are built directly from the model fields rather than through toBook,
            // so they carry none of the fields that toBook derives.
            val bookList = books.map {
                val image = it.cover?.let { cover -> cover.toImage() }
                ShelfRecentCollect(
                    it.bookId, it.sectionId, it.chapterId, it.name, it.authorName, it.status, it.intro, it.label,
                    image, it.score, it.className, it.wordCount, it.lastChapterTitle, it.readTime
                )
            }
            return RecentCollect(total, title, desc, bookList)
        }

        @JvmStatic
        fun Recommend2Model.toRecommend2(): Recommend2 {
            val bookList = books.map {
                val image = it.cover?.let { cover -> cover.toImage() }
                // Only seven book fields are kept, and the cover is converted the same way as in
                // toBook.
                RecommendBook(it.bookId, it.name, it.intro, it.authorName, image, it.label, it.className)
            }
            return Recommend2(title, bookList, type, expireTime, limit)
        }

        @JvmStatic
        fun RecommendModel.toRecommend(): Recommend {
            // Each book goes through toBook, so it gets a fresh syncTime and inShelf = false.
            val bookList = books.map { it.toBook() }
            return Recommend(title = title, books = bookList, type = type, expireTime = expireTime, limit = limit)
        }

        @JvmStatic
        fun SearchBookModel.toSearchBook(): SearchBook {
            val image = cover?.let { it.toImage() }
            // Named arguments: bookTag is filled from lastChapterTitle, bookScore from score, and
            // totalPv from evaluation, so changing one of these sources changes how the field is
            // read downstream.
            return SearchBook(
                id = bookId, sectionId = sectionId, name = name, authorName = authorName, label = label, tags = tags,
                intro = intro, bookTag = lastChapterTitle, wordCount = wordCount, status = status, className = className,
                subclassName = subclassName, cover = image, bookScore = score, totalPv = evaluation
            )
        }

        @JvmStatic
        fun SelectedModel.toSelected(): SelectedItem {
            val image = cover?.let { it.toImage() }
            return SelectedItem(
                id, title, desc, link, bookId, bookName, type, sort, label, authorName, intro, wordCount, status,
                image
            )
        }

        // Writes the int into four bytes, low byte first.
        @JvmStatic
        fun writeIntLittleEndian(value: Int, offset: Int, bytes: ByteArray) {
            // Needs offset through offset + 3 inside bytes, or an ArrayIndexOutOfBoundsException
            // is thrown. For example, 0x12345678 at offset 0 writes 0x78, 0x56, 0x34, 0x12,
            // because toByte keeps only the low eight bits of each shift.
            bytes[offset] = value.toByte()
            bytes[offset + 1] = (value ushr 8).toByte()
            bytes[offset + 2] = (value ushr 16).toByte()
            bytes[offset + 3] = (value ushr 24).toByte()
        }

        @JvmStatic
        fun SelectedRecommendModel.toSelectedRecommend(): SelectedRecommend {
            // Items go through toSelected and books through toBook. Both are copied into untyped
            // ArrayList<Any>, and the constructor takes books before items.
            val itemList = items.map { it.toSelected() }
            val bookList = books.map { it.toBook() }
            return SelectedRecommend(id, title, ArrayList<Any>(bookList), ArrayList<Any>(itemList))
        }

        // Reads four bytes, low byte first, as an int.
        @JvmStatic
        fun readIntLittleEndian(offset: Int, bytes: ByteArray): Int {
            // Masking with 0xff stops sign extension, so a stored byte of -1 adds 255 rather than
            // -1. Reading back the four bytes 0x78, 0x56, 0x34, 0x12 gives 0x12345678, so the
            // result matches writeIntLittleEndian.
            val low = bytes[offset].toInt() and 0xff
            val lower = ((bytes[offset + 1].toInt() and 0xff) shl 8) or low or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            return ((bytes[offset + 3].toInt() and 0xff) shl 24) or lower
        }

        @JvmStatic
        fun StoreRecommendModel.toStoreRecommend(): StoreRecommend {
            // books is mapped here and mapped again for bookGroups, so the two lists hold separate
            // BookInfo instances.
            val bookList = books.map { it.toBook() }
            val topicList = topics.map {
                Topic(it.id, it.title, it.image, it.link, it.desc, it.tag)
            }
            val bannerList = banners.map {
                StoreRecommendBanner(
                    it.id, it.title, it.image, it.link, it.desc, it.startTime, it.endTime, it.type, it.bgColor
                )
            }
            val categoryList = categories.map {
                StoreCategory(it.id, it.name, it.image, it.sectionId)
            }
            val newCategoryList = newCategories.map {
                StoreCategoryNew(it.id, it.name, it.image, it.link)
            }
            val channelList = channels.map {
                Channel(it.name, it.id, it.icon, it.link)
            }
            val topTagList = topTags.map {
                TopTag(it.name, it.link)
            }
            val navigationList = navigations.map {
                // StoreNavigation always gets 1 as its fifth argument.
                StoreNavigation(it.id, it.name, it.icon, it.link, 1, it.color)
            }
            val rankTitleList = rankTitles.map {
                RankTitle(it.id, it.name, it.link)
            }
            val userPreferList = userPrefers.map {
                UserPrefer(it.id, it.name)
            }
            // books grouped by three, the last group may be shorter
            val bookGroups = books.map { it.toBook() }.chunked(3)
            val bookListList = bookLists.map {
                val image = it.cover?.let { cover -> cover.toImage() }
                RecommendBookList(it.id, it.title, it.tags, image, it.collectCount, it.intro, it.bookCount, it.viewCount)
            }
            // Twenty-six positional arguments, so their order must follow the StoreRecommend
            // constructor exactly.
            return StoreRecommend(
                name, title, bookList, topicList, type, expireTime, limit, bannerList, categoryList,
                newCategoryList, subTitle, moreLink, startTime, style, channelList, topTagList, navigationList,
                desc, sort, position, icon, rankTitleList, userPreferList, bookGroups, bgImage, bookListList
            )
        }

        // Takes a segment from the pool, or makes a new one when the pool is empty.
        @JvmStatic
        fun takeSegment(): Segment {
            // Same lock as recycleSegment, so a segment is never handed out twice or pooled twice
            // during a race.
            synchronized(DataMapper::class.java) {
                val segment = segmentPool
                if (segment != null) {
                    segmentPool = segment.next
                    segment.next = null
                    // For example, a pool of two segments at 16384 drops to 8192. A taken segment
                    // keeps no link, but its pos and limit are whatever recycleSegment set.
                    pooledByteCount -= 8192L
                    return segment
                }
            }
            // A new Segment is created outside the lock, only when the pool was empty.
            return Segment()
        }

        @JvmStatic
        fun SubRecommendModel.toSubRecommend(): SubRecommend {
            val recommendList = recommends.map { it.toStoreRecommend() }
            return SubRecommend(title, ArrayList<Any>(recommendList))
        }

        // Returns an unlinked segment to the pool; the pool holds at most 64 KiB.
        @JvmStatic
        fun recycleSegment(segment: Segment) {
            // Only a segment unlinked at both ends may be recycled. Otherwise an
            // IllegalArgumentException with no message is thrown before the lock is taken.
            if (segment.next != null || segment.prev != null) {
                throw IllegalArgumentException()
            }
            // A segment marked shared is not pooled; it is simply dropped.
            if (segment.shared) {
                return
            }
            synchronized(DataMapper::class.java) {
                // The new total is checked before it is stored. A pool at 57344 (seven segments)
                // accepts one more and reaches 65536. A full pool would reach 73728, so that
                // segment is dropped and the count stays the same.
                val byteCount = pooledByteCount + 8192L
                if (byteCount <= 65536L) {
                    pooledByteCount = byteCount
                    segment.next = segmentPool
                    // limit and pos are reset here, so takeSegment can return a pooled segment as
                    // empty without resetting it again.
                    segment.limit = 0
                    segment.pos = 0
                    segmentPool = segment
                    return
                }
            }
        }

        @JvmStatic
        fun UserModel.toUser(): User {
            // Only vipState 1 means VIP, and only accountType 2 means guest. The 0 in the argument
            // list is a fixed value and does not come from the model.
            val isVip = vipState == 1
            val isGuest = accountType == 2
            return User(
                id, nick, avatar, email, mobile, isVip, registerTime, coin, lastLoginTime, vipExpireTime, premium,
                vipLevel, level, isNew, isBindMobile, 0, signDays, gender, isGuest
            )
        }

        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ) {
            // mutate makes the tint apply to this drawable only, not to other drawables sharing
            // its state. A stateful tint list is resolved once against the merged layout and
            // button state and applied as a single color, so later state changes need
            // refreshIconTint to take effect.
            var drawable = button.drawable
            if (drawable != null) {
                drawable = drawable.mutate()
                if (tintList != null && tintList.isStateful) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val length = layoutState.size
                    // Layout state first, then button state. For example, layout [a, b] and button
                    // [c] give [a, b, c]. tintList's default color is used when no state matches.
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                    drawable.setTintList(
                        ColorStateList.valueOf(tintList.getColorForState(mergedState, tintList.defaultColor))
                    )
                } else {
                    drawable.setTintList(tintList)
                }
                if (tintMode != null) {
                    drawable.setTintMode(tintMode)
                }
            }
            // setImageDrawable is called only when mutate returned a different object, so an
            // unchanged drawable is not set again.
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        @JvmStatic
        fun UserBadgeModel.toUserBadge(): UserBadge {
            // Each badge that is absent stays null, and the argument order gives each slot its
            // meaning in UserBadge.
            return UserBadge(
                readingBadge?.toBadgeItem(),
                rechargeBadge?.toBadgeItem(),
                commentBadge?.toBadgeItem(),
                checkInBadge?.toBadgeItem(),
                rewardBadge?.toBadgeItem(),
                vipBadge?.toBadgeItem(),
                fanBadge?.toBadgeItem()
            )
        }

        @JvmStatic
        fun scaleTypeFor(value: Int): ImageView.ScaleType {
            // Codes 0 to 3, 5 and 6 map directly. 4 and any other value, such as -1 or 7, fall
            // through to CENTER.
            return when (value) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        @JvmStatic
        fun UserVIPInfoDetailModel.toUserVIPInfoDetail(): UserVIPInfoDetail {
            // privilegeInfo is read without a null check and must be present. Book covers keep
            // only their vert image, and a missing cover stays null.
            val rechargeItems = rechargeList.map { it.toUserVIPRecharge() }
            val info = privilegeInfo
            val firstBuyList = info.firstBuys.map {
                FirstBuy(it.title, it.icon, it.desc)
            }
            val memberPrivilegeList = info.memberPrivileges.map {
                MemberPrivilege(it.title, it.icon)
            }
            val premiumBookList = info.premiumBooks.map {
                val bookCover = it.cover?.let { cover -> BookCover(cover.vert) }
                PremiumBook(bookCover, it.bookId, it.name, it.price, it.discountPrice)
            }
            val privileges = PrivilegeInfo(
                firstBuyList, info.privilegeCount, memberPrivilegeList, premiumBookList, info.bannerImage,
                info.title, info.desc
            )
            return UserVIPInfoDetail(rechargeItems, privileges, isMember, expireTime)
        }

        @JvmStatic
        fun createVipIntent(context: Context, source: String, bookId: String?): Intent {
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.Builder().scheme(context.getString(R.string.navigation_uri_scheme))
                .authority(context.getString(R.string.navigation_uri_host)).appendPath("vip").build()
            intent.setPackage(context.packageName)
            intent.putExtra("source", source)
            intent.putExtra("book_id", bookId)
            return intent
        }

        @JvmStatic
        fun UserVIPRechargeModel.toUserVIPRecharge(): UserVIPRecharge {
            return UserVIPRecharge(
                id, title, price, currency, desc, isSelected, isFirst, productId, tag, discount, originalPrice,
                days, premium, subTitle, badge, type, sort, isAutoRenew, giftDays
            )
        }

        @JvmStatic
        fun UserVipOwnerModel.toUserVipOwner(): UserVipOwner {
            // Only the string "1" means auto-renewal; any other value, including "0" or "", gives
            // false.
            val autoRenewing = autoRenew == "1"
            return UserVipOwner(
                id, isVip, expireTime, autoRenewing, title, desc, icon, badge, productId, price, level, isTrial,
                currency, days, startTime, type
            )
        }

        // Maps a primitive class to its boxed class; other classes are returned as they are.
        @JvmStatic
        fun KClass<*>.toJavaObjectType(): Class<*> {
            // The cast throws ClassCastException if the KClass does not implement
            // ClassBasedDeclarationContainer. Non-primitive classes are returned unchanged.
            var type: Class<*> = (this as ClassBasedDeclarationContainer).jClass
            if (!type.isPrimitive) {
                return type
            }
            // For example, Int::class gives java.lang.Integer and "void" gives Void. Any other
            // primitive name keeps the primitive class.
            when (type.name) {
                "double" -> type = Double::class.javaObjectType
                "int" -> type = Int::class.javaObjectType
                "byte" -> type = Byte::class.javaObjectType
                "char" -> type = Char::class.javaObjectType
                "long" -> type = Long::class.javaObjectType
                "void" -> type = Void::class.java
                "boolean" -> type = Boolean::class.javaObjectType
                "float" -> type = Float::class.javaObjectType
                "short" -> type = Short::class.javaObjectType
                else -> {
                }
            }
            return type
        }

        @JvmStatic
        fun VIPInfoModel.toVIPInfo(): VIPInfo {
            return VIPInfo(isVip, title, expireTime, desc, icon, link, level, days, startTime)
        }

        // Stack trace as text; empty for no error or when a cause is an unknown host.
        @JvmStatic
        fun stackTraceString(error: Throwable?): String {
            // Walks the whole cause chain, so an IOException caused by an UnknownHostException
            // also gives "". Any other error gives its full trace, including causes.
            if (error == null) {
                return ""
            }
            var cause: Throwable? = error
            while (cause != null) {
                if (cause is UnknownHostException) {
                    return ""
                }
                cause = cause.cause
            }
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            // The trace is written into memory, and the writer is flushed before the text is read
            // so no buffered output is lost.
            error.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun PreferenceSettingsModel.toPreferenceSettings(): PreferenceSettings {
            // Only these four fields are copied; everything else keeps the default from the
            // PreferenceSettings constructor.
            val settings = PreferenceSettings()
            settings.maleSection = maleSection
            settings.systemNotification = systemNotification
            settings.followUpdate = followUpdate
            settings.alreadySync = alreadySync
            return settings
        }

        @JvmStatic
        fun ChapterDetailModel.toChapterDetail(): ChapterDetail {
            // prev and next are mapped recursively, each with their own neighbours, so the depth
            // follows the model's nesting and content is decoded at every level.
            val prevDetail = prev?.toChapterDetail()
            val nextDetail = next?.toChapterDetail()
            val text = ChapterContentDecoder.decode(content)
            return ChapterDetail(id, title, bookId, prevDetail, nextDetail, text, price, vip)
        }

        // Builds the shelf sync request: folders first, then books, each book inside its folder if it has one.
        @JvmStatic
        fun ArrayList<ShelfEntry>.toShelfSyncPair(): Pair<Int, List<Any>> {
            val items = ArrayList<Any>()
            // A folder entry needs a non-empty folderName and a bookId of 0 or less, and a book
            // entry needs a bookId above 0. Entries that match neither, such as an empty name with
            // bookId 0, are skipped.
            val folders = filter { it.folderName.isNotEmpty() && it.bookId <= 0 }
            for (folder in folders) {
                items.add(BookShelfSyncFolderModel(folder.folderName, folder.addTime, folder.updateTime, ArrayList()))
            }
            val books = filter { it.bookId > 0 }
            for (book in books) {
                // Books without a folder are added at the top level, after all the folders.
                if (book.folderName.isEmpty()) {
                    items.add(BookShelfSyncBookModel(book.bookId, book.addTime, book.readChapterId, book.updateTime))
                    continue
                }
                // Linear search, so books are placed into the first folder with a matching name
                // when names repeat.
                val folder = items.firstOrNull {
                    it is BookShelfSyncFolderModel && it.name == book.folderName
                }
                // When no folder entry has that name, the book is left out of items but still
                // counts in the first value of the pair.
                if (folder != null) {
                    val folderModel = folder as BookShelfSyncFolderModel
                    val bookModel = BookShelfSyncBookModel(book.bookId, book.addTime, book.readChapterId, book.updateTime)
                    folderModel.books.add(bookModel)
                }
            }
            // For example, folder "A" with bookId 0, book 5 in "A" and book 6 with no folder give
            // (2, [folder A holding book 5, book 6]).
            return Pair(books.size, items)
        }

        @JvmStatic
        fun refreshIconTint(layout: TextInputLayout, button: CheckableImageButton, tintList: ColorStateList?) {
            // Changes the drawable only when it exists and the tint list is stateful, and then
            // always sets the tinted drawable back on the button. In every other case nothing
            // happens.
            val drawable = button.drawable
            if (button.drawable != null && tintList != null && tintList.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                // Same merged state as applyIconTint, layout state then button state, resolved to
                // a single color.
                val color = tintList.getColorForState(mergedState, tintList.defaultColor)
                val tinted = drawable.mutate()
                tinted.setTintList(ColorStateList.valueOf(color))
                button.setImageDrawable(tinted)
            }
        }

        @JvmStatic
        fun setIconClickable(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            // Clickability follows listeners already set on the button, and long clickability
            // follows the listener passed in. The button is focusable and important for
            // accessibility if either is true; otherwise it is excluded from accessibility.
            val clickable = button.hasOnClickListeners()
            val longClickable = listener != null
            val focusable = clickable || longClickable
            button.isFocusable = focusable
            button.isClickable = clickable
            // Pressable follows clickability, so the button shows a pressed state only when it has
            // a click listener.
            button.setPressable(clickable)
            button.isLongClickable = longClickable
            button.importantForAccessibility = if (!focusable) {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }

        @JvmStatic
        fun ActOperationModel.toActOperation(): ActOperation {
            // url falls back to link when it is empty, so "" with link L gives L. eventId is
            // stored as text.
            return ActOperation(
                id = id, title = title, desc = desc, url = url.ifEmpty { link }, groupId = groupId,
                startTime = startTime, endTime = endTime, updateTime = updateTime, popPosition = popPosition,
                popType = popType, popRelationId = popRelationId, image = image, cancelRect = cancelRect,
                confirmRect = confirmRect, type = type, eventId = eventId.toString()
            )
        }

        @JvmStatic
        fun DialogRecommendModel.toDialogRecommend(): DialogRecommend {
            // The payment message, banner, store recommend and event list are optional and become
            // null when absent. prizes is required.
            val message = paymentMessage?.let {
                PaymentMessage(it.coin, it.title, it.desc, it.premium, it.days, it.type, it.link)
            }
            val recommendBanner = banner?.let {
                DialogRecommendBanner(it.image, it.link, it.title)
            }
            // Goes through toStoreRecommend, so a dialog can carry a full store section, including
            // grouped books.
            val storeRecommend = recommend?.toStoreRecommend()
            val eventList = events?.let { list ->
                val eventItems = list.events.map {
                    DialogEvent(it.id, it.title, it.desc, it.coin, it.premium, it.status, it.icon, it.type, it.link)
                }
                DialogEventList(list.title, eventItems)
            }
            // Presized to prizes.size and filled in order.
            val prizeList = ArrayList<PrizeItem>(prizes.size)
            for (prize in prizes) {
                prizeList.add(PrizeItem(prize.name, prize.id, prize.icon, prize.count))
            }
            return DialogRecommend(
                message, recommendBanner, storeRecommend, eventList, title, desc, image, showClose, link,
                prizeList, type, position
            )
        }

        @JvmStatic
        fun SelectBookModel.toSelectBook(): SelectBook {
            val image = cover?.let { it.toImage() }
            return SelectBook(bookId, name, authorName, image, status, intro, wordCount, isCollected, sectionId, label)
        }

        @JvmStatic
        fun UserFeedModel.toUserFeed(): UserFeed {
            // Returns an empty UserFeed; no field of the model is read.
            return UserFeed()
        }

        @JvmStatic
        fun ActAllModel.toActAll(): ActAll {
            // Only isHot 1 gives true.
            val hot = isHot == 1
            return ActAll(id, title, image, startTime, endTime, type, status, link, hot, desc)
        }

        @JvmStatic
        fun ActOperationListModel.toActOperationList(): ActBanner {
            // operations are mapped in order through toActOperation, and total is copied as is.
            return ActBanner(operations.map { it.toActOperation() }, total)
        }

        @JvmStatic
        fun AdsConfigsModel.toAdsConfigs(): ActivityResultModel {
            // Keys are the placements and are kept as they are; each value becomes the placement's
            // configuration, never shown yet (lastShowTime 0).
            val configMap = configs.mapValues { (key, value) ->
                AdsConfig(
                    value.adId, value.platform, value.page.ifEmpty { key }, value.pageTitle, value.desc,
                    value.reward, value.showNum, value.interval, 0L, value.totalNum, value.versionId, value.pageId,
                    value.advertisType, value.nextAdIntervalTime, value.loopUnit, value.loopNum
                )
            }
            // The mapped values are copied into a mutable map for ActivityResultModel.
            return ActivityResultModel(configMap.toMutableMap())
        }

        @JvmStatic
        fun AuthorModel.toAuthor(): Author {
            return Author(userId, avatar, level, vipLevel, name)
        }

        @JvmStatic
        fun BadgeItemModel.toBadgeItem(): BadgeItem {
            return BadgeItem(isOwned, image, isWearing, level, id)
        }

        @JvmStatic
        fun BenefitsListModel.toBenefitsList(): BenefitsList {
            // The last five arguments are fixed values rather than model fields.
            return BenefitsList(
                id, title, desc, icon, type, status, reward, rewardType, progress, target, link, buttonText, sort,
                startTime, endTime, limitCount, finishCount, extra, taskKey, groupId, tag, 0, 0, 0, 0,
                "hang_in_the_air"
            )
        }

        @JvmStatic
        fun BenefitsModel.toBenefits(): Benefits {
            // The three task lists are mapped the same way and passed untyped. The banner is
            // mapped to a LinkBanner and then to a WelfareTask, and stays null when absent.
            val dailyList = dailyTasks.map { it.toBenefitsList() }
            val newbieList = newbieTasks.map { it.toBenefitsList() }
            val otherList = otherTasks.map { it.toBenefitsList() }
            val linkBanner = banner?.toLinkBanner()
            return Benefits(ArrayList<Any>(dailyList), ArrayList<Any>(newbieList), ArrayList<Any>(otherList), linkBanner?.let { WelfareTask(it.title, it.image, it.link) })
        }

        @JvmStatic
        fun BenefitsCardModel.toBenefitsCard(): BenefitsCard {
            // Nineteen positional fields, so their order must follow the BenefitsCard constructor.
            return BenefitsCard(
                id, startTime, endTime, days, remainDays, coin, title, status, type, desc, premium, image, link,
                buttonText, price, currency, productId, tag, isBought
            )
        }

        /*
         * The conversions above, callable with the model as an argument (DataMapper.toX(model)), as
         * the data layer's mappers call them.
         */
        @JvmStatic @JvmName("listDetailOf")
        fun toListDetail(model: ListDetailModel): ListDetail = model.toListDetail()

        // Each @JvmName here is required: an extension with the same name compiles to a static
        // method with the model as its only parameter, so without the rename the two JVM
        // signatures would clash. This one uses the package-level toProductDetail, not
        // toProductItem.
        @JvmStatic @JvmName("productDetailOf")
        fun toProductDetail(model: PurchaseProductModel): app.model.ProductDetail = model.toAppProductDetail()

        @JvmStatic @JvmName("rankBookOf")
        fun toRankBook(model: RankBookModel): RankBookEntity = model.toRankBook()

        @JvmStatic @JvmName("adsConfigsOf")
        fun toAdsConfigs(model: AdsConfigsModel): ActivityResultModel = model.toAdsConfigs()

        @JvmStatic @JvmName("complaintChapterOf")
        fun toComplaintChapter(model: ComplaintChapterModel): ComplaintChapter = model.toComplaintChapter()

        @JvmStatic @JvmName("selectedOf")
        fun toSelected(model: SelectedModel): SelectedItem = model.toSelected()

        @JvmStatic @JvmName("rankingBookListOf")
        fun toRankingBookList(model: RankingBookListModel): RankingBookListEntity = model.toRankingBookList()

        @JvmStatic @JvmName("selectBookOf")
        fun toSelectBook(model: SelectBookModel): SelectBook = model.toSelectBook()

        @JvmStatic @JvmName("recentCollectOf")
        fun toRecentCollect(model: RecentCollectModel): RecentCollect = model.toRecentCollect()

        @JvmStatic @JvmName("selectedRecommendOf")
        fun toSelectedRecommend(model: SelectedRecommendModel): SelectedRecommend = model.toSelectedRecommend()

        @JvmStatic @JvmName("linkBannerOf")
        fun toLinkBanner(model: LinkBannerModel): LinkBanner = model.toLinkBanner()

        @JvmStatic @JvmName("bookClubListOf")
        fun toBookClubList(model: BookClubListModel): BookClubList = model.toBookClubList()

        @JvmStatic @JvmName("rankingTabListOf")
        fun toRankingTabList(model: RankingTabListModel): RankingTabEntity = model.toRankingTabList()

        @JvmStatic @JvmName("preferenceSettingsOf")
        fun toPreferenceSettings(model: PreferenceSettingsModel): PreferenceSettings = model.toPreferenceSettings()

        @JvmStatic @JvmName("actOperationOf")
        fun toActOperation(model: ActOperationModel): ActOperation = model.toActOperation()

        @JvmStatic @JvmName("actOperationListOf")
        fun toActOperationList(model: ActOperationListModel): ActBanner = model.toActOperationList()

        @JvmStatic @JvmName("dialogRecommendOf")
        fun toDialogRecommend(model: DialogRecommendModel): DialogRecommend = model.toDialogRecommend()

        /** The shelf entries to send to the cloud, grouped as [toShelfSyncPair] does. */
        @JvmStatic
        fun splitSyncItems(entries: ArrayList<ShelfEntry>): Pair<Int, List<Any>> = entries.toShelfSyncPair()
    }
}
