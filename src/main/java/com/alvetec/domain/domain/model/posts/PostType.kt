/*
 * Maps a post type's string key to its enum value.
 */
package com.alvetec.domain.domain.model.posts

enum class PostType(val key: String?) {
    NONE(null),
    SHORT("short-video-post"),
    SMALL("small-post");

    companion object {
        /**
         * A null or unmatched key gives NONE; for example "small-post" gives SMALL.
         */
        fun getByKey(key: String?): PostType {
            if (key == null) return NONE
            for (type in values()) {
                if (type.key == key) return type
            }
            return NONE
        }
    }
}
