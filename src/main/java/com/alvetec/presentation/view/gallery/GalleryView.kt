/*
 * Gallery screen contract. Toolbar and loading state keep one command per method for replay, image
 * share and save are one-shot, and showMediaGallery, left unannotated, queues every call.
 */
package com.alvetec.presentation.view.gallery

import android.graphics.drawable.Drawable
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.presentation.view.base.BaseView
import java.io.File

interface GalleryView : BaseView {

    /**
     * Each call with its list and position stays queued, so a reattached view receives all of them
     * in order.
     */
    fun showMediaGallery(mediaFiles: List<MotoMedia>, position: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideToolbar(withAnimation: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showToolbar()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(SkipStrategy::class)
    fun shareImage(image: File)

    @StateStrategyType(SkipStrategy::class)
    fun saveImage(source: Drawable, title: String, description: String = "", mimeType: String = "")
}
