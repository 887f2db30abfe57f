package stubserver

/*
 * Check-in (one a day, the reward growing with the run of days), welfare tasks (progress
 * counted from what the user did: chapters read, comments, shelf, check-in; rewards received
 * once), the event centre and the message center.
 */
object WelfareRoutes {

    fun register(r: Router, server: StubServer) {
        val s = server.state
        val v = server.views
        fun ok(message: String) = SystemRoutes.ok(message)

        // ---- check-in ---------------------------------------------------------------------
        fun rewardFor(day: Int): Int = if (s.checkInRewards.isEmpty()) 0 else s.checkInRewards[(day - 1) % s.checkInRewards.size]

        fun checkIn(u: User): Int {
            val days = s.checkIns.getOrPut(u.id) { ArrayList() }
            if (s.today() in days) throw ApiError(Codes.ALREADY_DONE, "already checked in today")
            days += s.today()
            val run = s.checkInDays(u.id)
            val reward = rewardFor(run)
            if (reward > 0) s.credit(u, 0, reward, "check-in day $run")
            return run
        }

        r.on("v1/user.sign") { req ->
            val u = req.requireUser()
            val run = checkIn(u)
            obj("code" to 0, "message" to "checked in: day $run, +${rewardFor(run)} bonus coins", "days" to run, "premium" to rewardFor(run))
        }
        r.on("v1/sign.continued_list") { req ->
            val u = req.requireUser()
            val run = s.checkInDays(u.id)
            val signed = s.checkIns[u.id]?.contains(s.today()) ?: false
            // The run's days as the welfare page lists them: the first [run] are "signed"; today
            // is the day after the run, or its last day once checked in today.
            val todayIndex = if (signed) run - 1 else run
            obj(
                "days" to run, "signed" to signed,
                "list" to s.checkInRewards.mapIndexed { i, p ->
                    obj(
                        "day" to i + 1, "premium" to p, "signed" to (i < run),
                        "signed_day" to i + 1, "final_premium" to p, "status" to if (i < run) "signed" else "unsigned",
                        "icon_url" to "", "in_activity" to false, "date" to s.today().plusDays((i - todayIndex).toLong()).toString()
                    )
                },
                "bg_cover" to "", "today_date" to s.today().toString(),
                "today_premium" to rewardFor(todayIndex + 1).toString(), "tomorrow_premium" to rewardFor(todayIndex + 2).toString()
            )
        }
        // The check-in dialog: checks in (once a day) and shows the reward and some books.
        r.on("v1/sign.continued2") { req ->
            val u = req.requireUser()
            val done = s.checkIns[u.id]?.contains(s.today()) ?: false
            val run = if (done) s.checkInDays(u.id) else checkIn(u)
            val books = s.sorted(s.booksOf(req.int("section")), "score").take(3)
            obj(
                "title" to if (done) "Already checked in today" else "Checked in: day $run",
                "desc" to "${rewardFor(run)} bonus coins",
                "type" to 1,
                "prizes" to listOf(obj("id" to run, "name" to "bonus coins", "count" to rewardFor(run), "icon" to "")),
                "data" to books.map { b ->
                    obj("id" to b.id, "name" to b.name, "cover" to v.coverUrl(b.id), "abstraction" to b.intro, "tags" to b.tags)
                }
            )
        }

        // ---- welfare tasks -------------------------------------------------------------------
        fun progressOf(u: User, t: Task, p: TaskProgress): Int {
            val today = s.today()
            fun counts(time: Long) = t.type != 1 || ServerState.dateOf(time) == today
            return when (t.key) {
                "read" -> s.reading.filter { it.first == u.id && counts(it.third) }.map { it.second }.distinct().size
                "comment" -> s.comments.count { it.userId == u.id && counts(it.time) }
                "shelf" -> s.shelf(u.id).size
                "check_in" -> if (s.checkIns[u.id]?.contains(today) == true) 1 else 0
                else -> if (p.finished) t.target else 0
            }
        }

        /** 0 = under way, 1 = done (reward waiting), 2 = reward received. */
        fun statusOf(u: User, t: Task): Int {
            val p = s.progress(u.id, t)
            return when {
                p.received -> 2
                p.finished || progressOf(u, t, p) >= t.target -> 1
                else -> 0
            }
        }

        fun taskView(u: User, t: Task) = obj(
            "id" to t.id, "title" to t.title, "desc" to t.desc, "type" to t.type, "task_key" to t.key,
            "status" to statusOf(u, t), "reward" to t.reward, "reward_type" to 2,
            "progress" to minOf(t.target, progressOf(u, t, s.progress(u.id, t))), "target" to t.target,
            "link" to t.link, "button_text" to when (statusOf(u, t)) { 1 -> "Claim"; 2 -> "Done"; else -> "Go" }
        )

        // A task as a welfare page row: its state as a status code, and what doing it opens (a
        // share, else the app's home, where reading, commenting and the shelf are).
        fun benefitItem(u: User, t: Task) = obj(
            "id" to t.id, "unit" to "bonus", "reward_value" to t.reward,
            "status_code" to when (statusOf(u, t)) { 1 -> "receive"; 2 -> "already_received"; else -> "hang_in_the_air" },
            "task_name" to t.title, "desc" to t.desc, "icon" to "", "max" to t.target,
            "progress" to minOf(t.target, progressOf(u, t, s.progress(u.id, t))), "progress_unit" to "",
            "action_name" to when (statusOf(u, t)) { 1 -> "Claim"; 2 -> "Done"; else -> "Go" },
            "action" to if (t.key == "share") "share" else "open.page.HOME", "url" to t.link, "task_type" to t.type
        )

        r.on("v1/welfare.daily_new", "v1/welfare.daily_new_reuse") { req ->
            val u = req.requireUser()
            val newbie = s.tasks.filter { it.type == 2 }.takeIf { s.now() - u.registerTime < 7 * DAY } ?: emptyList()
            obj(
                "daily_tasks" to s.tasks.filter { it.type == 1 }.map { taskView(u, it) },
                "newbie_tasks" to newbie.map { taskView(u, it) },
                "other_tasks" to s.tasks.filter { it.type == 3 }.map { taskView(u, it) },
                // The same tasks as the welfare page reads them: daily, once-only (the newbie
                // tasks) and repeatable ones.
                "welfare_list" to s.tasks.filter { it.type == 1 }.map { benefitItem(u, it) },
                "once_list" to newbie.map { benefitItem(u, it) },
                "reuse_list" to s.tasks.filter { it.type == 3 }.map { benefitItem(u, it) },
                "rule_url" to ""
            )
        }
        // ---- gift package: the newbie tasks, on for a user's first 7 days, as one package ----------
        fun newbieTasks() = s.tasks.filter { it.type == 2 }

        r.on("v1/welfare.gift_package") { req ->
            val u = req.requireUser()
            val tasks = newbieTasks()
            obj(
                "header" to obj(
                    "id" to 1, "name" to "New reader gift package", "start_time" to v.secs(u.registerTime),
                    "end_time" to v.secs(u.registerTime + 7 * DAY), "background" to "", "welfare_total" to tasks.size,
                    "welfare_finish_total" to tasks.count { statusOf(u, it) == 2 }, "desc" to ""
                ),
                "data" to tasks.map { t ->
                    obj(
                        "task_id" to t.id, "title" to t.title, "desc" to t.desc, "cost" to 0, "status" to statusOf(u, t),
                        "action_name" to "Go", "action" to if (t.key == "share") "share" else "open.page.HOME",
                        "rewards" to listOf(obj("type" to 1, "name" to "bonus coins", "count" to t.reward, "icon" to ""))
                    )
                },
                "welfare_list" to emptyList<Any>()
            )
        }
        // Claims a done task's reward while the package is on: the rewards handed out.
        r.on("v1/welfare.gift_package_receive") { req ->
            val u = req.requireUser()
            val t = newbieTasks().firstOrNull { it.id == req.int("task_id") } ?: throw ApiError(Codes.NOT_FOUND, "no such gift", 404)
            if (s.now() - u.registerTime >= 7 * DAY) throw ApiError(Codes.NOT_FINISHED, "the gift package has ended")
            if (statusOf(u, t) != 1) throw ApiError(Codes.NOT_FINISHED, "the gift is not ready")
            val p = s.progress(u.id, t)
            p.finished = true
            p.received = true
            s.credit(u, 0, t.reward, "gift ${t.title}")
            listOf(obj("title" to "bonus coins", "icon" to "", "desc" to "+${t.reward}"))
        }
        // The user's gift packages (the newbie package, where there is one) from next_id on.
        r.on("v1/welfare.gift_package_list") { req ->
            val u = req.requireUser()
            val packs = if (newbieTasks().isEmpty()) emptyList() else listOf(u)
            val from = req.int("next_id", 0)
            val page = BookRoutes.page(packs, from, 20)
            obj("data" to page.map {
                val end = u.registerTime + 7 * DAY
                obj(
                    "start_time" to v.secs(u.registerTime), "expiry_time" to v.secs(end), "status" to if (s.now() < end) 1 else 2,
                    "title" to "New reader gift package", "desc" to "${newbieTasks().count { statusOf(u, it) == 2 }} of ${newbieTasks().size} gifts claimed",
                    "icon" to "", "badge_color" to "#FF6F61"
                )
            }, "next_id" to from + page.size)
        }
        r.on("v1/task.finish", "v1/task.finish_reuse") { req ->
            val u = req.requireUser()
            val t = s.tasks.firstOrNull { it.id == req.int("id") } ?: throw ApiError(Codes.NOT_FOUND, "no such task", 404)
            val p = s.progress(u.id, t)
            if (t.key in setOf("read", "comment", "shelf", "check_in") && progressOf(u, t, p) < t.target) {
                throw ApiError(Codes.NOT_FINISHED, "the task is not done yet")
            }
            p.finished = true
            ok("task done")
        }
        r.on("v1/welfare.receive", "v1/welfare.receive_reuse") { req ->
            val u = req.requireUser()
            val ids = req.ints("ids")
            var total = 0
            for (t in s.tasks.filter { it.id in ids }) {
                if (statusOf(u, t) != 1) continue
                val p = s.progress(u.id, t)
                p.finished = true
                p.received = true
                total += t.reward
                s.credit(u, 0, t.reward, "task ${t.title}")
            }
            if (total == 0) throw ApiError(Codes.NOT_FINISHED, "no reward to receive")
            ok("+$total bonus coins")
        }
        r.on("v1/dp.user_read_chapter") { req ->
            val u = req.user
            val chapterId = req.int("chapter_id") ?: 0
            if (u != null && chapterId > 0) s.reading += Triple(u.id, chapterId, s.now())
            ok("recorded")
        }
        r.on("v1/report.reading") { req ->
            val u = req.requireUser()
            val last = s.historyOf(u.id).values.maxByOrNull { it.readTime }
            obj("id" to s.nextId(), "read_time" to req.int("during", 0), "book_id" to (last?.bookId ?: 0), "chapter_id" to (last?.chapterId ?: 0))
        }

        // ---- event centre --------------------------------------------------------------------
        // The events a page at a time; next_id is where the next page starts. status: 0 not yet
        // started, 1 under way, 2 ended.
        r.on("v1/charge.task_list") { req ->
            val from = req.int("next_id", 0)
            val page = BookRoutes.page(s.events, from, req.int("limit", 10))
            obj("list" to page.map { e ->
                obj(
                    "id" to e.id, "title" to e.title, "desc" to e.desc, "link" to e.link, "is_hot" to if (e.hot) 1 else 0,
                    "start_time" to v.secs(e.start), "end_time" to v.secs(e.end),
                    "status" to when { s.now() < e.start -> 0; s.now() <= e.end -> 1; else -> 2 }
                )
            }, "next_id" to from + page.size)
        }

        // ---- messages ------------------------------------------------------------------------
        fun messagesOf(u: User, type: Int?) =
            s.messages.filter { it.userId == u.id && (type == null || type == 0 || it.type == type) }.sortedByDescending { it.time }

        fun group(u: User, type: Int?, offset: Int, limit: Int): Map<String, Any?> {
            val all = messagesOf(u, type)
            return obj(
                "type" to (type ?: 0),
                "unread" to all.count { !it.read }.toString(),
                "unread_num" to all.count { !it.read },
                "total" to all.size,
                "list" to BookRoutes.page(all, offset, limit).map { v.message(it) + obj("read_status" to if (it.read) 1 else 0, "deep_link" to it.link) },
                // Every type's unread count, as the notification lists read them.
                "type_list" to messagesOf(u, null).groupBy { it.type }.map { (t, l) -> obj("type" to t, "unread_count" to l.count { !it.read }) }
            )
        }

        // The message centre: the user's messages of every kind, newest first, a page at a time.
        r.on("v1/messagecenter.list") { req ->
            val u = req.requireUser()
            BookRoutes.page(messagesOf(u, null), req.int("offset", 0), req.int("limit", 20)).map { m ->
                v.message(m) + obj("status" to if (m.read) "read" else "unread")
            }
        }
        r.on("v1/messagecenter.listByType", "v1/siteMessage.getList") { req ->
            val u = req.requireUser()
            group(u, req.int("type"), req.int("offset", 0), req.int("limit", 20))
        }
        r.on("v1/messagecenter.batchDelete", "v1/siteMessage.batchDelete") { req ->
            val u = req.requireUser()
            val ids = req.ints("ids").toSet()
            s.messages.removeAll { it.userId == u.id && it.id in ids }
            ok("deleted")
        }
        r.on("v1/siteMessage.batchRead") { req ->
            val u = req.requireUser()
            val ids = req.ints("ids").toSet()
            s.messages.filter { it.userId == u.id && it.id in ids }.forEach { it.read = true }
            ok("read")
        }
        r.on("v1/siteMessage.allRead") { req ->
            val u = req.requireUser()
            messagesOf(u, req.int("type")).forEach { it.read = true }
            ok("read")
        }
    }
}
