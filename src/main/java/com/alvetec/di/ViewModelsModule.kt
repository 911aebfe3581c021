/*
 * Declares each screen's view model with Koin's viewModel DSL, listed in class-name order. Each
 * definition yields one instance per ViewModelStoreOwner that asks, kept across configuration
 * changes and cleared with that owner, so two fragments with their own owners never share one.
 * Constructor arguments are resolved by type when the view model is created, from the singles and
 * factories of the other modules. The only qualified argument is the named author flow.
 */
package com.alvetec.di

import com.alvetec.ui.chats.ui.screens.all.AllChatsVm
import com.alvetec.ui.chats.ui.screens.all.select.chat.ChatSelectChatVm
import com.alvetec.ui.chats.ui.screens.create.ChatCreateVm
import com.alvetec.ui.chats.ui.screens.create.group.ChatCreateGroupVm
import com.alvetec.ui.chats.ui.screens.create.group.details.ChatGroupDetailsVm
import com.alvetec.ui.chats.ui.screens.create.group.details.settings.ChatGroupDetailsSettingVm
import com.alvetec.ui.chats.ui.screens.messages.search.ChatMessagesSearchVm
import com.alvetec.ui.chats.ui.screens.messages.v2.ChatMessagesV2Vm
import com.alvetec.ui.chats.ui.screens.messages.v2.IChatMessagesV2Vm
import com.alvetec.ui.chats.ui.screens.search.ChatSearchVm
import com.alvetec.ui.chats.ui.screens.settings.ChatSettingsVm
import com.alvetec.ui.chats.ui.screens.settings.add.ChatSettingsAddGroupUserVm
import com.alvetec.ui.chats.ui.screens.settings.details.ChatSettingsDetailsVm
import com.alvetec.ui.chats.ui.screens.settings.transfer.ChatTransferGroupOwnerVm
import com.alvetec.ui.fragment.global_search.GlobalSearchVm
import com.alvetec.ui.fragment.redesign.auth.RedesignAuthVm
import com.alvetec.ui.fragment.redesign.auth.login.RedesignLoginVm
import com.alvetec.ui.fragment.redesign.auth.recover.RedesignRecoverPasswordVm
import com.alvetec.ui.fragment.redesign.auth.signup.RedesignSignUpVm
import com.alvetec.ui.fragment.redesign.auth.signup.email.RedesignSignUpEmailVm
import com.alvetec.ui.fragment.redesign.auth.signup.link.RedesignSignUpLinkVm
import com.alvetec.ui.fragment.redesign.auth.signup.names.RedesignSignUpNamesVm
import com.alvetec.ui.fragment.redesign.auth.socials.confirm.RedesignSocialAuthCompleteVm
import com.alvetec.ui.fragment.redesign.channel.RedesignChannelViewModel
import com.alvetec.ui.fragment.redesign.channel.all.RedesignAllChannelsVm
import com.alvetec.ui.fragment.redesign.channel.create.RedesignChannelMailInfoVm
import com.alvetec.ui.fragment.redesign.channel.edit.RedesignChannelEditVm
import com.alvetec.ui.fragment.redesign.channel.edit.avatar.RedesignChannelAvatarVm
import com.alvetec.ui.fragment.redesign.channel.edit.editor.RedesignChannelEditorsVm
import com.alvetec.ui.fragment.redesign.chat.share.ShareChatLinkDialogVm
import com.alvetec.ui.fragment.redesign.input.select.InputSelectItemVm
import com.alvetec.ui.fragment.redesign.input.text.InputTextScreenVm
import com.alvetec.ui.fragment.redesign.interactions.RedesignInteractionsVm
import com.alvetec.ui.fragment.redesign.logbook.RedesignLogbookVM
import com.alvetec.ui.fragment.redesign.logbook.all.RedesignAllLogbooksVm
import com.alvetec.ui.fragment.redesign.logbook.all.autobrand.RedesignAllAutoBrandLogbooksVm
import com.alvetec.ui.fragment.redesign.logbook.edit.RedesignLogbookEditVm
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookEditAdditionalInfoVm
import com.alvetec.ui.fragment.redesign.logbook.edit.cover.RedesignLogbookCoverVm
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookEditMainInfoVm
import com.alvetec.ui.fragment.redesign.logbook.former_owners.LogbookFormerOwnersManageVm
import com.alvetec.ui.fragment.redesign.logbook.former_owners.LogbookFormerOwnersSearchVm
import com.alvetec.ui.fragment.redesign.logbook.former_owners.years.LogbookFormerOwnersYearsVm
import com.alvetec.ui.fragment.redesign.logbook.make.RedesignSelectMakeVm
import com.alvetec.ui.fragment.redesign.logbook.make.input.RedesignSelectMakeInputVm
import com.alvetec.ui.fragment.redesign.logbook.make.model.RedesignSelectMakeModelVm
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.RedesignSelectMakeModelGenerationVm
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.input.RedesignSelectMakeModelGenerationInputVm
import com.alvetec.ui.fragment.redesign.logbook.make.model.input.RedesignSelectMakeModelInputVm
import com.alvetec.ui.fragment.redesign.logbook.owners.LogbookOwnersVm
import com.alvetec.ui.fragment.redesign.logbook.owners.LogbookPostCoOwnerPublishRejectVm
import com.alvetec.ui.fragment.redesign.logbook.review.LogbookReviewVm
import com.alvetec.ui.fragment.redesign.logbook.transfer.LogbookTransferSearchVm
import com.alvetec.ui.fragment.redesign.logbook.transfer.LogbookTransferVm
import com.alvetec.ui.fragment.redesign.media.RedesignMediaVm
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingFollowListVm
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTasksListVm
import com.alvetec.ui.fragment.redesign.post.details.RedesignPostDetailsVm
import com.alvetec.ui.fragment.redesign.post.details.comments.PostCommentsDialogVm
import com.alvetec.ui.fragment.redesign.post.drafts.RedesignPostDraftsVm
import com.alvetec.ui.fragment.redesign.post.editor.RedesignPostEditorVm
import com.alvetec.ui.fragment.redesign.post.editor.youtube.RedesignPostEditorYoutubeVm
import com.alvetec.ui.fragment.redesign.post.publish.RedesignPostPublishSettingsVm
import com.alvetec.ui.fragment.redesign.post.publish.category.RedesignPostPublishCategoryVm
import com.alvetec.ui.fragment.redesign.post.publish.preview.RedesignPostPublishPreviewVm
import com.alvetec.ui.fragment.redesign.post.publish.tags.RedesignPostPublishTagsVm
import com.alvetec.ui.fragment.redesign.post.repost.PostRepostDialogVm
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignViewModel
import com.alvetec.ui.fragment.redesign.profile.followlist.FollowListVm
import com.alvetec.ui.fragment.redesign.profile.sheet.UserSheetVm
import com.alvetec.ui.fragment.redesign.select.color.RedesignSelectColorVm
import com.alvetec.ui.fragment.redesign.select.country.RedesignSelectCountryVm
import com.alvetec.ui.fragment.redesign.select.country.city.RedesignSelectCityVm
import com.alvetec.ui.fragment.redesign.select.country.region.RedesignSelectRegionVm
import com.alvetec.ui.fragment.redesign.settings.RedesignAppSettingsVm
import com.alvetec.ui.fragment.redesign.settings.RedesignSettingsVm
import com.alvetec.ui.fragment.redesign.settings.avatar.RedesignSettingsAvatarVm
import com.alvetec.ui.fragment.redesign.settings.blocked.RedesignSettingsBlockedAuthorsVm
import com.alvetec.ui.fragment.redesign.settings.contact.RedesignContactUsVm
import com.alvetec.ui.fragment.redesign.settings.crossposting.SettingsCrosspostingVm
import com.alvetec.ui.fragment.redesign.settings.crossposting.connect.SettingsCrosspostingConnectInstagramVm
import com.alvetec.ui.fragment.redesign.settings.crossposting.connected.CrosspostingConnectedDetailsVm
import com.alvetec.ui.fragment.redesign.settings.crossposting.connected.choose.SettingsCrosspostingSelectAuthorVm
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingConnectVm
import com.alvetec.ui.fragment.redesign.settings.email.RedesignSettingsChangeEmailVm
import com.alvetec.ui.fragment.redesign.settings.notifications.RedesignNotificationsSettingsVm
import com.alvetec.ui.fragment.redesign.settings.password.RedesignSettingsChangePasswordVm
import com.alvetec.ui.fragment.redesign.settings.password.create.SettingsCreatePasswordVm
import com.alvetec.ui.fragment.redesign.settings.personal.RedesignSettingsPersonalVm
import com.alvetec.ui.fragment.redesign.settings.socials.SettingsSocialsVm
import com.alvetec.ui.fragment.redesign.settings.verification.RedesignSettingsVerificationVm
import com.alvetec.ui.fragment.redesign.settings.verification.complete.RedesignVerificationCompleteVm
import com.alvetec.ui.fragment.redesign.shorts.ShortsVm
import com.alvetec.ui.fragment.redesign.shorts.all.RedesignShortsAllVm
import com.alvetec.ui.fragment.redesign.shorts.author.ShortsAuthorVm
import com.alvetec.ui.fragment.redesign.shorts.preview.ShortPreviewViewModel
import com.alvetec.ui.fragment.redesign.tabs.explore.RedesignExploreVm
import com.alvetec.ui.fragment.redesign.tabs.explore.authors.neew.RedesignCatalogNewAuthorsVm
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.all.RedesignExploreFiltersAllVm
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.RedesignExploreFilterMakeVm
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.model.RedesignExploreFilterModelVm
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.model.generation.RedesignExploreFilterGenVm
import com.alvetec.ui.fragment.redesign.tabs.explore.trim.ExploreTrimDetailVm
import com.alvetec.ui.fragment.redesign.tabs.home.RedesignHomeVm
import com.alvetec.ui.fragment.redesign.wallet.BoostActivationVm
import com.alvetec.ui.fragment.redesign.wallet.BoostListVm
import com.alvetec.ui.fragment.redesign.wallet.BoostResultsVm
import com.alvetec.ui.fragment.redesign.wallet.BoostSelectAuthorVm
import com.alvetec.ui.fragment.redesign.wallet.BoostSelectPostVm
import com.alvetec.ui.fragment.redesign.wallet.TransactionsVm
import com.alvetec.ui.fragment.redesign.wallet.WalletMenuVm
import com.alvetec.ui.fragment.test.TestMessagesRecyclerVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The screens' view models, each built with the types its constructor takes.
 */
