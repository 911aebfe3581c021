@file:JvmName("BoostSelectAuthorVmKt")

package com.alvetec.ui.fragment.redesign.wallet

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorRole

/**
 * Staff authors and the current user are never boostable targets.
 */
fun Author.isBoostableTarget(mySlug: String)=role != AuthorRole.IS_STAFF && slug != mySlug
