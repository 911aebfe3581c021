/*
 * Declares top-level val arrays of generated R.id destination IDs and holds no logic, so what each
 * array does is decided only where it is read. The arrays overlap. The four IDs in navigationIds
 * reappear in topLevelDestinationsIds in the same order, and all four sit in
 * noToolbarDestinations, while none of them is in noBottomNavigationDestinations. Each array is a
 * separate Array<Int> of boxed values, so adding a destination to one array adds it to no other. A
 * contains check compares entries one by one, so neither order nor grouping changes its answer.
 */
package com.alvetec.ui.utils

import com.alvetec.R

/**
 * Holds the same four IDs, in the same order, as topLevelDestinationsIds. The two are separate
 * arrays, so an edit to one leaves the other unchanged.
 */
val navigationIds = arrayOf(
    R.id.navigation_home, R.id.naviagtionshortsFragment, R.id.navigation_explore, R.id.navigation_profile
)

/**
 * The largest array. It holds every entry of noBottomNavigationDestinations except
 * fragment_suggestions, plus entries found only here: the four IDs of navigationIds,
 * baseGroupieBottomSheetCoordinatorDialog, profile_fragment_redesign, redesign_channel,
 * redesign_logbook, redesignMediaFragment, redesignAllChannelsFragment, postRepostDialog,
 * redesignInteractionsFragment and testMessagesRecyclerFragment.
 */
val noToolbarDestinations: Array<Int> = arrayOf(
    R.id.redesignOnboardingFragment,
    R.id.onboardingStoryViewerFragment,
    R.id.baseGroupieBottomSheetCoordinatorDialog,
    R.id.galleryFragment,
    R.id.navigation_profile,
    R.id.navigation_home,
    R.id.navigation_explore,
    R.id.redesignExploreFiltersAll,
    R.id.redesignExploreFiltersMake,
    R.id.redesignExploreFiltersModel,
    R.id.redesignExploreFiltersGen,
    R.id.exploreTrimDetailFragment,
    R.id.profile_fragment_redesign,
    R.id.redesign_channel,
    R.id.redesign_logbook,
    R.id.redesignMediaFragment,
    R.id.redesignAllChannelsFragment,
    R.id.redesignAllLogbooksFragment,
    R.id.redesignAllAutoBrandLogbooksFragment,
    R.id.redesignSettingsFragment,
    R.id.settingsSocialsFragment,
    R.id.settingsCrosspostingFragment,
    R.id.redesignAppSettingsFragment,
    R.id.redesignNotificationsSettingsFragment,
    R.id.settingsCrosspostingConnectedDetailsFragment,
    R.id.settingsCrosspostingSelectAuthorFragment,
    R.id.settingsCrosspostingConnectInstagramFragment,
    R.id.redesignSettingsPersonalFragment,
    R.id.redesignSettingsAvatarFragment,
    R.id.redesignSettingsBlockedAuthorsFragment,
    R.id.redesignSettingsChangePasswordFragment,
    R.id.settingsPasswordCreateFragment,
    R.id.redesignSettingsChangeEmailFragment,
    R.id.redesignSettingsVerificationFragment,
    R.id.redesignSettingsVerificationCompleteFragment,
    R.id.inputTextScreenFragment,
    R.id.inputSelectItemFragment,
    R.id.redesignSelectColorFragment,
    R.id.redesignSelectCountryFragment,
    R.id.redesignSelectRegionFragment,
    R.id.redesignSelectCityFragment,
    R.id.redesignChannelMainInfoFragment,
    R.id.redesignChannelEditFragment,
    R.id.redesignChannelAvatarFragment,
    R.id.redesignChannelEditorsFragment,
    R.id.redesignLogbookEditFragment,
    R.id.redesignLogbookEditMainInfoFragment,
    R.id.redesignLogbookEditAdditionalInfoFragment,
    R.id.redesignLogbookCoverFragment,
    R.id.logbookTransferFragment,
    R.id.logbookFormerOwnersManageFragment,
    R.id.logbookFormerOwnersSearchFragment,
    R.id.logbookFormerOwnersYearsFragment,
    R.id.logbookTransferSearchFragment,
    R.id.redesignSelectMakeFragment,
    R.id.redesignSelectMakeInputFragment,
    R.id.redesignSelectMakeModelFragment,
    R.id.redesignSelectMakeModelInputFragment,
    R.id.redesignSelectMakeModelGenerationFragment,
    R.id.redesignSelectMakeModelGenerationInputFragment,
    R.id.redesignAuthFragment,
    R.id.redesignAuthLoginFragment,
    R.id.redesignRecoverPasswordFragment,
    R.id.redesignAuthSignUpFragment,
    R.id.redesignAuthSignUpLinkFragment,
    R.id.redesignAuthSignUpNamesFragment,
    R.id.redesignAuthSignUpEmailFragment,
    R.id.redesignSocialsAuthCompleteFragment,
    R.id.redesignPostDetailsFragment,
    R.id.postCommentsDialog,
    R.id.postRepostDialog,
    R.id.crosspostingConnectDialog,
    R.id.logbookReviewDialog,
    R.id.onboardingTaskRichSheetDialog, //onboarding
    R.id.createLogbookPromoSheetDialog, //onboarding
    R.id.onboardingTasksListFragment, //onboarding
    R.id.onboardingFollowListFragment, //onboarding
    R.id.boostListFragment, //boost podium
    R.id.boostSelectAuthorFragment, //boost podium
    R.id.boostSelectPostFragment, //boost podium
    R.id.walletTransactionsFragment, //boost podium
    R.id.boostActivationDialog, //boost podium
    R.id.boostResultsDialog, //boost podium
    R.id.boostStoryGotItDialog, //boost podium
    R.id.redesignPostEditorFragment,
    R.id.redesignPostEditorYoutubeFragment,
    R.id.redesignPostPublishSettingsFragment,
    R.id.redesignPostPublishTagsFragment,
    R.id.redesignPostPublishCategoryFragment,
    R.id.redesignPostPublishPreviewFragment,
    R.id.redesignShortPreviewFragment,
    R.id.redesignPostDraftsFragment,
    R.id.naviagtionshortsFragment,
    R.id.shortsAuthorFragment,
    R.id.redesignShortsAllFragment,
    R.id.redesignInteractionsFragment,
    R.id.redesignContactUsFragment,
    R.id.redesignCatalogNewAuthorsFragment,
    //chat suite
    R.id.chatsAllFragment,
    R.id.chatsSelectFragment,
    R.id.chatCreateFragment,
    R.id.chatCreateGroupFragment,
    R.id.chatCreateGroupDetailsFragment,
    R.id.chatChatGroupDetailsSettingFragment,
    R.id.chatsMessagesV2Fragment,
    R.id.chatsMessagesSearchFragment,
    R.id.chatsSettingsFragment,
    R.id.chatsSettingsAddGroupUserFragment,
    R.id.chatsSettingsDetailsFragment,
    R.id.chatTransferGroupOwnerFragment,
    R.id.chatSearchFragment,
    R.id.logbookOwnersFragment,
    R.id.logbookPostCoOwnerPublishRejectFragment,
    R.id.followListFragment,
    // dev
    R.id.testMessagesRecyclerFragment,
    R.id.devFcmTokenFragment,
    R.id.devIconsCatalogFragment,
    R.id.designSystemRecyclerItemsFragment
)

