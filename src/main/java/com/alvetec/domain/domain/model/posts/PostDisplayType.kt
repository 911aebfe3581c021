/*
 * Names the three display modes a post can be shown in.
 */
package com.alvetec.domain.domain.model.posts

enum class PostDisplayType {
    CO_OWNER_PREVIEW,
    HOME_FEED,
    DEFAULT
}
