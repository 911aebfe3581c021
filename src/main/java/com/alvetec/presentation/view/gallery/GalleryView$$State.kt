/*
 * Stands between a presenter and its GalleryView instances. It turns each view call into a command
 * object, queues it by that command's strategy and forwards it to every attached view. Each
 * override builds its command, lets the queue's strategy record or drop it through beforeApply,
 * and returns early when no view is attached. Otherwise it calls the same method on each view in
 * mViews and then lets the strategy act again through afterApply. Each inner command class carries
 * the call's arguments, a tag and a strategy class, and its apply re-runs the call on one view
 * when the queue replays to a view that attaches later.
 */
package com.alvetec.presentation.view.gallery

import android.graphics.drawable.Drawable
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.alvetec.domain.models.MotoMedia
import java.io.File

/**
 * Implements GalleryView itself, so a presenter can call view methods on it whether or not any
 * real view exists.
 */
class `GalleryView$$State` : MvpViewState<GalleryView>(), GalleryView {

    override fun showMediaGallery(mediaFiles: List<MotoMedia>, position: Int) {
        val command = ShowMediaGalleryCommand(mediaFiles, position)
        // The queue is updated before the view check, so the command is recorded even when no view
        // is there to receive it now.
        mViewCommands.beforeApply(command)

        // With no view attached the call ends here and afterApply is not reached, so a queued
        // command waits for replay.
        if (hasNotView()) return

        mViews.forEach { view ->
            view.showMediaGallery(mediaFiles, position)
        }

        // Runs after every attached view has handled the call, letting the strategy adjust the
        // queue once delivery is done.
        mViewCommands.afterApply(command)
    }

    override fun hideToolbar(withAnimation: Boolean) {
        val command = HideToolbarCommand(withAnimation)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.hideToolbar(withAnimation)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToolbar() {
        val command = ShowToolbarCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showToolbar()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.hideLoading()
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        // showLoading and hideLoading use different tags, so the queue can hold one of each. Calls
        // show, hide, show leave hide then show queued, and replay ends with loading visible.
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showLoading()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps nothing in the queue, so a share requested while no view is attached is
     * lost rather than delayed.
     */
    override fun shareImage(image: File) {
        val command = ShareImageCommand(image)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.shareImage(image)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * description and mimeType arrive already resolved, because the empty-string defaults come
     * from the GalleryView declaration.
     */
    override fun saveImage(source: Drawable, title: String, description: String, mimeType: String) {
        val command = SaveImageCommand(source, title, description, mimeType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.saveImage(source, title, description, mimeType)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The message reaches only the views attached at the moment of the call.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showNotFoundError() {
        val command = ShowNotFoundErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showNotFoundError()
        }

        mViewCommands.afterApply(command)
    }

    override fun showNetworkError() {
        val command = ShowNetworkErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showNetworkError()
        }

        mViewCommands.afterApply(command)
    }

    override fun showUnknownError() {
        val command = ShowUnknownErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showUnknownError()
        }

        mViewCommands.afterApply(command)
    }

    override fun navigateToLogin() {
        val command = NavigateToLoginCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.navigateToLogin()
        }

        mViewCommands.afterApply(command)
    }

    override fun navigateUp() {
        val command = NavigateUpCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.navigateUp()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends without removing earlier entries, so every showMediaGallery call
     * and its list stay queued and replay in order.
     */
    inner class ShowMediaGalleryCommand(
        val mediaFiles: List<MotoMedia>,
        val position: Int
    ) : ViewCommand<GalleryView>(
        "showMediaGallery",
        AddToEndStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.showMediaGallery(mediaFiles, position)
        }
    }

    /**
     * The tag names the command for its strategy. Under AddToEndSingleStrategy a new hideToolbar
     * replaces the queued one, so only the latest withAnimation value replays.
     */
    inner class HideToolbarCommand(
        val withAnimation: Boolean
    ) : ViewCommand<GalleryView>(
        "hideToolbar",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.hideToolbar(withAnimation)
        }
    }

    inner class ShowToolbarCommand : ViewCommand<GalleryView>(
        "showToolbar",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.showToolbar()
        }
    }

    inner class HideLoadingCommand : ViewCommand<GalleryView>(
        "hideLoading",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.hideLoading()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<GalleryView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.showLoading()
        }
    }

    inner class ShareImageCommand(
        val image: File
    ) : ViewCommand<GalleryView>(
        "shareImage",
        SkipStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.shareImage(image)
        }
    }

    inner class SaveImageCommand(
        val source: Drawable,
        val title: String,
        val description: String,
        val mimeType: String
    ) : ViewCommand<GalleryView>(
        "saveImage",
        SkipStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.saveImage(source, title, description, mimeType)
        }
    }

    inner class ShowErrorCommand(
        val message: String
    ) : ViewCommand<GalleryView>(
        "showError",
        SkipStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.showError(message)
        }
    }

    /**
     * Each of the three typed error commands keeps only its own latest call, so a reattached view
     * sees any of them raised earlier, independently of the other two.
     */
    inner class ShowNotFoundErrorCommand : ViewCommand<GalleryView>(
        "showNotFoundError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.showNotFoundError()
        }
    }

    inner class ShowNetworkErrorCommand : ViewCommand<GalleryView>(
        "showNetworkError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.showNetworkError()
        }
    }

    inner class ShowUnknownErrorCommand : ViewCommand<GalleryView>(
        "showUnknownError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.showUnknownError()
        }
    }

    /**
     * Navigation commands use SkipStrategy, so navigation requested while no view is attached does
     * not happen when a view attaches.
     */
    inner class NavigateToLoginCommand : ViewCommand<GalleryView>(
        "navigateToLogin",
        SkipStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.navigateToLogin()
        }
    }

    inner class NavigateUpCommand : ViewCommand<GalleryView>(
        "navigateUp",
        SkipStrategy::class.java
    ) {

        override fun apply(viewInstance: GalleryView) {
            viewInstance.navigateUp()
        }
    }
}
