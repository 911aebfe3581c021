/*
 * Nine independent Boolean flags switching push notification kinds on or off: management,
 * followers, post and comment likes, posts, reposts, replies, comments and rewards.
 */
package com.alvetec.domain.domain.model.users

import java.io.Serializable

data class PushStates(
    val isManagementEnabled: Boolean,

    val isFollowersEnabled: Boolean,

    val isPostsLikesEnabled: Boolean,
    val isCommentsLikesEnabled: Boolean,

    val isPostsEnabled: Boolean,
    val isRepostsEnabled: Boolean,
    val isRepliesEnabled: Boolean,
    val isCommentsEnabled: Boolean,

    val isRewardsEnabled: Boolean

) : Serializable
