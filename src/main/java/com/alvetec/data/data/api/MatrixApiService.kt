/*
 * Describes, as Retrofit suspend functions, the HTTP calls used for chat: getting a Matrix token,
 * finding authors, resolving and creating room invite links, deleting rooms, managing push
 * registrations and listing room media. Retrofit builds the implementation from these annotations,
 * and the relative paths resolve against the base URL of the Retrofit instance that creates it.
 * Request bodies are the request classes in this package, written through their JSON adapters.
 * Most calls return a ServerResponse wrapper, but the media call returns its response type
 * directly.
 */
package com.alvetec.data.data.api

import com.alvetec.data.data.model.pushers.PusherCreateResponse
import com.alvetec.data.data.model.pushers.PusherDeleteResponse
import com.alvetec.data.data.model.response.ServerResponse
import com.alvetec.data.data.model.response.auth.MatrixTokenResponse
import com.alvetec.data.data.model.response.authors.AuthorsListResponse
import com.alvetec.data.data.model.response.mx.MatrixPushersListResponse
import com.alvetec.data.data.model.response.mx.MxAuthorByIdResponse
import com.alvetec.data.data.model.response.mx.MxRoomInviteCodeInfoResponse
import com.alvetec.data.data.model.response.mx.MxRoomInviteResponse
import com.alvetec.ui.chats.mx.classes.MxChatMediaResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MatrixApiService {

    @POST("matrix/login")
    suspend fun getMatrixToken(): MatrixTokenResponse

    /**
     * Retrofit leaves a null page or perPage out of the query string, so the server applies its
     * own paging; type is sent as "user" unless a caller passes another value.
     */
    @GET("chat/authors-discovery")
    suspend fun getChatCreateAuthors(
        @Query("query") query: String,
        @Query("page") page: Int? = null,
        @Query("per-page") perPage: Int? = null,
        @Query("type") type: String = "user",
    ): ServerResponse<AuthorsListResponse>

    @GET("chat/authors/{mxUserId}")
    suspend fun getAuthorByMxId(
        @Path("mxUserId") mxUserId: String
    ): ServerResponse<MxAuthorByIdResponse>

    @GET("public/chat/{code}/info")
    suspend fun getRoomByInviteCode(
        @Path("code") code: String
    ): ServerResponse<MxRoomInviteCodeInfoResponse>

    /**
     * A body built as MxRoomInviteRequest() with no arguments sends expires_in 3600.
     */
    @POST("matrix/room/{roomId}/invite")
    suspend fun getRoomInviteLink(
        @Path("roomId") roomId: String,
        @Body request: MxRoomInviteRequest
    ): ServerResponse<MxRoomInviteResponse>

    /**
     * The star projection leaves the payload untyped, so a caller can read the wrapper but gets no
     * typed payload.
     */
    @DELETE("matrix/room/{roomId}")
    suspend fun deleteRoomForAll(
        @Path("roomId") roomId: String
    ): ServerResponse<*>

    @GET("matrix/pushers")
    suspend fun pushList(): ServerResponse<MatrixPushersListResponse>

    @POST("matrix/pushers")
    suspend fun pushRegister(
        @Body body: MatrixPusherRegisterRequest
    ): ServerResponse<PusherCreateResponse>

    @HTTP(path = "matrix/pushers", method = "DELETE", hasBody = true)
    suspend fun pushDelete(
        @Body body: MatrixPusherDeleteRequest
    ): ServerResponse<PusherDeleteResponse>

    /**
     * Unlike the other calls, the result is not wrapped in ServerResponse, and limit is always
     * sent because it is non-null.
     */
    @GET("matrix/rooms/{roomId}/media")
    suspend fun getAllRoomMedia(
        @Path("roomId") roomId: String,
        @Query("limit") limit: Int
    ): MxChatMediaResponse

}
