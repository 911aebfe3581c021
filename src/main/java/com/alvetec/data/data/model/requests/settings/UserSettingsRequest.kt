package com.alvetec.data.data.model.requests.settings

/**
 * Settings to change; a null field is left out and keeps its server value.
 */
data class UserSettingsRequest(
    val ui_show_onboarding: Boolean? = null,
    val notifications_enabled: Boolean? = null,
    val notifications_followers: Boolean? = null,
    val notifications_posts_likes: Boolean? = null,
    val notifications_comments_likes: Boolean? = null,
    val notifications_posts: Boolean? = null,
    val notifications_reposts: Boolean? = null,
    val notifications_comments: Boolean? = null,
    val notifications_replies: Boolean? = null,
    val notifications_rewards: Boolean? = null,
)
