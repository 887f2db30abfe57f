package stubserver

/*
 * Fuel packages: products of type 3, bought like coins (an order, then the Play purchase
 * confirmed with v1/charge.google, which credits their coins and premium). The fuel log lists the
 * packages the user has paid for.
 */
object FuelRoutes {

    fun register(r: Router, server: StubServer) {
        val s = server.state
        val v = server.views

        r.on("v1/fuel.info") {
            obj("items" to s.products.filter { it.type == 3 }.map { p ->
                obj("sku_id" to p.sku, "currency" to p.currency, "price" to p.price, "coin" to p.coin, "premium" to p.premium)
            })
        }
        r.on("v1/fuel.logs") { req ->
            val u = req.requireUser()
            val paid = s.orders.filter { it.userId == u.id && it.status == 1 && it.product.type == 3 }.sortedByDescending { it.paidAt }
            val offset = req.int("offset", 0)
            val limit = req.int("limit", 15)
            BookRoutes.pagination(BookRoutes.page(paid, offset, limit).map { o ->
                obj("props_name" to o.product.name, "consume_fuel" to o.product.premium, "add_time" to v.secs(o.paidAt), "status" to "received")
            }, paid.size, offset, limit)
        }
    }
}
