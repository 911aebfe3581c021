/*
 * Binds each domain repository interface to its data-layer class as a single, so the use cases
 * only ever see the interface. A request for the data class itself would find no definition, since
 * only the interface is registered.
 */
package com.alvetec.di

import com.alvetec.data.data.repository.AppEventsDataRepository
import com.alvetec.data.data.repository.HandbookNetworkRepository
import com.alvetec.data.data.repository.PostsDataRepository
import com.alvetec.data.data.repository.auth.AuthDataRepository
import com.alvetec.data.data.repository.channels.ChannelsDataRepository
import com.alvetec.data.data.repository.feedback.FeedbackDataRepository
import com.alvetec.data.data.repository.interactions.InteractionsDataRepository
import com.alvetec.data.data.repository.logbook.LogbookNetworkRepository
import com.alvetec.data.data.repository.logbook.LogbookSubOwnerNetworkRepository
import com.alvetec.data.data.repository.logbook.LogbookTransferNetworkRepository
import com.alvetec.data.data.repository.poster.AuthorDataRepository
import com.alvetec.data.data.repository.tags.TagsDataRepository
import com.alvetec.data.data.repository.token.TokenDataRepository
import com.alvetec.data.data.repository.users.UsersDataRepository
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.repository.app_events.AppEventsRepository
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.channels.ChannelsRepository
import com.alvetec.domain.domain.repository.feedback.FeedbackRepository
import com.alvetec.domain.domain.repository.handbook.HandbookRepository
import com.alvetec.domain.domain.repository.interactions.InteractionsRepository
import com.alvetec.domain.domain.repository.logbook.LogbookRepository
import com.alvetec.domain.domain.repository.logbook.LogbookSubOwnerRepository
import com.alvetec.domain.domain.repository.logbook.LogbookTransferRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.tags.TagsRepository
import com.alvetec.domain.domain.repository.token.TokenRepository
import com.alvetec.domain.domain.repository.users.UsersRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The domain's repository interfaces, bound to their data-layer implementations.
 */
val repositoryModule = module {
    // No arguments. Being single, whatever it keeps in memory is shared by every holder for the
    // life of the Koin container.
    single<AppEventsRepository> { AppEventsDataRepository() }
    single<AuthRepository> { AuthDataRepository(get(), get()) }
    // The sixth argument is the named author flow from appModule. It is the same instance that
    // AuthorsUseCase and the profile and app-settings view models get, so emissions pass between
    // them.
    single<AuthorRepository> { AuthorDataRepository(get(), get(), get(), get(), get(), get(named("currentAuthorChanges"))) }
    single<ChannelsRepository> { ChannelsDataRepository(get(), get(), get()) }
    single<FeedbackRepository> { FeedbackDataRepository(get(), get()) }
    // Consumers depend only on HandbookRepository, so swapping the implementation means changing
    // just this lambda.
    single<HandbookRepository> { HandbookNetworkRepository(get()) }
    single<InteractionsRepository> { InteractionsDataRepository(get()) }
    // The three logbook repositories each take one dependency and are separate singles, one per
    // interface.
    single<LogbookRepository> { LogbookNetworkRepository(get()) }
    single<LogbookSubOwnerRepository> { LogbookSubOwnerNetworkRepository(get()) }
    single<LogbookTransferRepository> { LogbookTransferNetworkRepository(get()) }
    single<PostsRepository> { PostsDataRepository(get(), get(), get()) }
    single<TagsRepository> { TagsDataRepository(get()) }
    // TokenRepository takes five dependencies, and as a single all its callers share the same
    // instance.
    single<TokenRepository> { TokenDataRepository(get(), get(), get(), get(), get()) }
    single<UsersRepository> { UsersDataRepository(get(), get(), get()) }
}
