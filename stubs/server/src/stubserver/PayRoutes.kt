package stubserver

/*
 * Products, orders and balances. An order is created for a product; the app pays it through
 * Google Play and then confirms the purchase here (v1/charge.google). The confirmation is
 * checked: the order must be this user's, still unpaid, for the same product, and the purchase
 * token must be one that Play recorded for that product (StubServer.recordPlayPurchase, which
 * only a test calls) and not used before. Then the coins (or membership days) are credited.
 * Other payment services are not available. Also: spending and top-up records, coupons.
 */
object PayRoutes {

    const val CHANNEL = "googleplay"

    /** Bonus coins are listed as good for this many days after they are given. */
    const val PREMIUM_DAYS = 30

    fun register(r: Router, server: StubServer) {
        val s = server.state
        val v = server.views
        fun ok(message: String) = SystemRoutes.ok(message)

        val channel = obj(
            "channel_code" to CHANNEL, "code" to CHANNEL, "name" to "Google Play", "icon" to "", "sort" to 1, "desc" to "",
            "is_default" to true, "currency" to "USD", "pay_type" to 1, "status" to 1
        )

        fun products(type: Int, user: User?) = s.products.filter { it.type == type }.map { v.product(it, user) }

        r.on("v1/channel.list") { obj("channels" to listOf(channel), "enabled" to true) }
        r.on("v1/charge.list", "v1/product.discount2") { req -> obj("products" to products(1, req.user)) }
        r.on("v1/charge.chargeVipList", "v1/charge.vip_list") { req ->
            // The membership offers, as a product list and as the VIP page's recharge list; the
            // privileges are what a membership gives here: its days, and members' chapters.
            val offers = s.products.filter { it.type == 2 }
            val member = req.user?.let { it.vipExpire > s.now() } ?: false
            obj(
                "products" to products(2, req.user),
                "recharge_list" to offers.map { p ->
                    obj("id" to p.id, "product_id" to p.id, "title" to p.name, "price" to p.price, "currency" to p.currency,
                        "days" to p.days, "premium" to p.premium, "type" to p.type, "is_auto_renew" to true)
                },
                "privilege_info" to obj(
                    "privilege_count" to offers.size + 1,
                    "member_privileges" to offers.map { obj("title" to "${it.days} days of membership", "icon" to "") } +
                        obj("title" to "Members' chapters", "icon" to "")
                ),
                "is_member" to member, "expire_time" to v.secs(req.user?.vipExpire ?: 0L)
            )
        }
        // The membership page's books: those with members' chapters, best first. The page shows
        // a section's title with its bracketed part smaller.
        r.on("v1/recommend.get_vip_list") { req ->
            val books = s.sorted(s.booksOf(req.int("section")).filter { b -> b.chapters.any { it.vip } }, "score")
            if (books.isEmpty()) emptyList<Any>() else listOf(
                obj("name" to "vip_books", "title" to "Members' books (${books.size})", "type" to 1, "limit" to books.size,
                    "sort" to 1, "position" to 1, "expire_time" to 0, "books" to v.books(books))
            )
        }
        r.on("v1/charge.channel_pay_list") { req ->
            obj("channels" to listOf(channel), "products" to products(1, req.user), "default_channel" to CHANNEL, "notice" to "")
        }
        r.on("v1/charge.channel_pay_vip_list") { req ->
            obj("channels" to listOf(channel), "products" to products(2, req.user), "default_channel" to CHANNEL, "notice" to "")
        }
        r.on("v1/charge.info_by_product_id", "v1/charge.chapterItem") { req ->
            val id = req.int("product_id") ?: req.int("id")
            val p = s.products.firstOrNull { it.id == id || it.sku == req.str("product_id") }
                ?: s.products.firstOrNull { it.type == 1 } ?: throw ApiError(Codes.NOT_FOUND, "no such product", 404)
            v.product(p, req.user)
        }

        // ---- orders ---------------------------------------------------------------------------
        fun createOrder(req: Request): Map<String, Any?> {
            val u = req.requireUser()
            val pid = req.need("product_id")
            val p = s.products.firstOrNull { it.id.toString() == pid || it.sku == pid }
                ?: throw ApiError(Codes.NOT_FOUND, "no such product $pid", 404)
            val code = req.str("channel_code", CHANNEL)
            if (code != CHANNEL && code != "1") throw ApiError(Codes.ORDER_INVALID, "payment by $code is not available")
            val id = s.nextId()
            val o = Order(id, "SO%08d".format(id), u.id, p, CHANNEL, req.str("book_id"), s.now())
            s.orders += o
            return v.order(o)
        }
        r.on("v1/order.create") { req -> createOrder(req) }
        r.on("v1/order.cancel") { req ->
            val u = req.requireUser()
            val key = req.need("order_id")
            val o = s.orders.firstOrNull { it.userId == u.id && (it.orderNo == key || it.id.toString() == key) }
                ?: throw ApiError(Codes.ORDER_INVALID, "no such order")
            if (o.status != 0) throw ApiError(Codes.ORDER_INVALID, "the order is already closed")
            o.status = 2
            ok("order cancelled")
        }
        r.on("v1/order.latest_query") { req ->
            val u = req.requireUser()
            s.orders.lastOrNull { it.userId == u.id }?.let { v.order(it) } ?: obj("id" to 0, "status" to 0)
        }

        /** Checks and completes a Play purchase of an order; credits the user. */
        fun confirm(req: Request, subscription: Boolean): Map<String, Any?> {
            val u = req.requireUser()
            val token = req.need("purchase_token")
            val sku = req.need("product_id")
            val key = req.str("order_id", "")
            val o = s.orders.firstOrNull { it.userId == u.id && (it.orderNo == key || it.id.toString() == key) }
                ?: throw ApiError(Codes.ORDER_INVALID, "no such order: $key")
            if (o.status == 1 && o.purchaseToken == token) {
                // The same confirmation again (a retry): answer as before, credit nothing twice.
                return result(v, u, o)
            }
            if (o.status != 0) throw ApiError(Codes.ORDER_INVALID, "the order is closed")
            if (o.product.sku != sku && o.product.id.toString() != sku) throw ApiError(Codes.PURCHASE_INVALID, "the purchase is not for this order's product")
            if ((o.product.type == 2) != subscription) throw ApiError(Codes.PURCHASE_INVALID, "wrong kind of purchase for this product")
            val play = s.playPurchases[token] ?: throw ApiError(Codes.PURCHASE_INVALID, "unknown purchase token")
            if (play.sku != sku && play.sku != o.product.sku) throw ApiError(Codes.PURCHASE_INVALID, "the purchase token is for another product")
            if (play.consumed) throw ApiError(Codes.PURCHASE_INVALID, "the purchase token was already used")
            play.consumed = true
            o.status = 1
            o.purchaseToken = token
            o.paidAt = s.now()
            if (o.product.type == 2) {
                u.vipExpire = maxOf(u.vipExpire, s.now()) + o.product.days * DAY
            }
            s.credit(u, o.product.coin, o.product.premium, "order ${o.orderNo}")
            s.message(u.id, 2, "Payment received", "Your order ${o.orderNo} (${o.product.name}) is complete.", "hrxsapp://navigator/log/pay")
            return result(v, u, o)
        }
        r.on("v1/charge.google") { req -> confirm(req, false) }
        r.on("v1/charge.google_subscribe", "v1/charge.google_subscribe2") { req -> confirm(req, true) }
        r.on("v1/charge.huawei", "v1/charge.alipay", "v1/charge.weixin", "v1/charge.paypal") { req ->
            throw ApiError(Codes.ORDER_INVALID, "this payment service is not available")
        }

        // ---- balances and records ----------------------------------------------------------------
        // bonus is the dedicated bonus (coins bound to a book), as the app stores it; none is given here.
        r.on("v1/user.surplus") { req ->
            val u = req.requireUser()
            obj(
                "user_id" to u.id, "coin" to u.coin, "premium" to u.premium, "bonus" to 0, "dedicated_premium" to 0,
                "gold_total" to s.ledger.filter { it.userId == u.id && it.coin > 0 }.sumOf { it.coin }, "gold_remain" to u.coin
            )
        }
        r.on("v1/myvip.simple") { req ->
            val u = req.requireUser()
            val vip = u.vipExpire > s.now()
            obj(
                "is_vip" to vip, "title" to if (vip) "Member" else "", "expire_time" to v.secs(u.vipExpire), "level" to if (vip) 1 else 0,
                "days" to if (vip) ((u.vipExpire - s.now()) / DAY).toInt() else 0
            )
        }
        r.on("v1/myvip.detail") { req ->
            val u = req.requireUser()
            obj("is_vip" to (u.vipExpire > s.now()), "expire_time" to v.secs(u.vipExpire), "vip_deadline" to v.secs(u.vipExpire), "auto_renew" to "0")
        }
        r.on("v1/user.charge") { req ->
            val u = req.requireUser()
            val paid = s.orders.filter { it.userId == u.id && it.status == 1 }.sortedByDescending { it.paidAt }
            BookRoutes.page(paid, req.int("offset", 0), req.int("limit", 20)).map { o ->
                obj(
                    "order_fee" to "%.2f".format(o.product.price / 100.0), "order_coin" to o.product.coin,
                    "order_premium" to o.product.premium, "order_modify" to v.secs(o.paidAt).toString(),
                    "product_name" to o.product.name, "channel_name" to "Google Play", "currency" to o.product.currency
                )
            }
        }
        r.on("v1/user.cost_list") { req ->
            val u = req.requireUser()
            val spent = s.ledger.filter { it.userId == u.id && it.chapterId != 0 }.groupBy { it.bookId }
                .entries.sortedByDescending { e -> e.value.maxOf { it.time } }
            BookRoutes.page(spent, req.int("offset", 0), req.int("limit", 20)).map { (bookId, rows) ->
                val b = s.books[bookId]
                obj(
                    "book_id" to bookId, "book_name" to b?.name.orEmpty(), "author_name" to b?.authorName.orEmpty(),
                    "book_cover" to b?.let { v.cover(it) }, "coin" to -rows.sumOf { it.coin }, "premium" to -rows.sumOf { it.premium },
                    "cost_num" to rows.size, "cost_time" to v.secs(rows.maxOf { it.time }), "section" to (b?.sectionId ?: 0)
                )
            }
        }
        r.on("v1/user.cost_detail") { req ->
            val u = req.requireUser()
            val bookId = req.needInt("book_id")
            val rows = s.ledger.filter { it.userId == u.id && it.bookId == bookId && it.chapterId != 0 }.sortedByDescending { it.time }
            // A batch purchase is one row, under the batch's id, with the number of chapters it bought.
            val purchases = rows.groupBy { if (it.batch != 0) it.batch else -it.id }.values.toList()
            BookRoutes.page(purchases, req.int("offset", 0), req.int("limit", 20)).map { bought ->
                val l = bought.first()
                val b = s.books[bookId]
                obj(
                    "id" to if (l.batch != 0) l.batch else l.id, "book_id" to bookId, "book_name" to b?.name.orEmpty(),
                    "coin" to -bought.sumOf { it.coin }, "premium" to -bought.sumOf { it.premium },
                    "cost_num" to bought.size, "cost_time" to v.secs(l.time), "section" to (b?.sectionId ?: 0),
                    "chapter_id" to l.chapterId, "chapter_title" to b?.chapter(l.chapterId)?.title.orEmpty()
                )
            }
        }
        r.on("v1/user.goldlist", "v1/user.incomeList") { req ->
            val u = req.requireUser()
            val rows = s.ledger.filter { it.userId == u.id && (it.coin > 0 || it.premium > 0) }.sortedByDescending { it.time }
            BookRoutes.page(rows, req.int("offset", 0), req.int("limit", 20)).map { l ->
                obj("id" to l.id, "title" to l.reason, "coin" to l.coin, "premium" to l.premium, "time" to v.secs(l.time))
            }
        }

        // ---- coupons ----------------------------------------------------------------------------
        fun coupons(u: User): List<Coupon> {
            s.coupons.filter { it.userId == u.id && it.status == 0 && it.end < s.now() }.forEach { it.status = 2 }
            return s.coupons.filter { it.userId == u.id }
        }
        // The app asks for user_status 1, the coupons it can still use (unused here), or 2, the
        // expired and used ones; it reads a coupon's status as 1 unused, 3 expired, 4 used.
        r.on("v1/prize.use_prize_list") { req ->
            val u = req.requireUser()
            val usable = req.int("user_status", 1) == 1
            val list = coupons(u).filter { (it.status == 0) == usable }.sortedByDescending { it.start }
            val offset = req.int("offset", 0)
            val limit = req.int("limit", 20)
            obj(
                "list" to BookRoutes.page(list, offset, limit).map { v.coupon(it) + obj("status" to when (it.status) { 0 -> 1; 1 -> 4; else -> 3 }) },
                "next_id" to if (offset + limit < list.size) offset + limit else 0
            )
        }
        r.on("v1/prize.use_prize") { req ->
            val u = req.requireUser()
            val c = coupons(u).firstOrNull { it.id == req.int("id") } ?: throw ApiError(Codes.NOT_FOUND, "no such coupon", 404)
            if (c.status != 0) throw ApiError(Codes.ALREADY_DONE, if (c.status == 1) "the coupon was already used" else "the coupon has expired")
            c.status = 1
            c.usedAt = s.now()
            s.credit(u, 0, c.premium, "coupon ${c.title}")
            obj(
                "code" to 0, "message" to "${c.premium} bonus coins added", "title" to c.title, "end_time" to v.secs(c.end),
                "data" to obj("benefits" to listOf(obj("id" to c.id, "title" to c.title, "premium" to c.premium, "num" to c.premium)))
            )
        }
        // The bonus coins given, newest first, each with what is left of it (spending takes the
        // oldest first) and its deadline: user.premium those with some left, user.premium_more the
        // used-up ones; no bonus bound to a book (dedicated) is given here.
        r.on("v1/user.premium", "v1/user.premium_more", "v1/user.premium_dedicated") { req ->
            val u = req.requireUser()
            var spent = -s.ledger.filter { it.userId == u.id && it.premium < 0 }.sumOf { it.premium }
            val grants = s.ledger.filter { it.userId == u.id && it.premium > 0 }.sortedBy { it.time }.map { l ->
                val used = minOf(spent, l.premium)
                spent -= used
                l to l.premium - used
            }
            val rows = if (req.path.endsWith("dedicated")) emptyList()
                else grants.filter { (it.second > 0) == (req.path == "v1/user.premium") }.reversed()
            BookRoutes.page(rows, req.int("offset", 0), req.int("limit", 20)).map { (l, left) ->
                obj(
                    "id" to l.id, "premium" to l.premium, "remain" to left, "create_time" to v.secs(l.time),
                    "expire_time" to v.secs(l.time + PREMIUM_DAYS * DAY), "title" to l.reason, "reason" to l.reason,
                    "type" to 1, "status" to 1
                )
            }
        }
        // The gifts the user sent to books (kept in the ledger as "reward"), newest first.
        r.on("v1/user.reward") { req ->
            val u = req.requireUser()
            val rows = s.ledger.filter { it.userId == u.id && it.reason == "reward" }.sortedByDescending { it.time }
            BookRoutes.page(rows, req.int("offset", 0), req.int("limit", 20)).map { l ->
                obj(
                    "reward_id" to l.id, "cost_coin" to -l.coin, "cost_premium" to -l.premium, "cost_time" to v.secs(l.time),
                    "book_id" to l.bookId, "book_name" to (s.books[l.bookId]?.name ?: ""), "prize_desc" to "${-(l.coin + l.premium)} coins"
                )
            }
        }
        r.on("v1/mydiscount.simple") { req -> req.requireUser(); obj("discount" to 0, "title" to "", "desc" to "") }
        // A code of the state's redeem codes gives its bonus coins, once to each user.
        r.on("v1/redeem.exchange") { req ->
            val u = req.requireUser()
            val code = s.redeemCodes[req.need("redeem_code").trim().uppercase()] ?: throw ApiError(Codes.NOT_FOUND, "no such redeem code", 404)
            if (!code.redeemedBy.add(u.id)) throw ApiError(Codes.ALREADY_DONE, "this code was already redeemed")
            s.credit(u, 0, code.premium, "redeem ${code.code}")
            obj("code" to 0, "message" to "${code.premium} bonus coins added", "premium" to code.premium)
        }
    }

    fun result(v: Views, u: User, o: Order) = obj(
        "code" to 200, // the screens take 200 as accepted
        "message" to "payment complete",
        "coin" to o.product.coin,
        "premium" to o.product.premium,
        "order_no" to o.orderNo,
        "product_id" to o.product.sku,
        "sku_id" to o.product.id,
        "balance" to v.balance(u),
        "recommend" to obj(
            "payment_message" to obj(
                "coin" to o.product.coin, "premium" to o.product.premium, "days" to o.product.days,
                "title" to "Payment complete", "desc" to o.product.name, "type" to o.product.type
            )
        )
    )
}
