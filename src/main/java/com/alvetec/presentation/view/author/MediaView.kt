/*
 * Declares the media screen view, whose strategies decide which calls are replayed to views that
 * attach later.
 */
package com.alvetec.presentation.view.author

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.presentation.view.base.BaseRefreshableView

interface MediaView : BaseRefreshableView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateMedia(mediaList: List<TusMedia>)

    /**
     * A click reaches only the views attached at that moment and is never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun onGalleryItemClicked(media: List<TusMedia>, position: Int)

}
