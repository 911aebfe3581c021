// Stand-in for the app's backend server: not served here; registration, login, tokens, account and settings.
package backend

import java.net.URLEncoder

private val USERNAME = Regex("^[A-Za-z0-9_.-]{3,30}$")
private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private const val MIN_PASSWORD = 6
private const val INSTAGRAM_CLIENT_ID = "YOUR_INSTAGRAM_APP_ID"
private const val INSTAGRAM_REDIRECT_URI = "https://stage.app.example/auth/instagram/callback"

/** Maps the app's settings request keys to the push_states keys it reads back. */
private val PUSH_SETTING_KEYS = mapOf(
    "notifications_enabled" to "push_management",
    "notifications_followers" to "push_new_followers",
    "notifications_posts_likes" to "push_likes_posts",
    "notifications_comments_likes" to "push_likes_comments",
    "notifications_posts" to "push_new_posts",
    "notifications_reposts" to "push_reposts",
    "notifications_comments" to "push_comments",
    "notifications_replies" to "push_reply_comments",
    "notifications_rewards" to "push_rewards",
)

internal fun StandInBackend.inviter(code: String): Account? =
    store.accounts.values.firstOrNull { !it.deleted && it.inviteCode.equals(code, true) }

private fun StandInBackend.checkInviteCode(code: String) {
    val inviter = inviter(code)
    val valid = store.reference.promoCodes.any { it.equals(code, true) } || (inviter != null && inviter.availableInvites > 0)
    if (!valid) throw HttpError(400, "This invite code is not valid.")
}

private fun StandInBackend.checkUsernameFree(username: String?) {
    val name = username?.trim().orEmpty()
    if (!USERNAME.matches(name)) throw HttpError(400, "Use 3 to 30 latin letters, digits, dots, dashes or underscores.")
    if (store.accountByLogin(name) != null || store.authorOrNull(name) != null) {
        throw HttpError(409, "This value is already used.")
    }
}

private fun StandInBackend.checkEmailFree(email: String?) {
    val value = email?.trim().orEmpty()
    if (!EMAIL.matches(value)) throw HttpError(400, "This value is not a valid email address.")
    if (store.accounts.values.any { !it.deleted && it.email.equals(value, true) }) {
        throw HttpError(409, "This value is already used.")
    }
}

internal fun StandInBackend.createAccount(
    username: String,
    email: String?,
    password: String?,
    firstName: String,
    lastName: String,
    invitedBy: Account?,
): Account {
    val accountId = store.newId()
    val author = Author(store.newId(), "user", username, username, accountId)
    val account = Account(accountId, username, email, password, firstName, lastName, author.id, store.token().take(8).uppercase(), invitedBy?.id)
    store.accounts[account.id] = account
    store.authors[author.id] = author
    invitedBy?.let { it.availableInvites-- }
    return account
}

/** A page the account owns (its user, channel or logbook), which crossposting may fill. */
private fun StandInBackend.ownPage(account: Account, slug: String): Author =
    store.author(slug).takeIf { it.ownerId == account.id } ?: throw HttpError(403, "Access denied.")

