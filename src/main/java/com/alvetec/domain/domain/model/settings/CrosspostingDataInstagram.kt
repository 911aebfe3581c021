/*
 * Holds Instagram cross-posting state: whether it is connected, the account string and the linked
 * Author.
 */
package com.alvetec.domain.domain.model.settings

import com.alvetec.domain.domain.model.author.Author

data class CrosspostingDataInstagram(
    val connected: Boolean,
    val account: String,
    val author: Author
)
