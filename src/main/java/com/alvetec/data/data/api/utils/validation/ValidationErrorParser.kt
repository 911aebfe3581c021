package com.alvetec.data.data.api.utils.validation

import com.squareup.moshi.JsonAdapter
import retrofit2.HttpException

/**
 * Reads the error body of a failed call as [T]; null when there is no body or it has another
 * shape.
 */
class ValidationErrorParser<T>(
    private val adapter: JsonAdapter<T>,
) {
    fun parse(httpError: HttpException): T? = runCatching {
        httpError.response()?.errorBody()?.string()?.let { adapter.fromJson(it) }
    }.getOrNull()
}
