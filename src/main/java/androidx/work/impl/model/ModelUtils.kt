/*
 * Converts network models, local entities and domain models into one another for users, payment
 * orders, ads configs, books, chapters, shelves and bookmarks, and adds small helpers for Base64
 * text, RSA keys and signatures, SQLite argument binding, themed attribute lookup and HTTP status
 * lines. Most converters copy fields one-to-one and only turn integer flags into booleans, fill
 * defaults or stamp the current time in seconds. Some chain: toBookShelfList calls
 * toBookShelfItem, which calls toImage. parsePublicKey builds an RSA key from PEM text that
 * verifySignature can then check against. getPublicKey runs a task on the Facebook SDK executor
 * and blocks its caller for up to five seconds.
 */
package androidx.work.impl.model

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextUtils
import android.util.Base64
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.FacebookSdk
import okhttp3.internal.http.StatusLine
import com.elritix.data.network.model.ImageModel
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.comment.StyledAttributes
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.domain.model.Image
import com.lanmevia.i18n.app.ui.reader.endpage.EndPageActivity
import app.model.AdsConfig
import app.model.BookExtension
import app.model.BookInfo
import app.ads.BookMark
import domain.BookShelfEntity
import domain.BookShelfWithList
import domain.UserInfo
import app.ads.AdsConfigEntity
import app.ads.BadgeInfo
import app.ads.Book
import app.ads.BookShelf
import app.ads.BookShelfWrapper
import app.model.Bookmark
import entity.ChapterEntity
import app.ads.PaymentOrderEntity
import app.ads.UserEntity
import okhttp3.Protocol
import shelf.CloudBookShelfItem
import androidx.sqlite.db.SupportSQLiteStatement
import app.task2.WebTask
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

/**
 * Only the vertical image is carried over; the second BadgeInfo slot is always null, so a cover
 * that passes through here has no horizontal image.
 */
fun ImageModel.toImage(): BadgeInfo {
    return BadgeInfo(vert, null)
}

/**
 * The numeric order and product ids become strings and the price is widened to Double; orderType
 * is not part of the model and must come from the caller.
 */
fun PaymentOrderModel.toPaymentOrder(orderType: Int): PaymentOrderEntity {
    return PaymentOrderEntity(
        orderId.toString(), productId.toString(), coin, premium, price.toDouble(), createTime, status, currency, expiryTime, channel,
        orderType = orderType
    )
}

/**
 * Flattens the nested user and the token into one entity; integer and boolean flags are reshaped,
 * so emailVerify true becomes 1, vipState 1 becomes true and userType 2 marks a short-story user.
 * lastLoginTime is stamped now in whole seconds, e.g. 12_345 ms gives 12.
 */
fun AuthModel.toAuthUser(lastLoginType: Int): UserEntity {
    return UserEntity(
        uid = user.uid,
        nick = user.nick,
        avatar = user.avatar,
        mobile = user.mobile,
        email = user.email,
        emailVerify = if (user.emailVerify) 1 else 0,
        regTime = user.regTime,
        vipLevel = user.vipLevel,
        vipTime = user.vipTime,
        vipExpiredTime = user.vipExpiredTime,
        coin = user.coin,
        premium = user.premium,
        dedicatedPremium = user.dedicatedPremium,
        checkedIn = user.checkedIn,
        vipState = user.vipState == 1,
        lastLoginType = lastLoginType,
        token = token,
        lastLoginTime = System.currentTimeMillis() / 1000,
        followAuthorNumber = user.followAuthorNumber,
        userIdentity = user.userIdentity,
        isShortStoryUser = user.userType == 2,
    )
}

/**
 * Returns true only if the UTF-8 bytes of data match the URL-safe Base64 signature under
 * SHA256withRSA with this key; any failure, such as a malformed signature or a key of the wrong
 * type, is caught and reported as false rather than thrown.
 */
