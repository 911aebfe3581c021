package com.alvetec.ui.adapter.image.puzzle

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType

/**
 * The avatar is set only for USER authors; rating is passed as the followers count text.
 */
fun Author.toImagePuzzle1Item(
    onClickListener: () -> Unit
): ImagePuzzle1Item {
    return ImagePuzzle1Item(
        title = getAuthorName(),
        followersCount = rating.toString(),
        false,
        false,
        media = anyExistingImage,
        avatar = if (type == PosterType.USER) mainAvatarCircle else null,
        onClickListener = onClickListener
    )
}
