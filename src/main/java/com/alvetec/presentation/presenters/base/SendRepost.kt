/*
 * Reposts a post into a channel, with text, through the presenter's use case.
 */
package com.alvetec.presentation.presenters.base

@Suppress("detekt.FunctionName")
internal suspend fun BasePostsPresenter<*>.sendRepost(
    slug: String,
    channelSlug: String,
    text: String,
) {
    useCase.repost(slug, channelSlug, text)
}
