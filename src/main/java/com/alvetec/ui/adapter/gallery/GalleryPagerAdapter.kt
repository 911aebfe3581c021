/*
 * A ViewPager adapter that builds one fragment per media entry, choosing a video, YouTube or image
 * fragment by media type. FragmentStatePagerAdapter creates pages through getItem and destroys
 * pages that go off-screen. The overrides of instantiateItem and destroyItem keep a
 * position-to-fragment map in step with that, so callers can reach the fragment that is live at a
 * given page.
 */
package com.alvetec.ui.adapter.gallery

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.fragment.gallery.AnimationActions
import com.alvetec.ui.fragment.gallery.ImageFragment
import com.alvetec.ui.fragment.gallery.VideoFragment
import com.alvetec.ui.fragment.gallery.YoutubeFragment

class GalleryPagerAdapter(
    fragmentManager: FragmentManager,
    private val mediaFiles: List<MotoMedia>,
    private val runMainUiAnimation: (AnimationActions, Boolean) -> Unit,
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    private var registeredFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super returns either a restored fragment or a newly created one, so the map is filled on
        // both paths.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The entry is removed before super runs, so getRegisteredFragment already returns null
        // for a page that is being torn down.
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * Returns null for any position that is not currently instantiated.
     */
    fun getRegisteredFragment(position: Int): Fragment? {
        return registeredFragments.get(position)
    }

    override fun getItem(position: Int): Fragment {
        // Only video and YouTube pages receive runMainUiAnimation. The when has no else branch, so
        // any new MotoMedia case needs its own branch here.
        return when (val media = mediaFiles[position]) {
            is MotoMedia.Video -> VideoFragment.getInstance(media, runMainUiAnimation)
            is MotoMedia.YouTube -> YoutubeFragment.getInstance(media, runMainUiAnimation)
            is MotoMedia.Image -> ImageFragment.getInstance(media)
        }
    }

    override fun getCount(): Int {
        return mediaFiles.size
    }
}
