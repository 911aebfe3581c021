/*
 * Declares the JSON shape of a user's push-notification switches, mapping each snake_case key to a
 * Boolean property; Moshi builds its codec at compile time because generateAdapter is true.
 */
package com.alvetec.data.data.model.response.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Eight flags are non-null and must be present in the JSON, while isRewardsEnabled is nullable, so
 * it may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PushStatesResponse(

    @Json(name = "push_management")
    val isManagementEnabled: Boolean,

    @Json(name = "push_new_followers")
    val isFollowersEnabled: Boolean,

    @Json(name = "push_likes_posts")
    val isPostsLikesEnabled: Boolean,

    @Json(name = "push_likes_comments")
    val isCommentsLikesEnabled: Boolean,

    @Json(name = "push_new_posts")
    val isPostsEnabled: Boolean,

    @Json(name = "push_reposts")
    val isRepostsEnabled: Boolean,

    @Json(name = "push_reply_comments")
    val isRepliesEnabled: Boolean,

    @Json(name = "push_comments")
    val isCommentsEnabled: Boolean,

    @Json(name = "push_rewards")
    val isRewardsEnabled: Boolean?,
)
