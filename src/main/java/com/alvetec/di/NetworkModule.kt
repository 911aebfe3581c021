package com.alvetec.di

import com.alvetec.data.data.api.AuthApiService
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.api.MatrixApiService
import com.alvetec.data.data.api.utils.service.RetrofitServiceCreator
import com.alvetec.data.data.api.utils.validation.ValidationErrorParser
import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.repository.common.LocalizationProvider
import com.alvetec.ui.utils.AlvetecLocalizationManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The Retrofit services and the parser of the form errors their calls return. Each service
 * RetrofitServiceCreator builds carries the token, the Accept-Language header and the offline
 * cache; the session invalidator is looked up on use, as it depends on repositories that depend
 * on these services.
 */
val networkModule = module {
    single { LocalizationProvider(androidContext(), SelectedLocalizationCodeFunction(AlvetecLocalizationManager)) }
    single { ValidationErrorParser(Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ValidationError::class.java)) }
    single<AuthApiService> { RetrofitServiceCreator.createOauthService() }
    single<FansApiService> { RetrofitServiceCreator.createApiService(get(), get(), androidContext()) { get() } }
    single<FansPublicApiService> { RetrofitServiceCreator.createPublicService(get(), get(), androidContext()) { get() } }
    single<MatrixApiService> { RetrofitServiceCreator.createMatrixApiService(get(), get(), androidContext()) { get() } }
}