/**
 * Contains none of the four IDs in navigationIds, although noToolbarDestinations contains all of
 * them. redesignNotificationsSettingsFragment sits among the chat entries rather than the settings
 * ones; its position has no effect on a contains check. The trailing comma after
 * followListFragment is allowed in Kotlin and adds no element.
 */
val noBottomNavigationDestinations = arrayOf(
    R.id.redesignOnboardingFragment,
    R.id.onboardingStoryViewerFragment,
    R.id.galleryFragment,
    R.id.redesignSettingsFragment,
    R.id.settingsSocialsFragment,
    R.id.settingsCrosspostingFragment,
    R.id.redesignAppSettingsFragment,
    R.id.settingsCrosspostingConnectedDetailsFragment,
    R.id.settingsCrosspostingSelectAuthorFragment,
    R.id.settingsCrosspostingConnectInstagramFragment,
    R.id.redesignSettingsPersonalFragment,
    R.id.redesignSettingsAvatarFragment,
    R.id.redesignSettingsBlockedAuthorsFragment,
    R.id.redesignSettingsChangePasswordFragment,
    R.id.settingsPasswordCreateFragment,
    R.id.redesignSettingsChangeEmailFragment,
    R.id.redesignSettingsVerificationFragment,
    R.id.redesignSettingsVerificationCompleteFragment,
    R.id.inputTextScreenFragment,
    R.id.inputSelectItemFragment,
    R.id.redesignSelectColorFragment,
    R.id.redesignSelectCountryFragment,
    R.id.redesignSelectRegionFragment,
    R.id.redesignSelectCityFragment,
    R.id.redesignChannelMainInfoFragment,
    R.id.redesignChannelEditFragment,
    R.id.redesignChannelAvatarFragment,
    R.id.redesignChannelEditorsFragment,
    R.id.redesignLogbookEditFragment,
    R.id.redesignLogbookEditMainInfoFragment,
    R.id.redesignLogbookEditAdditionalInfoFragment,
    R.id.redesignLogbookCoverFragment,
    R.id.logbookTransferFragment,
    R.id.logbookFormerOwnersManageFragment,
    R.id.logbookFormerOwnersSearchFragment,
    R.id.logbookFormerOwnersYearsFragment,
    R.id.logbookTransferSearchFragment,
    R.id.redesignSelectMakeFragment,
    R.id.redesignSelectMakeInputFragment,
    R.id.redesignSelectMakeModelFragment,
    R.id.redesignSelectMakeModelInputFragment,
    R.id.redesignSelectMakeModelGenerationFragment,
    R.id.redesignSelectMakeModelGenerationInputFragment,
    R.id.redesignAuthFragment,
    R.id.redesignAuthLoginFragment,
    R.id.redesignRecoverPasswordFragment,
    R.id.redesignAuthSignUpFragment,
    R.id.redesignAuthSignUpLinkFragment,
    R.id.redesignAuthSignUpNamesFragment,
    R.id.redesignAuthSignUpEmailFragment,
    R.id.redesignSocialsAuthCompleteFragment,
    R.id.redesignPostEditorFragment,
    R.id.redesignPostEditorYoutubeFragment,
    R.id.redesignPostPublishSettingsFragment,
    R.id.redesignPostPublishTagsFragment,
    R.id.redesignPostPublishCategoryFragment,
    R.id.redesignPostPublishPreviewFragment,
    R.id.redesignShortPreviewFragment,
    R.id.redesignPostDraftsFragment,
    R.id.shortsAuthorFragment,
    R.id.redesignShortsAllFragment,
    R.id.redesignContactUsFragment,
    R.id.redesignExploreFiltersAll,
    R.id.redesignExploreFiltersMake,
    R.id.redesignExploreFiltersModel,
    R.id.redesignExploreFiltersGen,
    R.id.exploreTrimDetailFragment,
    R.id.redesignAllLogbooksFragment,
    R.id.redesignAllAutoBrandLogbooksFragment,
    R.id.redesignCatalogNewAuthorsFragment,
    R.id.redesignPostDetailsFragment,
    R.id.postCommentsDialog,
    R.id.crosspostingConnectDialog,
    R.id.logbookReviewDialog,
    //onboarding
    R.id.onboardingTaskRichSheetDialog,
    R.id.createLogbookPromoSheetDialog,
    R.id.onboardingTasksListFragment,
    R.id.onboardingFollowListFragment,
    //podium
    R.id.boostListFragment,
    R.id.boostSelectAuthorFragment,
    R.id.boostSelectPostFragment,
    R.id.walletTransactionsFragment,
    R.id.boostActivationDialog,
    R.id.boostResultsDialog,
    R.id.boostStoryGotItDialog,
    //chat suite
    R.id.chatsAllFragment,
    R.id.chatsSelectFragment,
    R.id.chatCreateFragment,
    R.id.chatCreateGroupFragment,
    R.id.chatCreateGroupDetailsFragment,
    R.id.chatChatGroupDetailsSettingFragment,
    R.id.chatsMessagesV2Fragment,
    R.id.chatsMessagesSearchFragment,
    R.id.chatsSettingsFragment,
    R.id.redesignNotificationsSettingsFragment,
    R.id.chatsSettingsAddGroupUserFragment,
    R.id.chatsSettingsDetailsFragment,
    R.id.chatTransferGroupOwnerFragment,
    R.id.chatSearchFragment,
    R.id.logbookOwnersFragment,
    R.id.logbookPostCoOwnerPublishRejectFragment,
    //dev
    R.id.devFcmTokenFragment,
    R.id.devIconsCatalogFragment,
    R.id.designSystemRecyclerItemsFragment,
    R.id.fragment_suggestions,
    R.id.followListFragment,
)

