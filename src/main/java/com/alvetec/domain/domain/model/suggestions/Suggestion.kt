/*
 * Holds a search query together with its date, kept as raw text.
 */
package com.alvetec.domain.domain.model.suggestions

import java.io.Serializable

data class Suggestion(

    val query: String,
    val date: String

) : Serializable
