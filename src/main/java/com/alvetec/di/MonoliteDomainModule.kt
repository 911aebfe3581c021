/*
 * Registers the repositories of domain.repositories, each as a single, so every use case and view
 * model that asks gets the same instance. Most are bound to an interface and must be requested by
 * that interface. LogbookReviewPrompt is registered by its own class.
 */
package com.alvetec.di

import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.CreatePostRepoImpl
import com.alvetec.domain.repositories.CrosspostingRepo
import com.alvetec.domain.repositories.CrosspostingRepoImpl
import com.alvetec.domain.repositories.FollowListRepository
import com.alvetec.domain.repositories.FollowListRepositoryImpl
import com.alvetec.domain.repositories.LogbookReviewPrompt
import com.alvetec.domain.repositories.LogbookReviewRepository
import com.alvetec.domain.repositories.LogbookReviewRepositoryImpl
import com.alvetec.domain.repositories.MediaDataRepository
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.RedesignAuthorRepoImpl
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.domain.repositories.RedesignExploreRepoImpl
import com.alvetec.domain.repositories.onboarding.OnboardingStoriesRepository
import com.alvetec.domain.repositories.onboarding.OnboardingStoriesRepositoryImpl
import com.alvetec.domain.repositories.onboarding.OnboardingTasksRepository
import com.alvetec.domain.repositories.onboarding.OnboardingTasksRepositoryImpl
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.domain.repositories.wallet.BoostsRepositoryImpl
import org.koin.dsl.module

/**
 * The repositories that live in the domain layer itself (domain.repositories) and call the
 * services directly, without a data-layer repository between.
 */
val monoliteDomainModule = module {
    single<BoostsRepository> { BoostsRepositoryImpl(get()) }
    // Six dependencies, all resolved on the first request for CreatePostRepo.
    single<CreatePostRepo> { CreatePostRepoImpl(get(), get(), get(), get(), get(), get()) }
    single<CrosspostingRepo> { CrosspostingRepoImpl(get(), get()) }
    single<FollowListRepository> { FollowListRepositoryImpl(get(), get(), get(), get()) }
    // Registered by its own class with no arguments and no binds, so a request made by any
    // interface it might implement would find no definition.
    single { LogbookReviewPrompt() }
    single<LogbookReviewRepository> { LogbookReviewRepositoryImpl(get()) }
    // The implementation here is MediaDataRepository rather than an Impl class, but callers still
    // ask for MediaRepository.
    single<MediaRepository> { MediaDataRepository(get(), get(), get(), get()) }
    single<OnboardingStoriesRepository> { OnboardingStoriesRepositoryImpl(get(), get()) }
    single<OnboardingTasksRepository> { OnboardingTasksRepositoryImpl(get()) }
    // Fifteen arguments are filled by type. Where two parameters share a type and have no
    // qualifier, both receive the same single.
    single<RedesignAuthorRepo> { RedesignAuthorRepoImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<RedesignExploreRepo> { RedesignExploreRepoImpl(get(), get(), get(), get(), get()) }
}
