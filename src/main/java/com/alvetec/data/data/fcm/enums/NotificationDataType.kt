/*
 * Maps each kind of push notification to the string resource holding its notification channel.
 * Several kinds can share one channel: UNKNOWN, OTHER and CTA all point to other_channel. Whatever
 * reads channelId gets an @StringRes id, not the channel text, so it must resolve the id through
 * resources.
 */
package com.alvetec.data.data.fcm.enums

import androidx.annotation.StringRes
import com.alvetec.R

enum class NotificationDataType(@StringRes val channelId: Int) {
    UNKNOWN(R.string.other_channel),
    OTHER(R.string.other_channel),
    CTA(R.string.other_channel),
    FOLLOWER(R.string.followers_channel),
    REWARDS(R.string.rewards_channel),
    REPOST(R.string.reposts_channel),
    POST_LIKE(R.string.post_likes_channel),
    COMMENT_LIKE(R.string.comments_likes_channel),
    MANAGEMENT(R.string.management_channel),
    REPLY_COMMENT(R.string.replies_channel),
    POST_COMMENT(R.string.comments_channel),
    STORE_POST(R.string.new_posts_channel)
}
