/*
 * Holds a post's counters and formats likes and comments as strings; likes, rating and comments
 * are mutable so they can change in place.
 */
package com.alvetec.domain.domain.model.posts

import com.alvetec.ui.utils.CounterFormatter
import java.io.Serializable

data class PostStatistics(
    val views: Int,
    var likes: Int,
    val dislikes: Int,
    var rating: Int,
    val reposts: Int,
    val tags: Int,
    var comments: Int,
) : Serializable {

    fun getLikesFormatted(): String {
        return CounterFormatter.format(likes)
    }

    fun getCommentsFormatted(): String {
        return CounterFormatter.format(comments)
    }

    companion object {
        /**
         * Builds statistics with all seven counters set to zero.
         */
        fun empty(): PostStatistics {
            return PostStatistics(0, 0, 0, 0, 0, 0, 0)
        }
    }
}
