/*
 * Turns domain author details into an AuthorUpdateRequest. The optional general info becomes its
 * own section. The runtime type of the details then picks which one of the user, channel or
 * logbook sections is filled, next to a shared author section.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.domain.domain.model.author.AuthorDetails
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.author.UserDetails

object AuthorUpdateRequestFactory {

  fun create(
    authorDetails: AuthorDetails,
    authorGeneralInfo: AuthorGeneralInfo?
  ): AuthorUpdateRequest {
    // Null general info gives a null section. Otherwise the first constructor argument is passed
    // as null and each category is reduced to a BaseSlugable holding only its slug.
    val generalInfo =
      authorGeneralInfo?.let {
        GeneralInfoRequest(
          null,
          it.description,
          it.categories.map { category -> BaseSlugable(category.slug) }
        )
      }
    // Any AuthorDetails subtype not listed here yields a request with only generalInfo, so author
    // and all three detail sections stay null.
    return when (authorDetails) {
      is UserDetails ->
        AuthorUpdateRequest(
          generalInfo = generalInfo,
          author = makeAuthorRequest(authorDetails),
          user = authorDetails.toUserDetailsRequest()
        )

      is ChannelDetails ->
        AuthorUpdateRequest(
          generalInfo = generalInfo,
          author = makeAuthorRequest(authorDetails),
          channel = authorDetails.toChannelDetailsRequest()
        )

      is LogbookDetails ->
        AuthorUpdateRequest(
          generalInfo,
          author = makeAuthorRequest(authorDetails),
          logbook = authorDetails.toLogbookDetailsRequest()
        )

      else -> AuthorUpdateRequest(generalInfo = generalInfo)
    }
  }

  /**
   * A blank slug such as "" or "   " gives a null author section; any other slug is sent with
   * picture set to null.
   */
  private fun makeAuthorRequest(authorDetails: AuthorDetails): AuthorRequest? {
    return authorDetails.slug.ifBlank { null }?.let { AuthorRequest(slug = it, picture = null) }
  }
}
