package com.alvetec.ui.navigation

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import com.google.gson.GsonBuilder
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.LogbookOwnerEntry
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.models.MotoMediaDeserializer
import com.alvetec.domain.models.MotoMediaSerializer
import com.alvetec.domain.models.UriDeserializer
import com.alvetec.domain.models.UriSerializer
import com.alvetec.ui.fragment.gallery.GalleryFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.all.RedesignAllChannelsFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.all.RedesignAllLogbooksFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.all.autobrand.RedesignAllAutoBrandLogbooksFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.former_owners.LogbookFormerOwnersManageFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.former_owners.LogbookFormerOwnersSearchFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.former_owners.years.LogbookFormerOwnersYearsFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.owners.LogbookOwnersFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.owners.LogbookPostCoOwnerPublishRejectFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.transfer.LogbookTransferSearchFragmentArgs
import com.alvetec.ui.fragment.redesign.media.RedesignMediaFragmentArgs
import com.alvetec.ui.fragment.redesign.post.details.RedesignPostDetailsFragmentArgs
import com.alvetec.ui.fragment.redesign.post.details.comments.PostCommentsDialogFragmentArgs
import com.alvetec.ui.fragment.redesign.post.repost.PostRepostDialogFragmentArgs
import com.alvetec.ui.fragment.tags.TagPostsFragmentArgs
import org.koin.core.component.KoinComponent

// Navigation commands that open logbook, post, gallery, tag, follow, media and dev screens.
// Each command builds its arguments, logs the command and navigates through the shared
// NavController; nothing happens while no controller is set.
class AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {

  companion object {
    /**
     * Kept in the companion, so every AppNavigationManager instance shares one controller. While
     * it is null, each command still builds its arguments and logs, but the `?.` skips the
     * navigate call.
     */
    private var navController: NavController? = null
  }

