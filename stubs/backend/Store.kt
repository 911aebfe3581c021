// Stand-in for the app's backend server: not served here; the in-memory records behind the replacement.
package backend

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

fun now(): String = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)
    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

fun hoursFromNow(hours: Int): String = OffsetDateTime.now(ZoneOffset.UTC).plusHours(hours.toLong())
    .truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

fun slugify(text: String): String =
    text.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-').ifEmpty { "item" }

class Account(
    val id: Int,
    var username: String,
    var email: String?,
    var password: String?,
    var firstName: String,
    var lastName: String,
    val authorId: Int,
    val inviteCode: String,
    val invitedBy: Int?,
) {
    var gender: String? = null
    var birthDate: String? = null
    var countryId: Int? = null
    var regionId: Int? = null
    var cityId: Int? = null
    var hiddenStatus = "opened"
    var availableInvites = MAX_INVITES
    var registrationCompleted = true
    var showOnboarding = true
    var resetToken: String? = null
    var currentRideModelSlug: String? = null
    var rideNotificationOn = false
    var instagramAuthorId: Int? = null
    var deleted = false
    val pushStates = linkedMapOf(
        "push_management" to true,
        "push_new_followers" to true,
        "push_likes_posts" to true,
        "push_likes_comments" to true,
        "push_new_posts" to true,
        "push_reposts" to true,
        "push_reply_comments" to true,
        "push_comments" to true,
        "push_rewards" to true,
    )
    /** The social networks connected to the account, each with the token that is its identity there. */
    val socialConnected = linkedMapOf<String, String>()
    val viewedStories = mutableSetOf<Int>()
    val viewedBoostStories = mutableSetOf<Int>()
    val dismissedToasts = mutableSetOf<Int>()
    val rewardedTasks = mutableSetOf<Int>()
    val devices = linkedMapOf<String, Device>()
    val pushers = linkedMapOf<String, Map<String, Any?>>()

    companion object {
        const val MAX_INVITES = 5
    }
}

class Device(val id: Int, val token: String, val type: String, var alias: String?, val createdAt: String) {
    var updatedAt: String = createdAt
}

/** Users, channels and logbooks are all authors; type tells them apart. */
class Author(val id: Int, val type: String, var slug: String, var name: String, val ownerAccountId: Int) {
    val createdAt = now()
    var updatedAt = createdAt
    var description: String? = null
    var pictureId: String? = null
    var coverId: String? = null
    var verificationStatus = "not_checked"
    var isVendor = false
    var deleted = false
    var profileVisits = 0
    val categories = mutableListOf<String>()
    val seriesIds = mutableListOf<Int>()
    val staff = linkedSetOf<Int>()
    var ownerId: Int = ownerAccountId

    // Logbooks: the vehicle fields under the keys the app sends and reads (year, color, vin, ...).
    val vehicle = linkedMapOf<String, Any?>()
    var vehicleType: String = "car"
    var makeName: String? = null
    var makeSlug: String? = null
    var modelName: String? = null
    var modelSlug: String? = null
    var generationId: Int? = null
    var generationName: String? = null
    var generationYear: Int? = null
    var ownership: Int? = null
    var vehicleStatus: Int? = null
    var source: Int? = null
    var countryId: Int? = null
    var regionId: Int? = null
    var cityId: Int? = null
    val pictureIds = mutableListOf<String>()
    val formerOwnerIds = mutableListOf<Int>()
    var brandChannelId: Int? = null
    var reviewRemindLater = false
    val reviews = linkedMapOf<Int, Map<String, Int>>()
}

class SubOwner(val id: Int, val logbookId: Int, val accountId: Int) {
    var status = "PENDING"
    var startedYear: Int? = null
    var finishedYear: Int? = null
}

class Transfer(val id: Int, val logbookId: Int, val fromAccountId: Int, val toAccountId: Int) {
    var status = "pending"
}

class Post(val id: Int, var slug: String, var authorId: Int, val writerAccountId: Int) {
    var createdAt = now()
    var type = "small-post"
    var title: String? = null
    var announce: String? = null
    var tags: List<String> = emptyList()
    var draft = false
    var blocks: List<Map<String, Any?>> = emptyList()
    var linkId: Int? = null
    var categoryId: Int? = null
    var originalId: Int? = null
    var subOwnerId: Int? = null
    var needApprove = false
    var deleted = false
    val likes = linkedSetOf<Int>()
    val dislikes = linkedSetOf<Int>()
    val viewers = linkedSetOf<Int>()
    var views = 0
}

class Comment(val id: Int, val postId: Int, val authorId: Int, val writerAccountId: Int, var body: String, val replyToId: Int?) {
    val createdAt = now()
    var deleted = false
    val likes = linkedSetOf<Int>()
    val dislikes = linkedSetOf<Int>()
}

class Interaction(val id: Int, val recipientAccountId: Int, val type: String, val actorAuthorId: Int, val message: String) {
    val createdAt = now()
    val createdAtMillis = System.currentTimeMillis()
    var subMessage: String? = null
    var note: String? = null
    var targetSlug: String? = null
    var targetId: Long? = null
    var targetLink: String? = null
    var targetMediaId: String? = null
    var boostActivationId: Int? = null
    var viewed = false
    val context = linkedMapOf<String, Map<String, Any?>>()
}

class Media(val id: String, val ownerAccountId: Int, val length: Long, val metadata: Map<String, String>) {
    val createdAt = now()
    val data = java.io.ByteArrayOutputStream()
    var width: Double? = null
    var height: Double? = null
    val complete get() = data.size().toLong() == length
}

