/*
 * Shows a pager of media items under a toolbar that can fade out, and lets the user save or share
 * the current image. It is the view half of an MVP pair: onCreate passes the navigation arguments
 * to GalleryPresenter, and the presenter drives the screen through the GalleryView overrides such
 * as showMediaGallery, showLoading and hideToolbar. Page taps reach the presenter through
 * runMainUiAnimation and page changes through the pager listener. Save and share requests go to
 * the current ImageFragment along with a target object taken from the presenter. The adapter field
 * is only set in showMediaGallery, so the page listener and menu handlers assume the gallery has
 * already been shown.
 */
package com.alvetec.ui.fragment.gallery

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.forEach
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.arellomobile.mvp.presenter.InjectPresenter
import com.alvetec.R
import com.alvetec.databinding.FragmentGalleryBinding
import com.alvetec.domain.models.MotoMedia
import com.alvetec.presentation.presenters.gallery.GalleryPresenter
import com.alvetec.presentation.view.gallery.GalleryView
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.adapter.gallery.GalleryPagerAdapter
import com.alvetec.ui.fragment.base.main.BaseFragment
import com.alvetec.ui.utils.applyStatusBarInsetsAsPadding
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.isPermissionGranted
import com.alvetec.ui.utils.extensions.saveImage
import com.alvetec.ui.utils.extensions.visible

import java.io.File
import java.util.concurrent.TimeUnit

class GalleryFragment : BaseFragment(), GalleryView {

    private companion object {
        /**
         * FileProvider.getUriForFile in shareImage resolves files against a provider declared
         * under this same authority.
         */
        const val fileProviderAuthority =
            "com.alvetec.application.mobile.stage.fileprovider"
    }

    override val screenName: String = "Gallery"

    @InjectPresenter
    lateinit var presenter: GalleryPresenter