val viewModelsModule = module {
    // Each get() here is resolved when a screen first asks for AllChatsVm, not at startup. A
    // constructor parameter with no matching definition therefore fails on opening that screen.
    viewModel { AllChatsVm(get(), get()) }
    // The boost steps are separate view models, each with its own owner's instance. A choice made
    // on one step reaches the next only through something held outside them, such as a single they
    // inject.
    viewModel { BoostActivationVm(get(), get(), get(), get(), get()) }
    viewModel { BoostListVm(get(), get(), get(), get()) }
    viewModel { BoostResultsVm(get(), get()) }
    viewModel { BoostSelectAuthorVm(get(), get(), get(), get(), get()) }
    viewModel { BoostSelectPostVm(get(), get(), get(), get(), get(), get()) }
    // Where a chat-creation view model takes CreateGroupChatManager, it receives the domain
    // module's single. That is how the group being built survives the move from one of these
    // screens to the next.
    viewModel { ChatCreateGroupVm(get(), get(), get()) }
    viewModel { ChatCreateVm(get(), get(), get()) }
    viewModel { ChatGroupDetailsSettingVm(get(), get(), get()) }
    viewModel { ChatGroupDetailsVm(get(), get(), get(), get()) }
    viewModel { ChatMessagesSearchVm(get(), get()) }
    // Also bound to IChatMessagesV2Vm, so a screen may request it by the interface and still get
    // this class, one instance per owner.
    viewModel { ChatMessagesV2Vm(get(), get(), get(), get()) } bind IChatMessagesV2Vm::class
    viewModel { ChatSearchVm(get(), get()) }
    viewModel { ChatSelectChatVm(get(), get()) }
    viewModel { ChatSettingsAddGroupUserVm(get(), get(), get()) }
    viewModel { ChatSettingsDetailsVm(get(), get(), get(), get(), get()) }
    viewModel { ChatSettingsVm(get(), get(), get(), get(), get()) }
    viewModel { ChatTransferGroupOwnerVm(get(), get()) }
    viewModel { CrosspostingConnectVm(get(), get(), get()) }
    viewModel { CrosspostingConnectedDetailsVm(get(), get(), get()) }
    viewModel { ExploreTrimDetailVm(get()) }
    viewModel { FollowListVm(get(), get(), get(), get(), get(), get()) }
    // Seven arguments. As with every entry here, parameters of the same type without a qualifier
    // receive the same object.
    viewModel { GlobalSearchVm(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { InputSelectItemVm(get(), get()) }
    viewModel { InputTextScreenVm(get(), get()) }
    // The three former-owner screens are defined independently and hold no common instance unless
    // their constructors take the same single.
    viewModel { LogbookFormerOwnersManageVm(get(), get(), get()) }
    viewModel { LogbookFormerOwnersSearchVm(get(), get(), get(), get()) }
    viewModel { LogbookFormerOwnersYearsVm(get(), get(), get()) }
    viewModel { LogbookOwnersVm(get()) }
    viewModel { LogbookPostCoOwnerPublishRejectVm(get(), get(), get()) }
    viewModel { LogbookReviewVm(get(), get(), get()) }
    viewModel { LogbookTransferSearchVm(get(), get(), get(), get()) }
    viewModel { LogbookTransferVm(get(), get(), get(), get(), get()) }
    // If OnboardingTaskCtaNavigator is among these arguments, it is a factory, so each view model
    // gets its own navigator while the singles inside it stay shared.
    viewModel { OnboardingFollowListVm(get(), get(), get(), get(), get()) }
    viewModel { OnboardingTasksListVm(get(), get(), get(), get()) }
    // A dialog's view model is scoped to whichever owner requests it. A dialog that asks with its
    // own owner gets a fresh one each time a new dialog instance opens.
    viewModel { PostCommentsDialogVm(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PostRepostDialogVm(get(), get(), get(), get(), get(), get()) }
    // Thirteen arguments, the seventh being the named author flow, so the profile screen collects
    // the same flow AuthorsUseCase and AuthorDataRepository receive. Without the name the request
    // would find no unqualified definition and fail.
    viewModel { ProfileRedesignViewModel(get(), get(), get(), get(), get(), get(), get(named("currentAuthorChanges")), get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignAllAutoBrandLogbooksVm(get(), get(), get()) }
    viewModel { RedesignAllChannelsVm(get(), get(), get()) }
    viewModel { RedesignAllLogbooksVm(get(), get(), get(), get()) }
    // The third argument is the same named author flow. An emission made here reaches every other
    // holder's collectors, but with no replay only those collecting at that moment.
    viewModel { RedesignAppSettingsVm(get(), get(), get(named("currentAuthorChanges"))) }
    viewModel { RedesignAuthVm(get(), get(), get(), get()) }
    viewModel { RedesignCatalogNewAuthorsVm(get(), get(), get()) }
    viewModel { RedesignChannelAvatarVm(get(), get(), get(), get(), get()) }
    viewModel { RedesignChannelEditVm(get(), get(), get(), get()) }
    viewModel { RedesignChannelEditorsVm(get(), get()) }
    viewModel { RedesignChannelMailInfoVm(get(), get(), get(), get()) }
    // Eight dependencies, resolved each time an owner creates this view model. The singles among
    // them are shared with every other screen.
    viewModel { RedesignChannelViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignContactUsVm(get(), get(), get()) }
    viewModel { RedesignExploreFilterGenVm(get(), get()) }
    viewModel { RedesignExploreFilterMakeVm(get(), get()) }
    viewModel { RedesignExploreFilterModelVm(get(), get()) }
    viewModel { RedesignExploreFiltersAllVm(get(), get()) }
    viewModel { RedesignExploreVm(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Eleven arguments. The get() calls must match the constructor's parameters, and adding a
    // parameter without adding a get() here is a compile error unless that parameter has a
    // default.
    viewModel { RedesignHomeVm(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignInteractionsVm(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignLogbookCoverVm(get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignLogbookEditAdditionalInfoVm(get(), get(), get()) }
    viewModel { RedesignLogbookEditMainInfoVm(get(), get(), get(), get()) }
    // Logbook editing is split across this view model and the main-info, additional-info and cover
    // ones above. Each has its own instance per owner.
    viewModel { RedesignLogbookEditVm(get(), get(), get()) }
    viewModel { RedesignLogbookVM(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignLoginVm(get(), get(), get()) }
    // VisualMediaPickProcessor and ResolvePickedVisualMediaUseCase are factories, so any view
    // model that takes one gets a new helper.
    viewModel { RedesignMediaVm(get(), get(), get()) }
    viewModel { RedesignNotificationsSettingsVm(get(), get(), get()) }
    // The comments and repost dialogs above have their own definitions, so opening one does not
    // reuse this instance. State passes between them only through shared singles.
    viewModel { RedesignPostDetailsVm(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignPostDraftsVm(get(), get(), get()) }
    // The editor, YouTube editor and publish screens below are separate definitions. State that
    // must survive moving between them has to sit outside the view models, since each is cleared
    // with its own owner.
    viewModel { RedesignPostEditorVm(get(), get(), get(), get(), get()) }
    viewModel { RedesignPostEditorYoutubeVm(get(), get(), get()) }
    viewModel { RedesignPostPublishCategoryVm(get(), get(), get()) }
    viewModel { RedesignPostPublishPreviewVm(get(), get(), get()) }
    viewModel { RedesignPostPublishSettingsVm(get(), get(), get(), get()) }
    viewModel { RedesignPostPublishTagsVm(get(), get(), get()) }
    viewModel { RedesignRecoverPasswordVm(get(), get(), get()) }
    viewModel { RedesignSelectCityVm(get(), get(), get()) }
    viewModel { RedesignSelectColorVm(get(), get()) }
    viewModel { RedesignSelectCountryVm(get(), get(), get()) }
    // The make, model and generation pickers below each get their own instance. Where they take
    // SelectLogbookMakeModGenManager they share the domain module's single, which carries the
    // chosen make into the model and generation steps.
    viewModel { RedesignSelectMakeInputVm(get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignSelectMakeModelGenerationInputVm(get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignSelectMakeModelGenerationVm(get(), get(), get()) }
    viewModel { RedesignSelectMakeModelInputVm(get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignSelectMakeModelVm(get(), get(), get()) }
    viewModel { RedesignSelectMakeVm(get(), get(), get()) }
    viewModel { RedesignSelectRegionVm(get(), get(), get()) }
    viewModel { RedesignSettingsAvatarVm(get(), get(), get(), get(), get()) }
    viewModel { RedesignSettingsBlockedAuthorsVm(get(), get(), get(), get()) }
    viewModel { RedesignSettingsChangeEmailVm(get(), get()) }
    viewModel { RedesignSettingsChangePasswordVm(get(), get()) }
    viewModel { RedesignSettingsPersonalVm(get(), get(), get()) }
    viewModel { RedesignSettingsVerificationVm(get(), get(), get(), get()) }
    // Six arguments for the settings root. The nested settings screens around it are separate
    // definitions with separate owners.
    viewModel { RedesignSettingsVm(get(), get(), get(), get(), get(), get()) }
    viewModel { RedesignShortsAllVm(get(), get(), get(), get()) }
    // The sign-up screens each take two arguments and are created per owner. Whatever one step
    // collects reaches the next only through something held outside these view models.
    viewModel { RedesignSignUpEmailVm(get(), get()) }
    viewModel { RedesignSignUpLinkVm(get(), get()) }
    viewModel { RedesignSignUpNamesVm(get(), get()) }
    viewModel { RedesignSignUpVm(get(), get()) }
    viewModel { RedesignSocialAuthCompleteVm(get(), get(), get()) }
    viewModel { RedesignVerificationCompleteVm(get(), get()) }
    viewModel { SettingsCreatePasswordVm(get(), get()) }
    // No arguments, so Koin calls the empty constructor, and the view model still lives as long as
    // its owner.
    viewModel { SettingsCrosspostingConnectInstagramVm() }
    // These crossposting screens, like the connect and connected-details dialogs above, are
    // separate definitions. If they take CrosspostingRepo, they all share its single.
    viewModel { SettingsCrosspostingSelectAuthorVm(get(), get(), get(), get()) }
    viewModel { SettingsCrosspostingVm(get(), get(), get(), get(), get()) }
    viewModel { SettingsSocialsVm(get(), get(), get()) }
    viewModel { ShareChatLinkDialogVm(get(), get(), get(), get(), get()) }
    viewModel { ShortPreviewViewModel(get(), get()) }
    // ShortsVm and ShortsAuthorVm are separate definitions, so the two screens never share an
    // instance, even when both are open.
    viewModel { ShortsAuthorVm(get(), get(), get(), get(), get()) }
    viewModel { ShortsVm(get(), get(), get(), get(), get()) }
    viewModel { TestMessagesRecyclerVm() }
    viewModel { TransactionsVm(get(), get(), get(), get(), get()) }
    // A sheet's view model, created per owner like the dialogs above.
    viewModel { UserSheetVm(get(), get()) }
    // A screen whose view model has no definition in this module fails when it asks for one, since
    // Koin cannot build an unregistered class.
    viewModel { WalletMenuVm(get(), get(), get(), get()) }
}
