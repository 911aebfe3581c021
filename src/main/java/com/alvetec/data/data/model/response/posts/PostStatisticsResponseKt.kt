/*
 * Copies every counter from the JSON statistics model into the domain PostStatistics, field for
 * field, unchanged.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.PostStatistics

fun PostStatisticsResponse.toPostStatistics(): PostStatistics =
    PostStatistics(
        views = views,
        likes = likes,
        dislikes = dislikes,
        rating = rating,
        reposts = reposts,
        tags = tags,
        comments = comments,
    )
