/*
 * Registers the use cases and managers the screens call. Most are single, so every consumer gets
 * the same object and whatever it holds, while the factory ones give each consumer its own. Each
 * get() is filled from whichever loaded module defines the parameter's type. A missing definition
 * only fails when the object is first built.
 */
package com.alvetec.di

import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.domain.usecase.IAuthUseCase
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.domain.usecase.feedback.FeedbackUseCase
import com.alvetec.domain.domain.usecase.interactions.InteractionsUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookCoOwnerAuthorshipRemovalUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookSubOwnerUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookTransferUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookUseCase
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.managers.LocalStorage
import com.alvetec.domain.managers.LocalStorageImpl
import com.alvetec.domain.managers.SelectLogbookMakeModGenManager
import com.alvetec.domain.managers.SelectLogbookMakeModGenManagerImpl
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.domain.managers.social.SocialLoginManagerImpl
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.session.SessionInvalidator
import com.alvetec.domain.session.SessionInvalidatorImpl
import com.alvetec.domain.wallet.MPointsBalanceStore
import com.alvetec.ui.activity.picker.media.ResolvePickedVisualMediaUseCase
import com.alvetec.ui.chats.ui.managers.ChatsManager
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManager
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManagerImpl
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.redesign.interactions.InteractionsLogbookSubOwnerManager
import com.alvetec.ui.fragment.redesign.interactions.InteractionsLogbookSubOwnerPostsManager
import com.alvetec.ui.fragment.redesign.interactions.InteractionsLogbookTransferManager
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Use cases and managers. The group-chat and make/model managers keep the choices of a flow that
 * spans several screens, so they are single; the interaction handlers are per screen.
 */
val domainModule = module {
    // AuthUseCase and IAuthUseCase both resolve to this one instance.
    single { AuthUseCase(get(), get(), get(), get(), get(), get(), get(), get()) } bind IAuthUseCase::class
    // The first argument is the author flow named in appModule. It is the same instance that
    // AuthorDataRepository and the profile and app-settings view models receive, so an author
    // emitted through one reaches collectors in the others.
    single { AuthorsUseCase(get(named("currentAuthorChanges")), get(), get(), get(), get(), get()) }
    single { ChannelsUseCase(get(), get(), get()) }
    single<CreateGroupChatManager> { CreateGroupChatManagerImpl(get()) }
    single { FeedbackUseCase(get(), get()) }
    single<IChatsManager> { ChatsManager() }
    // Each get() of these builds a new object, so two view models that each hold one never share
    // its state.
    factory { InteractionsLogbookSubOwnerManager(get(), get(), get()) }
    factory { InteractionsLogbookSubOwnerPostsManager(get(), get(), get(), get()) }
    factory { InteractionsLogbookTransferManager(get(), get(), get()) }
    single { InteractionsUseCase(get(), get()) }
    single<LocalStorage> { LocalStorageImpl(get()) }
    single { LogbookCoOwnerAuthorshipRemovalUseCase(get(), get(), get()) }
    single { LogbookSubOwnerUseCase(get()) }
    single { LogbookTransferUseCase(get()) }
    single { LogbookUseCase(get(), get(), get()) }
    // Single, so everything that injects MPointsBalanceStore sees one instance and whatever it
    // keeps.
    single { MPointsBalanceStore(get(), get()) }
    single { MTaskService(get()) }
    single { MainUseCase(get(), get(), get(), get(), get()) }
    single { MediaUseCase(get()) }
    single { PostsUseCase(get(), get()) }
    single { ProfileUseCase(get(), get()) }
    // A factory like the interaction handlers, giving a fresh object per injection, and defined
    // here although its class sits in the ui package.
    factory { ResolvePickedVisualMediaUseCase(get(), get()) }
    single<SelectLogbookMakeModGenManager> { SelectLogbookMakeModGenManagerImpl() }
    // Single, and its eight arguments are resolved only the first time some caller asks for
    // SessionInvalidator.
    single<SessionInvalidator> { SessionInvalidatorImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { SettingsUseCase(get(), get(), get(), get()) }
    // SocialLoginManager is single, so whatever it keeps lasts as long as the Koin container, not
    // one screen.
    single<SocialLoginManager> { SocialLoginManagerImpl(get(), get(), get(), get(), get()) }
}
