@file:JvmName("BoostSelectAuthorVmKt")

package com.alvetec.ui.fragment.redesign.wallet

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorRole

/**
 * Only the role decides; staff authors are never boostable targets.
 */
fun Author.isBoostableTarget(mySlug: String)=role != AuthorRole.IS_STAFF