    private val args: GalleryFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentGalleryBinding::bind)

    private lateinit var adapter: GalleryPagerAdapter

    /**
     * The toolbar stays opaque for 2 s (startOffset), then fades to transparent over 2 s, so it
     * disappears about 4 s after the animation starts.
     */
    private val alphaAnimation =
        AlphaAnimation(1f, 0f).apply {
            duration = TimeUnit.SECONDS.toMillis(2)
            startOffset = TimeUnit.SECONDS.toMillis(2)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // No fillAfter is set, so the alpha resets when the animation ends; gone() is
                    // what actually keeps the toolbar hidden.
                    if (!isCanceled) {
                        binding.toolbar.gone()
                    }
                    isCanceled = false
                }

                override fun onAnimationStart(animation: Animation) {}

            })
        }

    // Set when the fade-out is interrupted, so the toolbar is not hidden at its end.
    private var isCanceled = false

    private val pageChangedCallback =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // stopPlayback looks up the fragment at presenter.currentItem, which is read here
            // before pageChanged reports the new index; the toolbar is then forced visible on
            // every page change.
            override fun onPageSelected(position: Int) {
                stopPlayback()
                presenter.pageChanged(binding.vpMedia.currentItem)
                setToolbarTitle(position)
                checkShareAvailable()
                binding.toolbar.visible()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * Registered in a field initializer because the launcher must exist before the fragment is
     * created; on denial the spinner shown by the save menu is cleared.
     */
    private val requestPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            requestCurrentFragmentImage()
        } else {
            hideLoading()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter receives the serialized media list, the start index and the cache
        // directory path.
        presenter.init(args.mediaFilesJson, args.showPosition, requireContext().cacheDir.absolutePath)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with a themed context applies GalleryFragmentTheme to this layout
        // only, without changing the activity's theme.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.GalleryFragmentTheme)
        return inflater
            .cloneInContext(contextThemeWrapper)
            .inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu must be inflated before showMediaGallery toggles its items, and the page
        // listener must be attached before pages change.
        initToolbar()
        initViewPager()
        presenter.getMediaFiles()
        binding.toolbar.applyStatusBarInsetsAsPadding()
        binding.vpMedia.applyStatusBarInsetsAsPadding()
    }

    override fun showMediaGallery(mediaFiles: List<MotoMedia>, position: Int) {
        // Tap callbacks from pages are routed to runMainUiAnimation; the title template gets a
        // 1-based index and the count, so position 2 of 5 items gives 3 and 5.
        adapter = GalleryPagerAdapter(childFragmentManager, mediaFiles, ::runMainUiAnimation)
        binding.vpMedia.adapter = adapter
        binding.vpMedia.currentItem = position
        setToolbarMenuVisibility(true)
        setToolbarTitle(position)
    }

    override fun hideLoading() {
        binding.loadingContainer.gone()
    }

    override fun showLoading() {
        binding.loadingContainer.visible()
    }

    override fun shareImage(image: File) {
        // Does nothing if the fragment is detached; the read-URI grant lets the chosen app open
        // the content URI.
        context?.let { ctx ->
            val photoURI = FileProvider.getUriForFile(
                ctx,
                fileProviderAuthority,
                image
            )
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(photoURI, ctx.contentResolver.getType(photoURI))
            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
            startActivity(Intent.createChooser(intent, getString(R.string.title_share)))
        }
    }

    override fun saveImage(source: Drawable, title: String, description: String, mimeType: String) {
        // The toast appears only when the saveImage extension returns non-null.
        context?.saveImage(source, title, description, mimeType)?.let {
            Toast.makeText(context, R.string.gallery_toast_file_saved, Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkShareAvailable() {
        // A page that has not been created yet returns null, which is not an ImageFragment, so the
        // menu stays hidden.
        val fragment = adapter.getRegisteredFragment(binding.vpMedia.currentItem)
        setToolbarMenuVisibility(fragment is ImageFragment)
    }

    private fun runMainUiAnimation(action: AnimationActions, withAnimation: Boolean) {
        presenter.mediaClicked(action, withAnimation)
    }

    override fun hideToolbar(withAnimation: Boolean) {
        // Any running fade is cleared first so that a new request starts from a fully visible
        // toolbar.
        cancelAnimation()
        if (withAnimation) {
            binding.toolbar.startAnimation(alphaAnimation)
        } else {
            binding.toolbar.gone()
        }
    }

    override fun showToolbar() {
        cancelAnimation()
        binding.toolbar.visible()
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_gallery)
            setNavigationIcon(R.drawable.ic_navigation_back)
            setNavigationOnClickListener { findNavController().navigateUp() }
            setOnMenuItemClickListener {
                // The handler returns false, leaving the click unhandled, when the current page is
                // missing or is not an image.
                val fragment = adapter.getRegisteredFragment(binding.vpMedia.currentItem)
                    ?: return@setOnMenuItemClickListener false
                if (fragment !is ImageFragment) return@setOnMenuItemClickListener false
                when (it.itemId) {
                    R.id.menu_save -> {
                        // The spinner is shown before the permission check, and the denied branch
                        // of requestPermission hides it again.
                        showLoading()
                        checkPermissionAndSave()
                        true
                    }
                    R.id.menu_share -> {
                        fragment.getOriginalMedia(presenter.shareTarget)
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun setToolbarMenuVisibility(isVisible: Boolean) {
        with(binding.toolbar.menu) {
            forEach { menuItem ->
                menuItem.isVisible = isVisible
            }
        }
    }

    private fun initViewPager() {
        binding.vpMedia.addOnPageChangeListener(pageChangedCallback)
    }

    private fun setToolbarTitle(pageIndex: Int) {
        binding.toolbar.title =
            getString(R.string.gallery_toolbar_title_template, pageIndex + 1, adapter.count)
    }

    private fun cancelAnimation() {
        // hasStarted and not hasEnded means a fade is in progress; flagging it lets the end
        // callback, if it fires for the interrupted run, skip hiding the toolbar.
        if (alphaAnimation.hasStarted() && !alphaAnimation.hasEnded()) {
            isCanceled = true
        }
        binding.toolbar.clearAnimation()
    }

    private fun checkPermissionAndSave() {
        // If permission is missing, the save continues in the requestPermission callback instead.
        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestCurrentFragmentImage()
        } else {
            requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun stopPlayback() {
        (adapter.getRegisteredFragment(presenter.currentItem) as? YoutubeFragment)
                ?.stopPlayback()
    }

    private fun requestCurrentFragmentImage() {
        (adapter.getRegisteredFragment(binding.vpMedia.currentItem) as? ImageFragment)
                ?.getOriginalMedia(presenter.saveTarget)
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps onViewCreated's registration and this one from stacking, which
        // would run onPageSelected twice per change.
        binding.vpMedia.removeOnPageChangeListener(pageChangedCallback)
        binding.vpMedia.addOnPageChangeListener(pageChangedCallback)
    }

    override fun onStop() {
        super.onStop()
        binding.vpMedia.removeOnPageChangeListener(pageChangedCallback)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels any fade and restores the toolbar, so it is visible when the
        // screen comes back.
        cancelAnimation()
        binding.toolbar.visible()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.apply {
        }
    }

}