internal fun StandInBackend.registerAuthRoutes() {
    router.post("/api/public/user/registration") { call ->
        val body = call.body
        val errors = linkedMapOf<String, String>()
        fun check(field: String, block: () -> Unit) = try {
            block()
        } catch (error: HttpError) {
            errors[field] = error.fieldErrors?.values?.first() ?: error.message
        }
        val username = body.string("username")?.trim().orEmpty()
        val email = body.string("email")?.trim().orEmpty()
        val password = body.string("password").orEmpty()
        val inviteCode = body.string("invite_code")?.trim().orEmpty()
        check("username") { checkUsernameFree(username) }
        check("email") { checkEmailFree(email) }
        check("password") { if (password.length < MIN_PASSWORD) throw HttpError(400, "Use at least $MIN_PASSWORD characters.") }
        check("first_name") { requireText(body.string("first_name"), "first_name") }
        check("last_name") { requireText(body.string("last_name"), "last_name") }
        if (inviteCode.isNotEmpty()) check("invite_code") { checkInviteCode(inviteCode) }
        if (errors.isNotEmpty()) throw HttpError(400, "Fields validation error", errors)
        val account = createAccount(
            username, email, password,
            body.string("first_name")!!.trim(), body.string("last_name")!!.trim(),
            inviteCode.takeIf { it.isNotEmpty() }?.let { inviter(it) },
        )
        rewardTasks(account)
        Reply.ok()
    }

    router.post("/api/public/user/registration/check-invite-code") { call ->
        checkInviteCode(requireText(call.body.string("invite_code"), "invite_code"))
        Reply.ok()
    }
    router.post("/api/public/user/registration/check-username") { call ->
        checkUsernameFree(call.body.string("username"))
        Reply.ok()
    }
    router.post("/api/public/user/registration/check-email") { call ->
        checkEmailFree(call.body.string("email"))
        Reply.ok()
    }
    router.post("/api/public/user/login/check-username") { call ->
        store.accountByLogin(call.body.string("username").orEmpty()) ?: throw HttpError(404, "The value used does not exist.")
        Reply.ok()
    }
    router.post("/api/public/user/login/check-email") { call ->
        store.accountByLogin(call.body.string("email").orEmpty()) ?: throw HttpError(404, "The value used does not exist.")
        Reply.ok()
    }

    router.post("/api/public/login") { call ->
        val account = store.accountByLogin(call.body.string("username").orEmpty())
        if (account == null || account.password == null || account.password != call.body.string("password")) {
            throw HttpError(401, "Invalid credentials.")
        }
        Reply.json(issueTokens(account))
    }

    router.post("/api/token/refresh") { call ->
        val refreshToken = call.body.string("refresh_token").orEmpty()
        val accountId = store.refreshTokens.remove(refreshToken) ?: throw HttpError(401, "Invalid JWT Refresh Token")
        val account = store.accounts[accountId]?.takeIf { !it.deleted } ?: throw HttpError(401, "Invalid JWT Refresh Token")
        Reply.json(issueTokens(account))
    }

    // Google and Facebook can't be asked on this machine who a token belongs to, so the token is taken as the
    // social account's identity: a new one makes an account whose registration is still to be completed, a known
    // one (made so, or connected to an account) signs that account in. The app reads is_registered as "the
    // registration is to be completed" (it then keeps the tokens aside and opens the completion screen).
    for (network in listOf("google", "facebook")) {
        router.post("/api/public/auth/$network") { call ->
            val token = requireText(call.body.string("token"), "token")
            val account = store.accounts.values.firstOrNull { !it.deleted && it.socialConnected[network] == token }
                ?: createAccount("${network}_${store.token().take(8)}", null, null, "", "", null).apply {
                    registrationCompleted = false
                    socialConnected[network] = token
                }
            Reply.json(issueTokens(account) + ("is_registered" to !account.registrationCompleted))
        }
        router.post("/api/auth/$network/connect") { call ->
            call.user().socialConnected[network] = requireText(call.body.string("token"), "token")
            Reply.ok()
        }
        router.post("/api/auth/$network/disconnect") { call ->
            call.user().socialConnected.remove(network)
            Reply.ok()
        }
    }

    router.post("/api/user/registration/social/complete") { call ->
        val account = call.user()
        val username = call.body.string("username")?.trim().orEmpty()
        if (!username.equals(account.username, true)) checkUsernameFree(username)
        call.body.string("email")?.takeIf { !it.equals(account.email, true) }?.let { checkEmailFree(it); account.email = it.trim() }
        account.username = username
        store.userAuthor(account).apply { slug = username; name = username }
        account.firstName = requireText(call.body.string("first_name"), "first_name")
        account.lastName = requireText(call.body.string("last_name"), "last_name")
        account.registrationCompleted = true
        Reply.ok()
    }

    router.post("/api/public/change/email") { call ->
        val account = call.user()
        checkEmailFree(call.body.string("email"))
        account.email = call.body.string("email")!!.trim()
        Reply.ok()
    }
    router.post("/api/public/change/password") { call ->
        val account = call.user()
        if (account.password != call.body.string("password")) throw HttpError(400, "The current password is wrong.")
        val newPassword = call.body.string("new_password").orEmpty()
        if (newPassword.length < MIN_PASSWORD) throw HttpError(400, "Use at least $MIN_PASSWORD characters.")
        account.password = newPassword
        Reply.ok()
    }
    router.post("/api/user/set/password") { call ->
        val account = call.user()
        if (account.password != null) throw HttpError(400, "The password is already set.")
        val password = call.body.string("password").orEmpty()
        if (password.length < MIN_PASSWORD) throw HttpError(400, "Use at least $MIN_PASSWORD characters.")
        account.password = password
        Reply.ok()
    }

    // The reset token would travel by e-mail; here it stays on the account until it is used.
    val recoverRequest: (Call) -> Reply = { call ->
        val account = store.accountByLogin(call.body.string("email").orEmpty()) ?: throw HttpError(404, "The value used does not exist.")
        account.resetToken = store.token()
        Reply.ok()
    }
    router.post("/api/public/user/recover-password/request", recoverRequest)
    router.post("/api/public/user/recover-password", recoverRequest)
    router.post("/api/public/user/recover-password/reset") { call ->
        val token = call.body.string("token").orEmpty()
        val account = store.accounts.values.firstOrNull { token.isNotEmpty() && it.resetToken == token }
            ?: throw HttpError(400, "The link is not valid any more.")
        val password = call.body.string("password").orEmpty()
        if (password.length < MIN_PASSWORD) throw HttpError(400, "Use at least $MIN_PASSWORD characters.")
        account.password = password
        account.resetToken = null
        Reply.data(mapOf("email" to account.email.orEmpty()))
    }

    router.get("/api/me") { call -> Reply.data(views.userDetails(call.user(), call.viewer)) }
    router.get("/api/me/author") { call -> Reply.data(views.author(store.userAuthor(call.user()), call.viewer)) }
    router.delete("/api/me") { call ->
        val account = call.user()
        account.deleted = true
        store.authors.values.filter { it.ownerId == account.id }.forEach { it.deleted = true }
        store.posts.values.filter { it.writerAccountId == account.id }.forEach { it.deleted = true }
        store.accessTokens.entries.removeIf { it.value.first == account.id }
        store.refreshTokens.entries.removeIf { it.value == account.id }
        Reply.ok()
    }
    router.post("/api/user/open") { call ->
        val account = call.user()
        val email = call.body.string("email")
        if (!email.equals(account.email, true)) checkEmailFree(email)
        val password = call.body.string("password").orEmpty()
        if (password.length < MIN_PASSWORD) throw HttpError(400, "Use at least $MIN_PASSWORD characters.")
        account.email = email!!.trim()
        account.password = password
        account.hiddenStatus = "opened"
        Reply.data(views.userDetails(account, account))
    }

    fun settings(account: Account) = linkedMapOf(
        "preset_tags" to store.posts.values.filter { it.writerAccountId == account.id && !it.deleted }.flatMap { it.tags }.distinct(),
        "push_states" to account.pushStates,
        "ui_states" to mapOf("ui_show_onboarding" to account.showOnboarding, "ui_show_chat_security" to false),
        "count_created_authors" to store.authors.values.count { !it.deleted && it.type != "user" && it.ownerId == account.id },
        "count_assigned_authors" to store.authors.values.count { !it.deleted && account.id in it.staff },
    )
    router.get("/api/me/settings") { call -> Reply.data(settings(call.user())) }
    router.post("/api/me/settings") { call ->
        val account = call.user()
        call.body.bool("ui_show_onboarding")?.let { account.showOnboarding = it }
        PUSH_SETTING_KEYS.forEach { (requestKey, stateKey) -> call.body.bool(requestKey)?.let { account.pushStates[stateKey] = it } }
        Reply.data(settings(account))
    }

    fun device(device: Device) = linkedMapOf(
        "id" to device.id, "token" to device.token, "type" to device.type, "alias" to device.alias,
        "created_at" to device.createdAt, "updated_at" to device.updatedAt,
    )
    val upsertDevice: (Call) -> Reply = { call ->
        val account = call.user()
        val token = requireText(call.body.string("token"), "token")
        val device = account.devices.getOrPut(token) { Device(store.newId(), token, call.body.string("type") ?: "android", null, now()) }
        call.body.string("alias")?.let { device.alias = it }
        device.updatedAt = now()
        Reply.ok()
    }
    router.post("/api/notification/device", upsertDevice)
    router.put("/api/notification/device", upsertDevice)
    router.get("/api/notification/device") { call -> Reply.data(call.user().devices.values.map { device(it) }) }
    router.delete("/api/notification/device") { call ->
        call.user().devices.remove(call.body.string("token").orEmpty()) ?: throw HttpError(404, "Device not found")
        Reply.ok()
    }

    fun currentRide(account: Account): Map<String, Any?> {
        val make = store.reference.makes.firstOrNull { make -> store.reference.models(make).any { it["slug"] == account.currentRideModelSlug } }
        val model = make?.let { store.reference.models(it).first { model -> model["slug"] == account.currentRideModelSlug } }
        return linkedMapOf(
            "is_notification_on" to account.rideNotificationOn,
            "make" to make?.let { mapOf("name" to it["name"], "slug" to it["slug"]) },
            "model" to model?.let { mapOf("name" to it["name"], "slug" to it["slug"], "type" to it["type"]) },
        )
    }
    router.get("/api/notification/cta") { call -> Reply.data(currentRide(call.user())) }
    router.post("/api/notification/cta") { call ->
        val account = call.user()
        val slug = call.body.obj("model")?.string("slug") ?: throw HttpError(400, "This value should not be blank.")
        if (store.reference.makes.none { make -> store.reference.models(make).any { it["slug"] == slug } }) {
            throw HttpError(404, "The value used does not exist.")
        }
        account.currentRideModelSlug = slug
        account.rideNotificationOn = true
        Reply.data(currentRide(account))
    }

    // The link is Instagram's sign-in page, which hands a code back to the app's redirect; Instagram can't be asked
    // here what the code stands for, so it links the account to one of the user's own pages (the account's name is
    // not known here: the user's is shown).
    router.get("/api/crossposting/authors") { call ->
        val account = call.user()
        val owned = store.authors.values.filter { !it.deleted && it.ownerId == account.id }
        Reply.data(
            mapOf(
                "user" to views.author(store.userAuthor(account), account),
                "log_books" to owned.filter { it.type == "logbook" }.map { views.author(it, account) },
                "channels" to owned.filter { it.type == "channel" }.map { views.author(it, account) },
            ),
        )
    }
    router.get("/api/crossposting/author/{authorSlug}/instagram/link/{mode}") { call ->
        val page = ownPage(call.user(), call.param("authorSlug"))
        val query = mapOf(
            "client_id" to INSTAGRAM_CLIENT_ID,
            "redirect_uri" to INSTAGRAM_REDIRECT_URI,
            "scope" to "user_profile,user_media",
            "response_type" to "code",
            "state" to "${page.slug}:${call.param("mode")}",
        ).entries.joinToString("&") { (name, value) -> "$name=${URLEncoder.encode(value, "UTF-8")}" }
        Reply.data(mapOf("link" to "https://api.instagram.com/oauth/authorize?$query"))
    }
    router.post("/api/crossposting/author/{authorSlug}/instagram/connect") { call ->
        val account = call.user()
        requireText(call.body.string("code"), "code")
        requireText(call.body.string("mode"), "mode")
        account.instagramAuthorId = ownPage(account, call.param("authorSlug")).id
        Reply.ok()
    }
    router.post("/api/crossposting/author/{authorSlug}/instagram/reconnect") { call ->
        val account = call.user()
        if (account.instagramAuthorId == null) throw HttpError(400, "No account has been linked.")
        account.instagramAuthorId = ownPage(account, call.param("authorSlug")).id
        Reply.ok()
    }
    router.post("/api/crossposting/instagram/disconnect") { call ->
        call.user().instagramAuthorId = null
        Reply.ok()
    }

    router.post("/api/public/feedback") { call ->
        requireText(call.body.string("body"), "body")
        store.feedback += call.body + mapOf("account" to call.viewer?.id, "created_at" to now())
        Reply.ok()
    }
    router.post("/api/feedback") { call ->
        requireText(call.body.string("body"), "body")
        store.feedback += call.body + mapOf("account" to call.viewer?.id, "created_at" to now())
        Reply.ok()
    }
}