/**
 * Five entries. galleryFragment, naviagtionshortsFragment and two explore filter screens also
 * appear in noToolbarDestinations, but fragment_suggestions does not. Of the four explore filter
 * screens, only redesignExploreFiltersMake and redesignExploreFiltersModel are here; All and Gen
 * are left out.
 */
val noToolbarBehaviorDestinations: Array<Int> = arrayOf(
    R.id.galleryFragment,
    R.id.fragment_suggestions,
    R.id.naviagtionshortsFragment,
    R.id.redesignExploreFiltersMake,
    R.id.redesignExploreFiltersModel
)

/**
 * Same IDs and order as navigationIds but with an explicit Array<Int> type. Keeping the two in
 * step is left to whoever edits either one.
 */
val topLevelDestinationsIds: Array<Int> = arrayOf(
    R.id.navigation_home,
    R.id.naviagtionshortsFragment,
    R.id.navigation_explore,
    R.id.navigation_profile
)

/**
 * Holds three of the four top-level tabs; naviagtionshortsFragment is absent. As in
 * noToolbarBehaviorDestinations, only the Make and Model explore filters appear. navigation_home
 * and navigation_profile are also in requireLoginDestinations.
 */
val resetAfterLoginDestinations: Array<Int> = arrayOf(
    R.id.redesignOnboardingFragment,
    R.id.redesignAuthFragment,
    R.id.redesignRecoverPasswordFragment,
    R.id.redesignSettingsFragment,
    R.id.redesignAppSettingsFragment,
    R.id.navigation_profile,
    R.id.navigation_home,
    R.id.navigation_explore,
    R.id.redesignExploreFiltersMake,
    R.id.redesignExploreFiltersModel
)


/**
 * Holds three top-level tabs plus redesignInteractionsFragment and redesignPostEditorFragment.
 * navigation_explore is the one tab not listed here.
 */
val requireLoginDestinations: Array<Int> = arrayOf(
    R.id.navigation_home,
    R.id.navigation_profile,
    R.id.naviagtionshortsFragment,
    R.id.redesignInteractionsFragment,
    R.id.redesignPostEditorFragment
)
