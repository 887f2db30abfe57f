package app.network.mapper

import app.model.AudioChapter
import app.model.MessageResult
import app.model.PaymentChannel
import app.model.PaymentChannelsPayList
import app.model.PaymentOrder
import app.model.PaymentResult
import app.model.PremiumItem
import app.model.PrivilegeItem
import app.model.ProductDetail
import com.elritix.data.network.model.ImageModel
import com.elritix.data.network.model.LinkBannerModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PrivilegeModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.domain.model.PurchaseConfig
import com.elritix.domain.model.PurchaseProduct
import app.network.mapper.DataMapper.Companion.toLinkBanner
import app.network.mapper.DataMapper.Companion.toProductItem
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.domain.model.Image
import com.elritix.domain.model.LinkBanner

/*
 * Conversions from the server's models to the models the screens use, for the data layer's
 * mappers and repositories.
 */

/** The plain answer of a call that returns no data. */
fun MessageModel.toMessageResult(): MessageResult = MessageResult(code, desc, message)

/** A cover image; the server sends only the vertical one. */
fun ImageModel.toImage(): Image = Image(vert, "")

fun LinkBannerModel.toLinkBanner(): LinkBanner = LinkBanner(title, image, link)

fun PaymentChannelModel.toPaymentChannel(): PaymentChannel = PaymentChannel(
    channelCode.toString(), name, icon, sort, desc, isDefault, discountText, currency, payType, tag, status
)

fun PaymentChannelsPayListModel.toPaymentChannelsPayList(): PaymentChannelsPayList = PaymentChannelsPayList(
    channels.map { it.toPaymentChannel() },
    products.map { it.toProductDetail() },
    defaultChannel,
    notice
)

/**
 * The order the server created. Its number is the order's id; the price is in hundredths of the
 * currency, as the server sends it.
 */
fun PaymentOrderModel.toPaymentOrder(): PaymentOrder = PaymentOrder(
    id = orderNo.ifEmpty { (if (orderId != 0) orderId else id).toString() },
    skuId = (if (productId != 0) productId else skuId).toString(),
    coin = coin,
    premium = premium,
    price = (if (price != 0) price else amount).toDouble(),
    createTime = createTime,
    status = status,
    statusDesc = "",
    expiryTime = if (expiryTime != 0L) expiryTime else expireTime,
    channel = channel,
    paypalUrl = extra
)

/**
 * The result of completing a purchase, with what the server recommends to show after it; it
 * carries the store's purchase token, which the screens acknowledge or consume, and the order.
 */
fun PaymentResultModel.toPaymentResult(): PaymentResult =
    PaymentResult(code, message, DataMapper.toDialogRecommend(recommend), purchaseToken, skuId.toString()).also { it.orderId = orderNo }

/** One entry of the premium log. */
fun PremiumModel.toPremium(): PremiumItem = PremiumItem(
    id, premium, remain, createTime, expireTime, title, type, desc, reason, status, link
)

/** A VIP privilege sent by the server: it has an image url instead of a local drawable. */
fun PrivilegeModel.toPrivilege(): PrivilegeItem = PrivilegeItem(0, imageUrl, name, intro)

/**
 * A product of the top-up screen. coins and bonus are the coins and premium it gives; the badge
 * is shown as the tag.
 */
fun PurchaseProductModel.toProductDetail(): ProductDetail = ProductDetail(
    id = productId.toString(),
    title = name,
    price = price,
    currency = currency,
    coins = coin.toString(),
    bonus = premium.toString(),
    bonusText = giftText,
    premiumText = premiumText,
    recharge = priceText,
    firstRecharge = isFirstBuy,
    isVip = isVip,
    tagText = badge,
    tagColor = tag,
    voucherPrize = discountText
)

/** A catalog entry of [bookId]; -1 means the chapter text is not stored yet. */
fun SimpleChapterModel.toSimpleChapter(bookId: Int): AudioChapter = AudioChapter(id, bookId, title, vip, price, -1L)

/**
 * A product of the older payment pages' lists: the premium text it gives, its badge (the server
 * sends no badge colour, so the accent colour shows) and its type as the channel list reads it.
 */
fun PurchaseProductModel.toPurchaseProduct(): PurchaseProduct = PurchaseProduct(
    name, price, currency, premiumText, "", badge, "", isVip, isFirstBuy, toProductItem().type, id, productId.toString()
)

/** The products of a payment page with its banner. */
fun PurchaseWithBannerModel.toPurchaseConfig(): PurchaseConfig =
    PurchaseConfig(products.map { it.toPurchaseProduct() }, banner?.toLinkBanner())
