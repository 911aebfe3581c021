package com.alvetec.ui.adapter.image.puzzle

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType

/**
 * Throws if the list is empty, because the first author is read with get(0). A missing second
 * author leaves the second slot's fields null and its text empty. Avatars show only for USER
 * posters.
 */
fun List<Author>.toImagePuzzle2Item(
    onClickListener: () -> Unit,
    on2ClickListener: () -> Unit
) = ImagePuzzle2Item(
    false,
    image1Name = get(0).getAuthorName(),
    image1Text = get(0).rating.toString(),
    image1Mark = get(0).isLogbookFormerRide,
    image1Image = get(0).anyExistingImage,
    image1Avatar = get(0)
        .mainAvatarCircle
        .takeIf { get(0).type == PosterType.USER },
    onClickListener = onClickListener,
    image2Name = getOrNull(1)?.getAuthorName(),
    image2Text = getOrNull(1)?.rating?.toString().orEmpty(),
    image2Mark = getOrNull(1)?.isLogbookFormerRide,
    image2Image = getOrNull(1)?.anyExistingImage,
    image2Avatar = getOrNull(1)
        ?.mainAvatarCircle
        ?.takeIf { getOrNull(1)?.type == PosterType.USER },
    on2ClickListener = on2ClickListener,
)
