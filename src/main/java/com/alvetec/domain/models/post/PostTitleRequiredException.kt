/*
 * Reports an empty title as an IOException, with a default message.
 */
package com.alvetec.domain.models.post

import java.io.IOException

class PostTitleRequiredException(
    val msg: String = "Title is empty"
) : IOException(msg)