fun PublicKey.verifySignature(data: String, signature: String): Boolean {
    return try {
        val sig = Signature.getInstance("SHA256withRSA")
        sig.initVerify(this)
        sig.update(data.toByteArray(Charsets.UTF_8))
        // URL-safe decoding expects '-' and '_' in place of '+' and '/'.
        val sigBytes = Base64.decode(signature, Base64.URL_SAFE)
        sig.verify(sigBytes)
    } catch (e: Exception) {
        false
    }
}

/**
 * Null or empty input gives an empty string; anything else is decoded as URL-safe Base64 and read
 * as UTF-8. Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException,
 * which is not caught here.
 */
fun decode64(source: String?): String {
    return if (TextUtils.isEmpty(source)) {
        ""
    } else {
        String(Base64.decode(source, Base64.NO_WRAP or Base64.URL_SAFE))
    }
}

/**
 * Inverse of decode64 with the same flags, so encode64 then decode64 returns the original text;
 * NO_WRAP keeps the output on one line with no trailing newline.
 */
fun encode64(source: String?): String {
    if (TextUtils.isEmpty(source)) {
        return ""
    }
    // The non-null assertion holds because isEmpty above returned true for null.
    val b = source!!.toByteArray()
    return Base64.encodeToString(b, Base64.NO_WRAP or Base64.URL_SAFE)
}

/**
 * Applies the given [SupportSQLiteStatement] and the [args] array so that the parameters are bound.
 *
 * Only the following types are supported: null, ByteArray, Float, Double, Long, Int, Short, Byte,
 * String and Boolean.
 *
 * @param args The array of parameter values you want to bind to the values in the given
 * [SupportSQLiteStatement]. Null is allowed.
 *
 * @throws IllegalArgumentException if a non-supported type is found within [args]
 */
fun SupportSQLiteStatement.bindArgs(args: Array<out Any?>?) {
    // A null array binds nothing and leaves the statement unchanged.
    args ?: return
    args.forEachIndexed { index, arg ->
        val sqlIndex = index + 1
        // SQLite stores only integer, real, text and blob values, so every integral type widens to
        // Long, Float to Double, and Boolean to 1 or 0.
        when (arg) {
            null  -> bindNull(sqlIndex)
            is ByteArray -> bindBlob(sqlIndex, arg)
            is Float     -> bindDouble(sqlIndex, arg.toDouble())
            is Double    -> bindDouble(sqlIndex, arg)
            is Long      -> bindLong(sqlIndex, arg)
            is Int       -> bindLong(sqlIndex, arg.toLong())
            is Short     -> bindLong(sqlIndex, arg.toLong())
            is Byte      -> bindLong(sqlIndex, arg.toLong())
            is String    -> bindString(sqlIndex, arg)
            is Boolean   -> bindLong(sqlIndex, if (arg) 1L else 0L)
            else         ->  throw IllegalArgumentException(
                    "Cannot bind $arg at index $sqlIndex Supported types: Null, ByteArray, " +
                            "Float, Double, Long, Int, Short, Byte, String"
            )
        }
    }
}
/**
 * Arrays of different sizes are unequal at once; otherwise every pair is compared from the last
 * index down, without stopping at the first mismatch. Two empty arrays compare equal.
 */
fun IntArray.contentEquals(other: IntArray): Boolean {
    if (size != other.size) return false
    var i = size - 1
    var result = true
    while (i >= 0) {
        result = result and (get(i) == other[i])
        i--
    }
    return result
}

/**
 * A nonzero resource id is resolved through ContextCompat so the color state list is read with the
 * given context; if the attribute is missing, is not a reference or resolves to null, the call
 * falls through to TypedArray's own one-argument getColorStateList.
 */
fun TypedArray.getColorStateList(context: Context, index: Int): ColorStateList? {
    if (hasValue(index)) {
        val resourceId = getResourceId(index, 0)
        if (resourceId != 0) {
            ContextCompat.getColorStateList(context, resourceId)?.let {
                return it
            }
        }
    }
    // Otherwise, let TypedArray do its thing
    return getColorStateList(index)
}
/**
 * Same lookup as the TypedArray version, but reads the wrapped typedArray, which must really be a
 * TypedArray or the cast throws ClassCastException.
 */