  /**
   * Dev and test screens below navigate by id only and take no arguments.
   */
  override fun toDevIconsCatalog() {
    val source: Any? = null
    // Every command logs before navigating, so a command that reaches no screen still leaves a log
    // line. source is always null at this point.
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.devIconsCatalogFragment)
  }

  override fun toDevFcmToken() {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.devFcmTokenFragment)
  }

  // --- Logbook ---

  override fun toLogbookFormerOwnersYears(subOwnerId: Int) {
    // subOwnerId is the only argument. It is required by the builder, so this destination cannot
    // be opened without it.
    val args = LogbookFormerOwnersYearsFragmentArgs.Builder(subOwnerId).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookFormerOwnersYearsFragment, args)
  }

  override fun toLogbookTransferSearch(logbookSlug: String) {
    val args = LogbookTransferSearchFragmentArgs.Builder(logbookSlug).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookTransferSearchFragment, args)
  }

  override fun toLogbookFormerOwnersManage(logbookSlug: String) {
    val args = LogbookFormerOwnersManageFragmentArgs.Builder(logbookSlug).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookFormerOwnersManageFragment, args)
  }

  override fun toLogbookFormerOwnersSearch(logbookSlug: String, owners: List<String>) {
    // The generated Args builder takes an array, so the list is copied with toTypedArray(). An
    // empty list gives an empty array.
    val args = LogbookFormerOwnersSearchFragmentArgs.Builder(logbookSlug, owners.toTypedArray()).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookFormerOwnersSearchFragment, args)
  }

  override fun toLogbookOwners(owners: Array<LogbookOwnerEntry>) {
    // The owners array goes into the bundle as given. Changes made to it later by the caller may
    // be visible to the destination if the bundle keeps the same reference.
    val args = LogbookOwnersFragmentArgs.Builder(owners).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookOwnersFragment, args)
  }

  override fun toLogbookPostCoOwnerPublishReject(postId: Int) {
    val args = LogbookPostCoOwnerPublishRejectFragmentArgs.Builder(postId).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookPostCoOwnerPublishRejectFragment, args)
  }

  // --- Post ---

  override fun openPostDetails(postSlug: String, post: Post?) {
    // The two flags are false here. The third argument is true only for co-owner approval, and the
    // fourth only when opening from a logbook.
    val args = RedesignPostDetailsFragmentArgs.Builder(postSlug, post, false, false).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(
      R.id.redesignPostDetailsFragment,
      args,
    )
  }

  override fun openPostDetailsFromLogbook(postSlug: String, post: Post?) {
    // Same destination as openPostDetails. Only the fourth flag differs (true), marking that the
    // post was opened from a logbook.
    val args = RedesignPostDetailsFragmentArgs.Builder(postSlug, post, false, true).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(
      R.id.redesignPostDetailsFragment,
      args,
    )
  }

  override fun openPostDetailsCoOwnerApprove(postSlug: String) {
    // No Post object is passed, so the slug alone identifies the post. The third flag is set only
    // on this path.
    val args = RedesignPostDetailsFragmentArgs.Builder(postSlug, null, true, false).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(
      R.id.redesignPostDetailsFragment,
      args,
    )
  }

  override fun openPostCommentsDialog(postSlug: String) {
    val args = PostCommentsDialogFragmentArgs.Builder(postSlug).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.postCommentsDialog, args)
  }

  override fun openPostRepostDialog(post: Post) {
    // The whole Post is passed to the repost dialog, not just its slug. The dialog therefore
    // receives the post exactly as the caller holds it.
    val args = PostRepostDialogFragmentArgs.Builder(post).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.postRepostDialog, args)
  }

  override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) {
    // Entries whose toMotoMedia() returns null are dropped before the gallery is opened. position
    // is forwarded as received.
    val motoMedia = media.mapNotNull { it.toMotoMedia() }
    onMotoGalleryItemClicked(motoMedia, position)
  }

  override fun onMotoGalleryItemClicked(media: List<MotoMedia>, position: Int) {
    // The media list is passed as one JSON string argument, not as typed objects. The adapters
    // registered here must match what the gallery screen uses to read the string back, or the
    // entries will not round-trip.
    val mediaGson: String = GsonBuilder()
      .registerTypeAdapter(MotoMedia::class.java, MotoMediaDeserializer())
      .registerTypeAdapter(MotoMedia::class.java, MotoMediaSerializer())
      .registerTypeAdapter(Uri::class.java, UriDeserializer())
      .registerTypeAdapter(Uri::class.java, UriSerializer())
      .create().toJson(media)
    // position is passed unchanged as the index to show first. It refers to the list just
    // serialized.
    val args = GalleryFragmentArgs.Builder(mediaGson).setShowPosition(position).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.galleryFragment, args)
  }

  override fun toTagPosts(tag: Tag) {
    val args = TagPostsFragmentArgs.Builder(tag).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.tagPostsFragment, args)
  }

  override fun toFollowList(slug: String, initialTab: String, showTabs: Boolean) {
    // Built by hand rather than through a generated Args class. The keys "slug", "initialTab" and
    // "showTabs" must match the argument names of followListFragment exactly, or the values are
    // not found there.
    val bundle = Bundle().apply {
      putString("slug", slug)
      putString("initialTab", initialTab)
      putBoolean("showTabs", showTabs)
    }
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.followListFragment, bundle)
  }

  override fun toSettings(author: Author) {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    // Opens settings with no arguments; the author passed in is not put into a bundle.
    navController?.navigate(R.id.redesignAppSettingsFragment)
  }

  override fun toMediaScreen(slug: String, name: String, link: String) {
    // slug, name and link are all required by the builder. The three "all" screens below take the
    // same triple, but each goes to its own destination.
    val args = RedesignMediaFragmentArgs.Builder(slug, name, link).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignMediaFragment, args)
  }

  override fun toAllChannelsScreen(slug: String, name: String, link: String) {
    val args = RedesignAllChannelsFragmentArgs.Builder(slug, name, link).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignAllChannelsFragment, args)
  }

  override fun toAllLogbooksScreen(slug: String, name: String, link: String) {
    val args = RedesignAllLogbooksFragmentArgs.Builder(slug, name, link).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignAllLogbooksFragment, args)
  }

  override fun toAllAutoBrandLogbooksScreen(slug: String, name: String, link: String) {
    val args = RedesignAllAutoBrandLogbooksFragmentArgs.Builder(slug, name, link).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignAllAutoBrandLogbooksFragment, args)
  }

  override fun toTestMessagesRecycler() {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.testMessagesRecyclerFragment)
  }

  override fun toTestMessageTextWithInfo() {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.testMessageTextWithInfoFragment)
  }

  override fun toDesignSystemRecyclerItems() {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.designSystemRecyclerItemsFragment)
  }

}
