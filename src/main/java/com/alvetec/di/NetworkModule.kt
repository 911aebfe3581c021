package com.alvetec.di

import com.alvetec.data.data.api.AuthApiService
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.api.MatrixApiService
import com.alvetec.data.data.api.utils.service.RetrofitServiceCreator
import com.alvetec.data.data.repository.common.LocalizationProvider
import com.alvetec.ui.utils.AlvetecLocalizationManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The Retrofit services. Each one RetrofitServiceCreator builds carries the token, the
 * Accept-Language header and the offline cache; the session invalidator is looked up on use, as
 * it depends on repositories that depend on these services.
 */
val networkModule = module {
    single { LocalizationProvider(androidContext(), SelectedLocalizationCodeFunction(AlvetecLocalizationManager)) }
    single<AuthApiService> { RetrofitServiceCreator.createOauthService() }
    single<FansApiService> { RetrofitServiceCreator.createApiService(get(), get(), androidContext()) { get() } }
    single<FansPublicApiService> { RetrofitServiceCreator.createPublicService(get(), get(), androidContext()) { get() } }
    single<MatrixApiService> { RetrofitServiceCreator.createMatrixApiService(get(), get(), androidContext()) { get() } }
}
