/*
 * Registers the account endpoints on the given Router; they all read and write the one
 * server.state and build replies through server.views. Both mailed and texted codes are cut to
 * their last four digits. Texted codes must be present, unexpired and numerically equal to the one
 * sent, and are removed once used; passwords are kept as the hex SHA-256 of their text. signedIn
 * opens a session, then copies the device's preferences, reading choices and config settings,
 * keyed "d" plus the device-uuid header, into the user's key, "u" plus the id. Config values the
 * account already holds win over the device's, while device preferences overwrite the account's.
 * Preference routes use owner(), so the same calls serve a guest device and a signed-in user.
 */
package stubserver

import java.security.MessageDigest

/*
 * Accounts: sign-in by e-mail code (the code is "mailed": kept in the state, where a test reads
 * it with StubServer.emailCode), e-mail and password, user info and settings, reading
 * preferences, binding a phone number by a texted code. Third-party sign-in (Google, Facebook,
 * LINE, WeChat) and phone-number sign-in need outside services and are refused.
 */
object AccountRoutes {

    fun sha(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Whose preferences: the signed-in user, or before sign-in the device. */
    fun owner(req: Request): String = req.user?.let { "u${it.id}" } ?: "d${req.headers["device-uuid"].orEmpty()}"

    fun register(r: Router, server: StubServer) {
        val s = server.state
        val v = server.views
        fun ok(message: String) = SystemRoutes.ok(message)

        fun emailOf(req: Request): String = (req.str("email") ?: req.str("user_email"))?.trim()
            ?: throw ApiError(Codes.BAD_EMAIL, "e-mail address is required")

        fun signedIn(req: Request, user: User): Map<String, Any?> {
            val session = s.signIn(user)
            // Preferences chosen on this device before signing in go with the account.
            val device = "d${req.headers["device-uuid"].orEmpty()}"
            s.preferences[device]?.let { s.preferences.getOrPut("u${user.id}") { LinkedHashMap() }.putAll(it) }
            s.readPrefers[device]?.let { s.readPrefers.getOrPut("u${user.id}") { LinkedHashSet() }.addAll(it) }
            s.configPrefs[device]?.let { d -> s.configPrefs.getOrPut("u${user.id}") { LinkedHashMap() }.let { u -> d.forEach { (k, x) -> u.putIfAbsent(k, x) } } }
            return v.auth(user, session)
        }

        // ---- e-mail codes ---------------------------------------------------------------
        r.on("v1/user.send_email_login", "v1/user.send_email") { req ->
            val email = emailOf(req)
            val type = req.str("send_type", "login")
            val sent = s.sendCode(email, type)
            // The app's code field holds four digits: the code mailed is four digits long.
            val code = EmailCode(sent.email, sent.code.takeLast(4), sent.type, sent.sent)
            s.emailCodes[code.email] = code
            s.sentMails[s.sentMails.lastIndex] = SentMail(email, code.code, type, code.sent)
            ok("A verification code was sent to $email")
        }
        r.on("v1/user.check_email") { req -> obj("result" to (s.userByEmail(emailOf(req)) != null)) }
        r.on("v1/user.check_emailcode_login", "v1/user.check_emailcode") { req ->
            s.checkCode(emailOf(req), req.need("email_code"), consume = false)
            ok("verified")
        }
        r.on("v1/user.emailCodeLogin") { req ->
            val email = emailOf(req)
            s.checkCode(email, req.need("email_code"), consume = true)
            val user = s.userByEmail(email) ?: s.createUser(email)
            signedIn(req, user)
        }
        // Binds (or changes) the signed-in user's e-mail, proved by the code sent to it.
        r.on("v1/user.set_email") { req ->
            val user = req.requireUser()
            val email = emailOf(req)
            s.checkCode(email, req.need("email_code"), consume = true)
            val other = s.userByEmail(email)
            if (other != null && other.id != user.id) throw ApiError(Codes.BAD_EMAIL, "$email belongs to another account")
            user.email = email
            ok("e-mail bound")
        }

        // ---- e-mail and password ----------------------------------------------------------
        r.on("v1/user.email_register", "v1/user.email_set_pass") { req ->
            val email = emailOf(req)
            val password = req.need("password")
            s.checkCode(email, req.need("email_code"), consume = true)
            val user = s.userByEmail(email) ?: s.createUser(email)
            s.passwords[user.id] = sha(password)
            signedIn(req, user)
        }
        r.on("v1/user.email_login") { req ->
            val user = s.userByEmail(emailOf(req))
            if (user == null || s.passwords[user.id] != sha(req.str("password", ""))) {
                throw ApiError(Codes.WRONG_CODE, "wrong e-mail or password")
            }
            signedIn(req, user)
        }
        r.on("v1/user.password_check") { req ->
            val user = req.requireUser()
            if (s.passwords[user.id] != sha(req.str("password", ""))) throw ApiError(Codes.WRONG_CODE, "wrong password")
            ok("password correct")
        }

        // A guest account for this device.
        r.on("v1/user.auto_register") { req ->
            val device = req.str("uuid") ?: req.headers["device-uuid"] ?: throw ApiError(Codes.BAD_REQUEST, "uuid is required")
            val user = s.deviceUsers[device]?.let { s.users[it] } ?: s.createUser("").also { s.deviceUsers[device] = it.id }
            signedIn(req, user)
        }

        // Outside sign-in services and phone numbers can't be reached from here.
        r.on("v1/user.sns", "v1/user.bindsns") { req ->
            throw ApiError(Codes.BAD_REQUEST, "sign-in with ${req.str("sns_platform", "this service")} is not available")
        }
        r.on("v1/user.setpass") { throw ApiError(Codes.BAD_REQUEST, "phone numbers are not supported") }
        // Phone accounts: a number bound to an account (or registered with a texted code) signs in
        // with its password.
        fun userByMobile(mobile: String) = s.users.values.firstOrNull { it.mobile.isNotEmpty() && it.mobile == mobile }
        r.on("v1/user.checkmobile") { req -> obj("result" to (userByMobile(req.need("mobile").trim()) != null)) }
        r.on("v1/user.login") { req ->
            val user = userByMobile(req.need("mobile").trim())
            if (user == null || s.passwords[user.id] != sha(req.str("password", ""))) {
                throw ApiError(Codes.WRONG_CODE, "wrong phone number or password")
            }
            signedIn(req, user)
        }
        r.on("v1/user.register") { req ->
            val mobile = req.need("mobile").trim()
            if (userByMobile(mobile) != null) throw ApiError(Codes.BAD_REQUEST, "$mobile already has an account")
            val sent = s.smsCodes[mobile] ?: throw ApiError(Codes.CODE_NOT_SENT, "no code was sent to $mobile")
            if (sent.expires < s.now()) throw ApiError(Codes.CODE_EXPIRED, "the code has expired, please ask for a new one")
            if (sent.code.toInt() != req.needInt("code")) throw ApiError(Codes.WRONG_CODE, "wrong verification code")
            s.smsCodes.remove(mobile)
            val user = s.createUser("")
            user.mobile = mobile
            user.nick = req.need("nickname").trim()
            s.passwords[user.id] = sha(req.need("password"))
            signedIn(req, user)
        }
        // A phone number is bound with the code "texted" to it (kept in the state like the mailed ones).
        r.on("v1/sms.send") { req ->
            val mobile = req.need("mobile").trim()
            s.smsCodes[mobile] = EmailCode(mobile, s.newCode().takeLast(4), "sms", s.now())
            ok("A verification code was sent to $mobile")
        }
        r.on("v1/user.bindmobile") { req ->
            val user = req.requireUser()
            val mobile = req.need("mobile").trim()
            val sent = s.smsCodes[mobile] ?: throw ApiError(Codes.CODE_NOT_SENT, "no code was sent to $mobile")
            if (sent.expires < s.now()) throw ApiError(Codes.CODE_EXPIRED, "the code has expired, please ask for a new one")
            if (sent.code.toInt() != req.needInt("code")) throw ApiError(Codes.WRONG_CODE, "wrong verification code")
            s.smsCodes.remove(mobile)
            user.mobile = mobile
            ok("phone number bound")
        }
        // A new password for the account bound to a number, with the code texted to it.
        r.on("v1/user.resetpass") { req ->
            val mobile = req.need("mobile").trim()
            val sent = s.smsCodes[mobile] ?: throw ApiError(Codes.CODE_NOT_SENT, "no code was sent to $mobile")
            if (sent.expires < s.now()) throw ApiError(Codes.CODE_EXPIRED, "the code has expired, please ask for a new one")
            if (sent.code.toInt() != req.needInt("code")) throw ApiError(Codes.WRONG_CODE, "wrong verification code")
            val user = userByMobile(mobile) ?: throw ApiError(Codes.NOT_FOUND, "no account is bound to $mobile", 404)
            s.smsCodes.remove(mobile)
            s.passwords[user.id] = sha(req.need("password"))
            ok("password changed")
        }
        r.on("v1/user.snscancel") { req ->
            req.requireUser()
            throw ApiError(Codes.BAD_REQUEST, "no ${req.str("platform", "")} account is linked")
        }
        r.on("v1/user.snsinfo") { req -> req.requireUser(); obj("code" to 0, "message" to "") }
        r.on("v1/user.snsdetail") { req ->
            val u = req.requireUser()
            obj("type" to 1, "nick" to u.email, "avatar" to u.avatar, "bound" to u.email.isNotEmpty())
        }

        // ---- the user ----------------------------------------------------------------------
        r.on("v1/user.info") { req -> v.user(req.requireUser()) }
        r.on("v1/user.nick") { req ->
            val u = req.requireUser()
            val nick = req.need("nickname").trim()
            if (nick.length > 30) throw ApiError(Codes.BAD_REQUEST, "nickname too long")
            u.nick = nick
            ok("nickname saved")
        }
        r.on("v1/user.upload_avatar") { req ->
            val u = req.requireUser()
            if (req.parts.isEmpty()) throw ApiError(Codes.BAD_REQUEST, "no image")
            u.avatar = "${server.url}avatars/${u.id}-${s.nextId()}.png"
            obj("avatar" to u.avatar)
        }
        r.on("avatars/{name}") { SystemRoutesCover.png() }
        // The form's lang, not the query's (the app adds lang=<ui language> to every query).
        r.on("v1/user.setUserLang") { req -> req.requireUser().lang = req.form["lang"]?.firstOrNull() ?: req.str("lang", ""); ok("saved") }
        r.on("v1/user.upExtend") { req -> req.requireUser(); ok("saved") }
        r.on("v1/user.block") { req ->
            val u = req.requireUser()
            u.blocked += req.needInt("block_user_id")
            ok("blocked")
        }
        r.on("v1/user.bind_device_number") { req ->
            val u = req.requireUser()
            s.deviceUsers[req.need("new-device-uuid")] = u.id
            obj("code" to 0, "message" to "bound")
        }
        r.on("v1/user.userCenterMotionMenu") { emptyList<Any>() }

        // ---- preferences -------------------------------------------------------------------
        r.on("v1/user.preference_list") { req ->
            val prefs = s.preferences[owner(req)] ?: LinkedHashMap()
            obj("list" to prefs.map { (id, value) -> obj("id" to id, "value" to value) })
        }
        r.on("v1/user.preference_save") { req ->
            val items = (req.jsonField("items") as? List<*>)?.filterIsInstance<Map<*, *>>() ?: emptyList()
            val prefs = s.preferences.getOrPut(owner(req)) { LinkedHashMap() }
            for (it in items) {
                val id = (it["id"] as? Number)?.toInt() ?: continue
                prefs[id] = (it["value"] as? Number)?.toInt() ?: 0
            }
            ok("saved")
        }
        r.on("v1/recommend.saveUserPref") { req ->
            val chosen = req.values("prefers").mapNotNull { it.toIntOrNull() }
            s.readPrefers[owner(req)] = LinkedHashSet(chosen)
            ok("saved")
        }
        r.on("v1/user.read_prefer_list") { req ->
            val chosen = s.readPrefers[owner(req)] ?: emptySet<Int>()
            obj("list" to s.genres.map { g -> obj("class_id" to g.id, "class_name" to g.name, "is_checked" to if (g.id in chosen) 1 else 0) })
        }
        r.on("v1/user.read_prefer_save") { req ->
            s.readPrefers[owner(req)] = LinkedHashSet(req.ints("class_ids"))
            ok("saved")
        }
        // Notification and section settings; before sign-in they are the device's.
        r.on("v1/user.get_config_prefer") { req ->
            val c = s.configPrefs[owner(req)]
            obj(
                "user_gender" to c?.get("user_gender").orEmpty(),
                "is_system_notify" to (c?.get("is_system_notify") ?: "1"),
                "is_update_notify" to (c?.get("is_update_notify") ?: "1"),
                "already_sync" to (c != null)
            )
        }
        r.on("v1/user.config_prefer_save") { req ->
            val c = s.configPrefs.getOrPut(owner(req)) { LinkedHashMap() }
            for (k in listOf("user_gender", "is_system_notify", "is_update_notify")) req.str(k)?.let { c[k] = it }
            ok("saved")
        }

        // User-action pop-ups (dialogs the server sets up per page), from the state; a dialog's
        // book ids become the books. The dialogs of a runtime position are asked for when its
        // page opens (v1/action.pop_page).
        fun actions(pop: Map<String, Any?>?) = (pop?.get("actions") as? Map<*, *>).orEmpty().mapValues { (_, a) ->
            (a as Map<*, *>).mapValues { (k, x) -> if (k == "books") (x as List<*>).map { if (it is Number) v.book(s.book(it.toInt())) else it } else x }
        }
        r.on("v1/action.pop_list") {
            obj("expire_time" to v.secs(s.now() + DAY), "pops" to s.pops.mapValues { (_, p) ->
                val runtime = p["runtime"] == true
                obj("runtime" to runtime, "actions" to if (runtime) emptyMap() else actions(p))
            })
        }
        r.on("v1/action.pop_page") { req -> actions(s.pops[req.str("pop_position")]) }
    }
}

/** A 1x1 PNG, served for every cover and avatar. */
object SystemRoutesCover {
    private val PNG = java.util.Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    )

    fun png() = Raw(PNG, "image/png")
}
