package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.posts.Post

/**
 * Апрув коАвтора поста
 */
fun RedesignPostDetailsVm.approveCoOwnerPost(post: Post) = onCoOwnerPostApproveClick(post)
