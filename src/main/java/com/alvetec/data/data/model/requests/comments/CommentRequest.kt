/*
 * Request body for a comment, with body required and replyTo and author optional.
 */
package com.alvetec.data.data.model.requests.comments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentRequest(val body: String, val replyTo: Int?, val author: String?)