fun StyledAttributes.getColorStateList(context: Context, index: Int): ColorStateList? {
    with(typedArray as TypedArray) {
        if (hasValue(index)) {
            val resourceId = getResourceId(index, 0)
            if (resourceId != 0) {
                ContextCompat.getColorStateList(context, resourceId)?.let {
                    return it
                }
            }
        }
    }
    // Otherwise, let the styled attributes resolve it
    return getColorStateList(index)
}
/**
 * Resolves a drawable reference through AppCompatResources first. It falls back to getDrawable
 * when the attribute is absent, is not a reference, or AppCompatResources returns null.
 */
fun TypedArray.getDrawableCompat(context: Context, index: Int): Drawable? {
    // hasValue guards against attributes that are absent, and getResourceId's default 0 marks a
    // value that is not a resource reference.
    if (hasValue(index)) {
        val resourceId = getResourceId(index, 0)
        if (resourceId != 0) {
            AppCompatResources.getDrawable(context, resourceId)?.let {
                return it
            }
        }
    }
    // Otherwise, let TypedArray do its thing
    return getDrawable(index)
}

/**
 * Drops newlines and the PEM header and footer so only the Base64 body is left, then decodes it as
 * an X.509 SubjectPublicKeyInfo. Bytes that are not an RSA key of that form make generatePublic
 * throw InvalidKeySpecException.
 */
@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun parsePublicKey(pem: String): PublicKey {
    val cleanPem =
        pem
            .replace("\n", "")
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")

    val encoded = Base64.decode(cleanPem, Base64.DEFAULT)
    val keySpec = X509EncodedKeySpec(encoded)
    val keyFactory = KeyFactory.getInstance("RSA")
    return keyFactory.generatePublic(keySpec)
}

@Throws(InterruptedException::class, MalformedURLException::class)
fun getPublicKey(keyId: String): String? {

    val domain = "www." + FacebookSdk.getFacebookDomain()
    val url = URL("https", domain, "/.well-known/oauth/openid/keys/")
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    val publicKeyPem = Ref.ObjectRef<String?>()

    FacebookSdk.getExecutor().execute(WebTask(url, publicKeyPem, keyId, lock, condition))

    // await must be called while holding the lock; it gives up after five seconds or returns
    // earlier if the condition is signalled.
    lock.withLock {
        condition.await(5, TimeUnit.SECONDS)
    }
    // The result is whatever the task has stored in the holder by the time the wait ends, and null
    // if nothing was stored.
    return publicKeyPem.element
}

/**
 * TYPE_NULL means the field takes no typed input, so any other input type counts as having one.
 */
val EditText.hasInputType: Boolean get() = inputType != InputType.TYPE_NULL
/**
 * The threshold is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
 */
val Context.isLargeFontScale: Boolean get() = resources.configuration.fontScale >= 1.3f

/**
 * Accepts only "HTTP/1.0", "HTTP/1.1" or "ICY" followed by a three-digit code and an optional
 * message, and throws ProtocolException otherwise. For "HTTP/1.1 200 OK" the minor digit is 1, so
 * the version is HTTP_1_1 and codeStart is 9. The code is the substring 9..12, "200", and the
 * message starts after the space at index 12, giving "OK".
 */
