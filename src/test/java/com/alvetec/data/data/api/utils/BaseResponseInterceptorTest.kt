/*
 * Each test queues one canned reply on a MockWebServer and sends a request through an OkHttpClient
 * whose only interceptor is BaseResponseInterceptor. It then reads the code and message off the
 * ApiException that the call throws. The last test also puts Retrofit with a Moshi converter on
 * the same client and runs the call through FormValidator.fetchOrThrowFormValidation. It expects a
 * FormValidationException that carries the field map. The server is shut down after every test.
 */
package com.alvetec.data.data.api.utils

import com.alvetec.data.data.api.utils.validation.ValidationErrorParser
import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.exceptions.FormValidationException
import com.alvetec.data.data.repository.FormValidator
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

/**
 * The server's error replies, as BaseResponseInterceptor turns them into ApiException or passes
 * form validation errors on to FormValidator.
 */
class BaseResponseInterceptorTest {

    private val server = MockWebServer()
    /**
     * With no other interceptor, any ApiException seen here comes from BaseResponseInterceptor.
     */
    private val client = OkHttpClient.Builder().addInterceptor(BaseResponseInterceptor()).build()

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Executes one call against the queued reply and returns the ApiException it throws. A call
     * that returns normally fails the test, and any other exception type propagates unchanged.
     */
    private fun apiExceptionFor(response: MockResponse): ApiException {
        server.enqueue(response)
        try {
            client.newCall(Request.Builder().url(server.url("/api/x")).build()).execute()
        } catch (e: ApiException) {
            return e
        }
        fail("no ApiException")
        // fail is declared as returning nothing, so this throw is what lets the function end
        // without a return value.
        throw AssertionError()
    }

    @Test
    fun codeInTheBodyOverridesTheHttpStatus() {
        // No response code is set, so MockWebServer answers 200; the expected 404 can only come
        // from the body's code field.
        val e = apiExceptionFor(MockResponse().setBody("""{"code": 404, "message": "Post not found"}"""))

        assertEquals(404, e.code)
        assertEquals("Post not found", e.msg)
    }

    @Test
    fun expiredTokenKeepsTheServerMessageWhileServerErrorsHideIt() {
        // Code 601 keeps the server's text, while the 502 on the next line expects "Internal
        // server error" in place of "db down".
        val expired = apiExceptionFor(MockResponse().setResponseCode(601).setBody("""{"code": 601, "message": "Expired JWT Token"}"""))
        val broken = apiExceptionFor(MockResponse().setResponseCode(502).setBody("""{"code": 502, "message": "db down"}"""))

        assertEquals(601 to "Expired JWT Token", expired.code to expired.msg)
        assertEquals(502 to "Internal server error", broken.code to broken.msg)
    }

    @Test
    fun errorListWithBlankMessageGivesTheFirstFieldText() {
        // The message is blank and errors is a list of objects, so the expected text "Email taken"
        // is the first field's value.
        val e = apiExceptionFor(
            MockResponse().setResponseCode(409)
                .setBody("""{"code": 409, "message": "", "errors": [{"email": "Email taken"}]}""")
        )

        assertEquals(409, e.code)
        assertEquals("Email taken", e.msg)
    }

    /**
     * A suspend GET decoded to a Map, so Retrofit needs the Moshi converter added below.
     */
    private interface FormApi {
        @GET("api/form")
        suspend fun send(): Map<String, Any>
    }

    @Test
    fun fieldsValidationErrorBecomesFormValidationException() {
        server.enqueue(
            MockResponse().setResponseCode(400).setBody(
                """{"code": 400, "message": "Fields validation error", "errors": {"email": "This value is already used."}}"""
            )
        )
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder().baseUrl(server.url("/")).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(FormApi::class.java)
        // The anonymous validator only has to supply a parser, built on the same Moshi instance as
        // the converter.
        val validator = object : FormValidator {
            override val formErrorParser = ValidationErrorParser(moshi.adapter(ValidationError::class.java))
        }

        // Any exception is kept; the cast on the next line fails the test unless it is a
        // FormValidationException. Here errors is an object keyed by field, not the list used in
        // the 409 test.
        val error = runCatching { runBlocking { validator.fetchOrThrowFormValidation { api.send() } } }.exceptionOrNull()

        error as FormValidationException
        assertEquals("This value is already used.", error.message)
        assertEquals(mapOf("email" to "This value is already used."), error.error.errors)
    }
}
