/*
 * Maps the crossposting response to its domain form, keeping the Instagram entry only when both
 * account and author are present.
 */
package com.alvetec.data.data.model.response.settings.crossposting

import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.settings.CrosspostingData
import com.alvetec.domain.domain.model.settings.CrosspostingDataInstagram

fun CrosspostingDataResponse.toCrosspostingData(): CrosspostingData =
    CrosspostingData(
        instagram = this.instagram?.let {
            val author: Author? = it.author?.toAuthor()
            // Dropping the entry when either is missing lets the domain type take non-null values;
            // for example, connected=true with a null account gives instagram=null.
            if (it.account != null && author != null) {
                CrosspostingDataInstagram(it.connected, it.account, author)
            } else {
                null
            }
        }
    )
