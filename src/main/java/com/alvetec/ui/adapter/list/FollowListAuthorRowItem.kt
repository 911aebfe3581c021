package com.alvetec.ui.adapter.list

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType

/**
 * SubscriptionStatus-aware follow action for an author row.
 * Returns null when there is no current user slug or the author is the current user.
 *
 * Actions:
 * - AVAILABLE     → follow (blue)
 * - SUBSCRIBED    → following (white)
 * - NOT_AVAILABLE → blue follow if [treatNotAvailableAsAvailable], else hidden
 * - PRIVATE       → hidden
 *
 * @param treatNotAvailableAsAvailable Show NOT_AVAILABLE authors as followable.
 */
fun buildAuthorFollowAction(
    author: Author,
    mySlug: String?,
    followLabel: String,
    followingLabel: String,
    onAction: (Author) -> Unit,
    treatNotAvailableAsAvailable: Boolean = false,
): ProfileActionButtonData? {
    // Without a current user slug there is no follow button at all.
    val me = mySlug ?: return null
    // A row for the current user never gets a follow button.
    if (me == author.slug) return null
    return when (author.subscription) {
        SubscriptionStatus.AVAILABLE ->
            ProfileActionButtonData(
                buttonType = ProfileActionButtonDataType.BLUE,
                actionName = followLabel,
                isEnabled = true,
                onAction = { onAction(author) },
            )
        // Follow and following share one callback; onAction has to check author.subscription to
        // choose between subscribing and unsubscribing.
        SubscriptionStatus.SUBSCRIBED ->
            ProfileActionButtonData(
                buttonType = ProfileActionButtonDataType.WHITE,
                actionName = followingLabel,
                isEnabled = true,
                onAction = { onAction(author) },
            )
        SubscriptionStatus.NOT_AVAILABLE ->
            if (treatNotAvailableAsAvailable) {
                ProfileActionButtonData(
                    buttonType = ProfileActionButtonDataType.BLUE,
                    actionName = followLabel,
                    isEnabled = true,
                    onAction = { onAction(author) },
                )
            } else {
                null
            }
        // The when has no else branch, so a new SubscriptionStatus value fails to compile until it
        // is handled here.
        SubscriptionStatus.PRIVATE -> null
    }
}

/**
 * Forwards to buildAuthorFollowAction unchanged, except that treatNotAvailableAsAvailable has no
 * default and must always be passed.
 */
private fun buildFollowListAuthorFollowAction(
    author: Author,
    mySlug: String?,
    followLabel: String,
    followingLabel: String,
    treatNotAvailableAsAvailable: Boolean,
    onAction: (Author) -> Unit,
): ProfileActionButtonData? =
    buildAuthorFollowAction(
        author = author,
        mySlug = mySlug,
        followLabel = followLabel,
        followingLabel = followingLabel,
        onAction = onAction,
        treatNotAvailableAsAvailable = treatNotAvailableAsAvailable,
    )

/**
 * @param onRowClick    Invoked when the row is clicked.
 * @param onFollowClick Invoked when the follow button is clicked; caller handles subscribe vs unsubscribe.
 */
fun buildFollowListAuthorRow(
    author: Author,
    description: String,
    followLabel: String,
    followingLabel: String,
    mySlug: String?,
    treatNotAvailableAsAvailable: Boolean = false,
    onRowClick: (Author) -> Unit,
    onFollowClick: (Author) -> Unit,
) = ListAuthorWithAction(
    imageUrl = author.getMainAvatarCircle()?.fullUrl.orEmpty(),
    name = author.canonicalName,
    description = description,
    authorUniqueId = author.id.toString(),
    mxGenerateFallback = true,
    mxSymbols = author.canonicalName,
    onItemClick = { onRowClick(author) },
    actionData = buildFollowListAuthorFollowAction(
        author = author,
        mySlug = mySlug,
        followLabel = followLabel,
        followingLabel = followingLabel,
        onAction = onFollowClick,
        treatNotAvailableAsAvailable = treatNotAvailableAsAvailable,
    ),
)