class Link(val id: Int, val url: String, val title: String, val description: String, val image: String?)

class BoostActivation(val id: Int, val accountId: Int, val boost: Map<String, Any?>, val authorSlug: String?, val postId: Int?) {
    val startedAt = now()
    val expiresAt = hoursFromNow((boost.int("duration_hours") ?: 24))
    var followersAtStart = 0
    var visitsAtStart = 0
    var notified = false
}

class Transaction(val id: Int, val accountId: Int, val amount: Int, val type: String, val metadata: Map<String, Any?>) {
    val createdAt = now()
}

/** Everything the stand-in holds; every request runs under the store's lock. */
class Store(val reference: Reference) {
    private var nextId = 1
    fun newId(): Int = nextId++

    val accounts = linkedMapOf<Int, Account>()
    val authors = linkedMapOf<Int, Author>()
    val posts = linkedMapOf<Int, Post>()
    val comments = linkedMapOf<Int, Comment>()
    val interactions = mutableListOf<Interaction>()
    val media = linkedMapOf<String, Media>()
    val links = linkedMapOf<Int, Link>()
    val tags = linkedMapOf<String, Int>()
    val subOwners = linkedMapOf<Int, SubOwner>()
    val transfers = linkedMapOf<Int, Transfer>()
    val boostActivations = linkedMapOf<Int, BoostActivation>()
    val boostKeys = mutableMapOf<String, Int>()
    val transactions = mutableListOf<Transaction>()

    /** follower account id -> followed author ids */
    val follows = linkedMapOf<Int, LinkedHashSet<Int>>()
    val mutes = linkedMapOf<Int, LinkedHashSet<Int>>()
    val blocks = linkedMapOf<Int, LinkedHashSet<Int>>()
    val catalogSubscriptions = linkedMapOf<Int, LinkedHashSet<String>>()
    val reports = mutableListOf<Map<String, Any?>>()
    val feedback = mutableListOf<Map<String, Any?>>()
    val verifications = mutableListOf<Map<String, Any?>>()
    val roomInvites = linkedMapOf<String, String>()
    val deletedRooms = mutableSetOf<String>()

    /** access token -> (account id, expiry millis); refresh token -> account id */
    val accessTokens = linkedMapOf<String, Pair<Int, Long>>()
    val refreshTokens = linkedMapOf<String, Int>()
    val matrixTokens = linkedMapOf<String, Int>()

    /** Handbook models users added, on top of the reference makes. */
    val addedModels = mutableListOf<Map<String, Any?>>()

    fun token(): String = UUID.randomUUID().toString().replace("-", "")

    fun accountByLogin(login: String): Account? = accounts.values.firstOrNull {
        !it.deleted && (it.username.equals(login, true) || it.email.equals(login, true))
    }

    fun author(slug: String): Author =
        authors.values.firstOrNull { !it.deleted && it.slug == slug } ?: throw HttpError(404, "Author not found")

    fun authorOrNull(slug: String): Author? = authors.values.firstOrNull { !it.deleted && it.slug == slug }

    fun userAuthor(account: Account): Author = authors.getValue(account.authorId)

    fun account(author: Author): Account = accounts.getValue(author.ownerId)

    fun post(slug: String): Post = posts.values.firstOrNull { !it.deleted && it.slug == slug }
        ?: throw HttpError(404, "Post not found")

    fun postById(id: Int): Post = posts[id]?.takeIf { !it.deleted } ?: throw HttpError(404, "Post not found")

    fun comment(id: Int): Comment = comments[id]?.takeIf { !it.deleted } ?: throw HttpError(404, "Comment not found")

    fun uniqueSlug(base: String): String {
        val root = slugify(base)
        var candidate = root
        var index = 2
        while (authors.values.any { it.slug == candidate }) candidate = "$root-${index++}"
        return candidate
    }

    fun following(account: Account): LinkedHashSet<Int> = follows.getOrPut(account.id) { linkedSetOf() }

    fun muted(account: Account): LinkedHashSet<Int> = mutes.getOrPut(account.id) { linkedSetOf() }

    fun blocked(account: Account): LinkedHashSet<Int> = blocks.getOrPut(account.id) { linkedSetOf() }

    fun followers(author: Author): List<Account> =
        follows.filter { author.id in it.value }.keys.mapNotNull { accounts[it] }.filter { !it.deleted }

    /** Authors an account may act as: its user, channels it owns or staffs, logbooks it owns or co-owns. */
    fun permittedAuthors(account: Account): List<Author> = authors.values.filter { author ->
        !author.deleted && roleOf(account, author) != "none"
    }

    fun roleOf(account: Account?, author: Author): String = when {
        account == null -> "none"
        author.ownerId == account.id -> "is_owner"
        author.type == "channel" && account.id in author.staff -> "is_staff"
        author.type == "logbook" && subOwners.values.any {
            it.logbookId == author.id && it.accountId == account.id && it.status == "ACTIVE"
        } -> "is_staff"
        else -> "none"
    }

    fun publishedPosts(author: Author): List<Post> =
        posts.values.filter { !it.deleted && !it.draft && !it.needApprove && it.authorId == author.id }

    fun balance(account: Account): Int = transactions.filter { it.accountId == account.id }.sumOf { it.amount }

    fun notify(
        recipient: Account,
        type: String,
        actor: Author,
        message: String,
        configure: Interaction.() -> Unit = {},
    ): Interaction? {
        // Nobody is told about their own actions.
        if (actor.ownerId == recipient.id) return null
        val interaction = Interaction(newId(), recipient.id, type, actor.id, message)
        interaction.configure()
        interactions += interaction
        return interaction
    }
}