fun parseStatusLine(statusLine: String): StatusLine {
    // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
    // 0 1 2 3 4 5 6 7 8 9 0 1 2
    // The character at index 7 is the minor version: 0 = HTTP_1_0, 1 = HTTP_1_1
    val version: Protocol
    val codeStart: Int
    if (statusLine.startsWith("HTTP/1.")) {
        // Index 8 must be the space that separates the version from the code, so a line such as
        // "HTTP/1.1" with nothing after it is rejected here.
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Subtracting '0' turns the digit character into its number; a non-digit gives a value
        // that falls into the else branch below.
        val httpMinorVersion = statusLine[7] - '0'
        codeStart = 9
        version =
            when (httpMinorVersion) {
                0 -> Protocol.HTTP_1_0
                1 -> Protocol.HTTP_1_1
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
    } else if (statusLine.startsWith("ICY ")) {
        // ICY status lines are treated as HTTP/1.0.
        version = Protocol.HTTP_1_0
        // "ICY " is four characters, so the code starts at index 4; for example "ICY 200 OK" gives
        // code 200 and message "OK".
        codeStart = 4
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // Three characters are needed for the code, so "ICY 20" fails here.
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    val code =
        try {
            statusLine.substring(codeStart, codeStart + 3).toInt()
        } catch (e: NumberFormatException) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

    var message = ""
    // A line that ends right after the code, such as "HTTP/1.0 404", keeps the empty message;
    // otherwise a space must follow the code.
    if (statusLine.length > codeStart + 3) {
        if (statusLine[codeStart + 3] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        message = statusLine.substring(codeStart + 4)
    }

    return StatusLine(version, code, message)
}
/**
 * Sends a single comment by reordering the arguments for sendComments, with content placed before
 * from, and fills its last three parameters with 0.
 */
fun CommentDataRepository.commentSingle(
    bookId: Int,
    chapterId: Int?,
    from: Int,
    content: String,
    replyId: Int?
) =
    sendComments(bookId, content, from, chapterId, replyId, 0, 0, 0)

/**
 * Starts the end page screen with the book id under the "book_id" extra.
 */
fun openEndPage(context: Context, bookId: Int) {
    context.startActivity(Intent(context, EndPageActivity::class.java).apply {
        putExtra("book_id", bookId)
    })
}

/**
 * Copies every field positionally, including lastShowTime; the user id held by the entity is not
 * carried into the result.
 */
fun AdsConfigEntity.toAdsConfig(): AdsConfig {
    return AdsConfig(
        this.adId,
        this.platform,
        this.page,
        this.pageTitle,
        this.desc,
        this.reward,
        this.showNum,
        this.interval,
        this.lastShowTime,
        this.totalNum,
        this.versionId,
        this.pageId,
        advertisType = this.advertisType,
        nextAdIntervalTime = this.nextAdIntervalTime,
        loopUnit = this.loopUnit,
        loopNum = this.loopNum
    )
}

/**
 * A missing cover stays null, while a cover with a null vert or horz gets an empty string in that
 * slot. The literal "", null, 0 and true arguments are fixed positional values, and sectionId is
 * passed in two positions.
 */
fun Book.toBookRecord(): BookInfo {
    val image = this.cover?.let { Image(it.vert ?: "", it.horz ?: "") }
    return BookInfo(
        this.id,
        this.classId,
        this.sectionId,
        this.name,
        this.authorName,
        this.subcategory,
        this.intro,
        this.shortIntro,
        this.label,
        this.updateTime,
        this.chapterCount,
        this.wordCount,
        this.lastChapterTitle,
        this.lastChapterId,
        this.status,
        this.category,
        this.tags,
        this.whole,
        this.voteCount,
        this.readCount,
        "",
        this.ageClass,
        image,
        this.syncTime,
        this.inShelf,
        this.score,
        this.scoreText,
        this.totalReads,
        this.badgeText,
        this.badgeType,
        this.copyright,
        this.authorNickName,
        this.evaluation,
        this.commentCount,
        this.favoriteCount,
        this.sourceType,
        null,
        null,
        null,
        0,
        this.isShortStory,
        this.sectionId,
        true,
        ""
    )
}

/**
 * freeType 1 becomes true, any other value false.
 */
fun ChapterEntity.toBookExtension(): BookExtension {
    return BookExtension(
        this.bookId,
        this.chapterId,
        this.chapterIndex,
        this.wordCount,
        this.chapterTitle,
        this.updateTime,
        this.isVip,
        this.isBought,
        this.volumeId,
        this.freeType == 1,
        this.volumeName,
        this.content,
        this.price
    )
}

/**
 * Covers are rebuilt with empty strings for missing sides, and top 1 becomes true.
 */
fun BookShelf.toBookShelfEntity(): BookShelfEntity {
    val image = cover?.let { Image(it.vert ?: "", it.horz ?: "") }
    return BookShelfEntity(
        chapterId,
        chapterPosition,
        readTime,
        chapterIndex,
        chapterCount,
        chapterTitle,
        bookStatus,
        image,
        lastChapterTitle,
        authorName,
        itemId,
        bookId,
        folderId,
        id,
        bookName,
        subclassName,
        readProgress,
        sortOrder,
        updateCount,
        addTime,
        selected,
        top == 1,
        badgeText,
        bookType
    )
}
fun Bookmark.toCatalogEntity(): BookMark {
    return BookMark(
        id = this.id,
        bookId = this.bookId,
        chapterId = this.chapterId,
        name = this.name,
        date = this.date,
        words = this.words,
        paragraphIndex = this.paragraphIndex,
        elementIndex = this.elementIndex,
        offset = this.offset
    )
}

/**
 * The nested shelf row is converted and the flags and bookmarks are copied; list starts as a fresh
 * empty list that nothing here adds to.
 */
fun BookShelfWrapper.toBookShelfWithList(): BookShelfWithList {
    val bookShelf = this.bookShelf.toBookShelfEntity()
    val updateCursors = ArrayList<BookShelf>()
    val bookShelfWithList = BookShelfWithList()
    bookShelfWithList.bookShelf = bookShelf
    bookShelfWithList.bookmarks = bookmarks
    bookShelfWithList.isBook = isBook
    bookShelfWithList.isFolder = isFolder
    bookShelfWithList.isFolderTop = isFolderTop
    bookShelfWithList.isNormalTop = isNormalTop
    bookShelfWithList.isExpand = isExpand
    bookShelfWithList.isSelected = isSelected
    bookShelfWithList.isFromUpdate = isFromUpdate
    bookShelfWithList.list = updateCursors
    return bookShelfWithList
}
/**
 * Reverse of the flag mapping in toAuthUser: emailVerify 1 becomes true and any other value false.
 */
fun UserEntity.toUserInfo(): UserInfo {
    return UserInfo(
        id = uid,
        nick = nick,
        avatar = avatar,
        mobile = mobile,
        email = email,
        isEmailVerified = emailVerify == 1,
        registerTime = regTime,
        vipLevel = vipLevel,
        vipTime = vipTime,
        vipExpiredTime = vipExpiredTime,
        coin = coin,
        premium = premium,
        dedicatedPremium = dedicatedPremium,
        signed = checkedIn,
        vipStatus = vipState,
        lastType = lastLoginType,
        followCount = followAuthorNumber,
        identity = userIdentity,
        isShortStoryUser = isShortStoryUser
    )
}


/**
 * Flattens the cloud shelf into rows, each folder followed by its books. For [book A, folder F
 * with B and C] the result is A with folderId "", F as a row whose itemId and folderId are both
 * F's id, then B and C with folderId F. Items that match neither branch add nothing.
 */
fun List<CloudBookShelfItem>.toBookShelfList(): ArrayList<BookShelf> {
    val resultList = ArrayList<BookShelf>()
    for (item in this) {
        when (item) {
            is CloudBookShelfModel -> {
                resultList.add(item.toBookShelfItem(""))
            }
            is CloudBookShelfFolderModel -> {
                val folderId = item.id
                // A folder entry only carries its id, sort order and update count
                val folderEntity = BookShelf(
                    itemId = folderId,
                    folderId = folderId,
                    sortOrder = item.sortOrder,
                    updateCount = item.updateCount
                )
                resultList.add(folderEntity)
                for (shelf in item.books) {
                    resultList.add(shelf.toBookShelfItem(item.id))
                }
            }
        }
    }
    return resultList
}

/**
 * Attaches the given userId and passes 0L in the slot between interval and totalNum instead of any
 * value from this config.
 */
fun AdsConfig.toAdsConfigEntity(userId: Int): AdsConfigEntity {
    return AdsConfigEntity(
        this.adId,
        userId,
        this.platform,
        this.page,
        this.pageTitle,
        this.desc,
        this.reward,
        this.showNum,
        this.interval,
        0L,
        this.totalNum,
        this.versionId,
        this.pageId,
        this.advertisType,
        this.nextAdIntervalTime,
        this.loopUnit,
        this.loopNum
    )
}

/**
 * syncTime is stamped now in seconds, a missing author gives an empty nickname, storyType 2 marks
 * a short story, and the cover keeps only its vertical image through toImage.
 */
fun BookModel.toBookDomain(): Book {
    return Book(
        id = this.id,
        name = this.name,
        chapterCount = this.chapterCount,
        authorName = this.authorName,
        sectionId = this.sectionId,
        cover = this.cover?.toImage(),
        intro = this.intro,
        shortIntro = this.shortIntro,
        category = this.category,
        tags = this.tags,
        wordCount = this.wordCount,
        lastChapterTitle = this.lastChapterTitle,
        updateTime = this.updateTime,
        voteCount = this.voteCount,
        readCount = this.readCount,
        status = this.status,
        subcategory = this.subcategory,
        label = this.label,
        lastChapterId = this.lastChapterId,
        classId = this.classId,
        whole = this.whole,
        syncTime = System.currentTimeMillis() / 1000,
        ageClass = this.ageClass,
        score = this.score,
        scoreText = this.scoreText,
        totalReads = this.totalReads,
        badgeText = this.badgeText,
        badgeType = this.badgeType,
        copyright = this.copyright,
        authorNickName = this.author?.nickName ?: "",
        evaluation = this.evaluation,
        commentCount = this.commentCount,
        favoriteCount = this.favoriteCount,
        sourceType = this.sourceType,
        isShortStory = this.storyType == 2
    )
}
/**
 * The cover keeps both sides, while sectionId is fixed at 0, whole at false and syncTime is taken
 * from updateTime instead of the clock.
 */
fun BookInfo.toBookDomainModel(): Book {
    return Book(
        id = this.id,
        name = this.name,
        chapterCount = this.chapterCount,
        authorName = this.authorName,
        sectionId = 0,
        cover = this.cover?.let { BadgeInfo(it.vert, it.horz) },
        intro = this.intro,
        shortIntro = this.shortIntro,
        category = this.category,
        tags = this.tags,
        wordCount = this.wordCount,
        lastChapterTitle = this.lastChapterTitle,
        updateTime = this.updateTime,
        voteCount = this.voteCount,
        readCount = this.readCount,
        status = this.status,
        subcategory = this.subcategory,
        label = this.label,
        lastChapterId = this.lastChapterId,
        classId = this.classId,
        whole = false,
        syncTime = this.updateTime,
        ageClass = this.ageClass,
        inShelf = this.inShelf,
        score = this.score,
        scoreText = this.scoreText,
        totalReads = this.totalReads,
        badgeText = this.badgeText,
        badgeType = this.badgeType,
        copyright = this.copyright,
        authorNickName = this.authorNickName,
        isShortStory = this.isShortStory
    )
}

/**
 * The string id is parsed as an Int for bookId and throws NumberFormatException if it is not
 * numeric; the raw string is still kept as itemId, and folderId comes from the caller.
 */
fun CloudBookShelfModel.toBookShelfItem(folderId: String): BookShelf {
    val bookId = id.toInt()
    return BookShelf(
        chapterId = chapterId,
        chapterPosition = chapterPosition,
        readTime = readTime,
        chapterIndex = chapterIndex,
        chapterCount = chapterCount,
        chapterTitle = chapterTitle,
        bookStatus = bookStatus,
        bookId = bookId,
        bookName = bookName,
        subclassName = this.subclassName,
        cover = this.cover?.toImage(),
        lastChapterTitle = lastChapterTitle,
        authorName = authorName,
        itemId = id,
        folderId = folderId,
        readProgress = readProgress,
        sortOrder = sortOrder,
        updateCount = updateCount,
        top = top,
        badgeText = badgeText,
        bookType = bookType
    )
}
