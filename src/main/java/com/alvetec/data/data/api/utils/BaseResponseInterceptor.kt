package com.alvetec.data.data.api.utils

import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.api.utils.validation.models.ValidationErrorWithArray
import com.alvetec.data.data.exceptions.ApiException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Base exceptions handler for api exception.
 * In this case we have only one unified way for return error message
 * ex. [BaseApiResponse], [BaseApiResponseV2]
 */
internal class BaseResponseInterceptor : Interceptor {

    /**
     * The reflection adapter factory lets Moshi parse these Kotlin data classes.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request.newBuilder().build())
        // Reading consumes the body, so it is kept as a string and rebuilt below; null when the
        // response has no body.
        val contentBodyParsed = response.body?.string()

        // Only bodies mentioning "code" are parsed; any other body leaves the error data null.
        val apiResponseErrorData = if (contentBodyParsed?.contains("code") == true) {
            // Formats are tried in this order, and an exception moves on to the next one. A null
            // parse result does not fall through and ends the chain with null.
            runCatching {
                moshi.adapter(ValidationError::class.java)
                    .fromJson(contentBodyParsed)?.toApiResponseErrorData()
            }.getOrElse {
                runCatching {
                    moshi.adapter(ValidationErrorWithArray::class.java)
                        .fromJson(contentBodyParsed)?.toApiResponseErrorData()
                }.getOrElse {
                    runCatching {
                        moshi.adapter(BaseApiResponse::class.java)
                            .fromJson(contentBodyParsed)?.toApiResponseErrorData()
                    }.getOrElse {
                        runCatching {
                            moshi.adapter(BaseApiResponseV2::class.java)
                                .fromJson(contentBodyParsed)?.toApiResponseErrorData()
                        }.getOrElse {
                            null
                        }
                    }
                }
            }
        } else {
            null
        }

        // Okhttp3 body can be read only one time, so recreating new
        val newBody = contentBodyParsed.orEmpty().toResponseBody(response.body?.contentType())
        // A code parsed from the body overrides the HTTP status, so a 200 response whose body has
        // code 400 is handled as a 400.
        val code = apiResponseErrorData?.code ?: response.code
        // Branch order matters: 601 must be matched before the 500-and-above range, which also
        // contains it.
        return when (code) {
            // Return only the success response
            in 200..299 -> {
                response.newBuilder()
                    .body(newBody)
                    .build()
            }
            // Also return a response in this case, if it is the InvalidFields exception
            400 -> {
                if (apiResponseErrorData != null &&
                    apiResponseErrorData.errorMessage?.contentEquals(
                        "Fields validation error"
                    ) == true
                ) {
                    // Fields validation errors are passed on to the caller
                    response.newBuilder()
                        .body(newBody)
                        .build()
                } else {
                    throw ApiException(
                        code = code,
                        message = apiResponseErrorData?.errorMessage
                            ?: contentBodyParsed ?: "Unknown error",
                    )
                }
            }
            // 601 carries the server's own message
            601 -> {
                throw ApiException(
                    code = 601,
                    message = apiResponseErrorData?.errorMessage
                        ?: contentBodyParsed ?: "Unknown error",
                )
            }
            // Any code of 500 or above is reported as an internal server error
            in 500..Int.MAX_VALUE -> {
                // Neither the parsed message nor the body text is passed on for these codes.
                throw ApiException(
                    code = code,
                    message = "Internal server error",
                )
            }
            // Any other code is an error with the best available message
            else -> {
                // Both branches throw. The message falls back from the parsed message, to the raw
                // body, to a fixed text.
                if (apiResponseErrorData != null || contentBodyParsed != null){
                     throw ApiException(
                        code = code,
                        message = apiResponseErrorData?.errorMessage ?:
                        contentBodyParsed ?: "Unknown error",
                    )
                } else {
                    throw ApiException(
                        code = code,
                        message = "Unknown error",
                    )
                }
            }
        }
    }
}
