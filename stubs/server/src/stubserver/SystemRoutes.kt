package stubserver

/*
 * What the app asks at start and in the background: splash, version, badges, channels,
 * operation pop-ups, app config, ad configs (the ads load nothing: no ad units are configured),
 * and the reports the workers send (install referrer, app id, ad conversion, exposure and
 * clicks, reading time), which are recorded in the state.
 */
object SystemRoutes {

    fun ok(message: String = "ok") = obj("code" to 0, "desc" to "", "message" to message)

    fun register(r: Router, server: StubServer) {
        val s = server.state

        r.on("covers/{name}") { SystemRoutesCover.png() }

        // The splash pop-up: none is configured in the data file. Operations: those the state
        // holds for the channel asked (pop_position).
        r.on("v1/recommend.splash") { obj("id" to 0, "image" to "", "link" to "", "start_time" to 0, "end_time" to 0) }
        r.on("v1/system.warn") { obj("id" to 0, "title" to "", "status" to 0) }
        r.on("v1/popup.adsense") { req ->
            val operations = s.operations[req.int("pop_position")].orEmpty()
            obj("operations" to operations, "total" to operations.size)
        }
        r.on("v1/index.quickentry") { obj("data" to emptyMap<String, Any>()) }
        r.on("v1/notification.background_icon") { s.themes.map { obj("id" to it.type, "name" to it.name, "start_time" to it.start, "end_time" to it.end, "config" to it.image) } }
        r.on("v1/ousite_deeplink.event") { req -> record(s, req); obj("id" to 0, "type" to 0, "url" to "") }
        r.on("v1/deeplink.info") { req -> record(s, req); emptyMap<String, String>() }

        // The newest version the state holds (update_version: prompt whatever is installed,
        // forced_update: the update type); with none, the running one: no update to offer.
        r.on("v1/version.update_tips") { req ->
            val a = s.appVersion ?: AppRelease(0, req.headers["x-app-version"].orEmpty())
            obj("version_name" to a.versionName, "version" to a.versionName, "version_code" to a.versionCode, "update_version" to a.forcePrompt, "forced_update" to a.updateType, "content" to a.content)
        }
        r.on("v1/version.tips") { req -> obj("version_name" to req.headers["x-app-version"].orEmpty(), "version_code" to 0) }

        r.on("v1/version.system_switch") {
            obj(
                "sign" to obj("title" to "Check in", "enabled" to s.checkInRewards.isNotEmpty()),
                "read" to obj("title" to "Reading tasks", "enabled" to s.tasks.isNotEmpty()),
                "rewards" to obj("title" to "Rewards", "enabled" to s.tasks.isNotEmpty())
            )
        }
        r.on("v1/cfg/appCommon") { obj("config" to obj("personalized_config" to obj("type" to 0, "value" to ""))) }

        // The recommend tab's pages: one per section, "for him" first.
        r.on("v1/index.channelList") {
            obj("channels" to s.sections.map { c ->
                obj("id" to c.id, "name" to c.name, "icon" to "", "link" to "")
            })
        }

        r.on("v1/notification.usercenter", "v1/notification.usercenterV3", "v1/notification.taskRedDot") { req ->
            val u = req.user ?: return@on obj()
            fun badge(id: Int, level: Int) = obj("id" to id, "level" to level, "is_owned" to (level > 0), "is_wearing" to false, "image" to "")
            obj(
                "reading_badge" to badge(1, minOf(5, s.historyOf(u.id).size)),
                "recharge_badge" to badge(2, minOf(5, s.orders.count { it.userId == u.id && it.status == 1 })),
                "comment_badge" to badge(3, minOf(5, s.comments.count { it.userId == u.id })),
                "check_in_badge" to badge(4, minOf(5, s.checkInDays(u.id) / 7)),
                "vip_badge" to badge(6, if (u.vipExpire > s.now()) 1 else 0)
            )
        }

        // Ads: no ad units are configured, so every placement loads nothing.
        r.on("v1/ads.config") { obj("version" to 0, "configs" to emptyMap<String, Any>()) }
        r.on("v1/ads.list_new", "v1/ads.unlogin_list_new") { obj("configs" to emptyMap<String, Any>()) }
        r.on("v1/ads.webviewCfg") { obj("enabled" to false, "urls" to emptyList<String>()) }
        r.on("v1/ads.h5_config") { obj("md5" to "", "interval_time" to 0, "cycle_time" to 0, "block_image" to false, "page_config" to emptyList<Any>()) }
        r.on("v1/ads.reward") { obj("code" to 0, "message" to "no ad rewards configured") }
        r.on("v1/ads.finish_new") { throw ApiError(Codes.NOT_FOUND, "no such ad", 404) }

        // Reports: kept in the state as they came.
        r.on(
            "v1/report.installReferrer", "v1/report.app_id", "v1/report.ad_convert", "v1/firebase.upload_id",
            "v1/huawei.upload_id", "v1/report.reportConfigAdvertised", "v1/cr/report/bookShow", "v1/cr/report/bookClick",
            "v1/pr1/show", "v1/pr1/click", "v1/pr2/book/show", "v1/report.book_content",
            "v1/feedback.add", "v1/feedback.add_chapter_error", "v1/sd/showData"
        ) { req ->
            record(s, req)
            ok("received")
        }
        // A web page's error report: the app shows the answer's desc.
        r.on("v1/report.error_submit") { req ->
            record(s, req)
            obj("code" to 0, "desc" to "Thank you for your report", "message" to "Thank you for your report")
        }
        r.on("v1/user.syncCostData", "v1/user.syncFMBookData") { req ->
            req.requireUser()
            ok("synced")
        }
    }

    fun record(s: ServerState, req: Request) {
        val values = LinkedHashMap<String, Any?>()
        req.query.forEach { (k, v) -> if (k != "lang") values[k] = v.singleOrNull() ?: v }
        req.form.forEach { (k, v) -> values[k] = v.singleOrNull() ?: v }
        (req.json as? Map<*, *>)?.forEach { (k, v) -> values[k.toString()] = v }
        req.parts.forEach { (k, v) -> values[k] = v }
        s.reports += obj("path" to req.path, "user_id" to req.user?.id, "time" to s.now(), "values" to values)
    }
}
