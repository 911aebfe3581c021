/*
 * Searches Matrix message history for a term, either across every joined room or in one room, and
 * wraps each hit with its room's summary. The all-rooms path loads the joined room summaries,
 * searches them five at a time in parallel and merges the hits. The single-room path looks up one
 * summary and goes through searchInRoom. Both paths first require a local create state event via
 * hasRoomState and turn search failures into an empty list, logging a missing-state server error
 * as a skip and printing any other error. The merged all-rooms list is sorted newest first by
 * server timestamp.
 */
package com.alvetec.ui.chats.mx

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.matrix.android.sdk.api.failure.Failure
import org.matrix.android.sdk.api.failure.MatrixError
import org.matrix.android.sdk.api.query.QueryStringValue
import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.getStateEvent
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.RoomSummary
import org.matrix.android.sdk.api.session.room.roomSummaryQueryParams

object MxSearchHelper {

    /**
     * Searches for messages in all rooms that the user has joined.
     *
     * @param searchTerm The term to search for.
     * @param orderByRecent Whether to order results by recency.
     * @return A list of [MessageSearchResult] containing all matched messages from all rooms.
     */
    suspend fun searchMessagesInAllRooms(
        session: Session,
        searchTerm: String,
        limit: Int = 100,
        orderByRecent: Boolean = true
    ): List<MessageSearchResult> {
        Log.d("APP_TAG", "searchMessagesInAllRooms: START")
        // Only rooms with JOIN membership are searched; with no joined rooms the chunk loop never
        // runs and an empty list is returned.
        val roomSummaries = session.roomService().getRoomSummaries(
            roomSummaryQueryParams {
                memberships = listOf(Membership.JOIN)
            }
        )
        Log.d("APP_TAG", "searchMessagesInAllRooms: roomSummaries ${roomSummaries.size}")

        val allResults = mutableListOf<MessageSearchResult>()
        withContext(Dispatchers.Default) {
            Log.d("APP_TAG", "searchMessagesInAllRooms: Dispatchers.IO")
            // With 12 rooms the chunks hold 5, 5 and 2 rooms; a chunk's searches run concurrently,
            // and the next chunk starts only after awaitAll. This keeps at most five searches in
            // flight, and allResults is only appended to between chunks.
            roomSummaries.chunked(5).forEachIndexed { chunkIndex, chunk -> // Process in batches of 5
                Log.d("APP_TAG", "searchMessagesInAllRooms: chunkIndex $chunkIndex ")
                val chunkResults = chunk.mapIndexed { indexInChunk, roomSummary ->
                    async {
                        // Each room's search is wrapped on its own, and the try below catches
                        // failures, so one failing room yields an empty list instead of failing
                        // the whole chunk.
                        supervisorScope {
                            withContext(CoroutineExceptionHandler { _, exception ->
                                exception.printStackTrace()
                            }) {
                                Log.d(
                                    "APP_TAG",
                                    "searchMessagesInAllRooms: chunkIndex $chunkIndex indexInChunk $indexInChunk roomSummary ${roomSummary.displayName}"
                                )
                                val roomResults = try {
                                    if (!hasRoomState(session, roomSummary.roomId)) {
                                        Log.w(
                                            "APP_TAG",
                                            "searchMessagesInAllRooms: skip room ${roomSummary.roomId} - no state"
                                        )
                                        // The labelled return leaves the inner withContext block
                                        // with an empty list, so the per-room size log further
                                        // down is skipped for this room.
                                        return@withContext emptyList()
                                    }
                                    // The limit is passed to each room's search separately, so the
                                    // merged list can hold more than limit hits in total.
                                    val searchResult = session.searchService().search(
                                        searchTerm,
                                        roomSummary.roomId,
                                        null,
                                        orderByRecent,
                                        limit,
                                        0,
                                        0,
                                        true
                                    )

                                    // A null results list from the search service counts as no
                                    // hits.
                                    searchResult.results?.map {
                                        MessageSearchResult(roomSummary, it)
                                    } ?: emptyList()
                                } catch (cancellation: CancellationException) {
                                    // Cancellation is rethrown so the Throwable catch below does
                                    // not swallow it and the coroutine can stop.
                                    throw cancellation
                                } catch (e: Throwable) {
                                    // A missing-state error is expected for some rooms and only
                                    // logged as a skip; any other error has its stack trace
                                    // printed, and both give an empty list.
                                    if (isRoomStateEmptyError(e)) {
                                        Log.w(
                                            "APP_TAG",
                                            "searchMessagesInAllRooms: skip room ${roomSummary.roomId} - state empty"
                                        )
                                    } else {
                                        e.printStackTrace()
                                    }
                                    emptyList()
                                }

                                Log.d(
                                    "APP_TAG",
                                    "searchMessagesInAllRooms: chunkIndex $chunkIndex indexInChunk $indexInChunk roomSummary ${roomSummary.displayName} roomResults ${roomResults.size}"
                                )
                                roomResults
                            }
                        }
                    }
                }.awaitAll().flatten()
                Log.d("APP_TAG", "searchMessagesInAllRooms: chunkIndex $chunkIndex chunkResults ${chunkResults.size}")
                allResults.addAll(chunkResults)
            }
        }
        Log.d("APP_TAG", "searchMessagesInAllRooms: COMPLETE allResults ${allResults.size}")
        // Hits from all rooms are re-sorted newest first by originServerTs, whatever orderByRecent
        // is, so rooms do not stay grouped together.
        return allResults.sortedByDescending { it.eventAndSender.event.originServerTs }
    }

    /**
     * Searches for messages within a specific room.
     *
     * @param roomId The ID of the room to search in.
     * @param searchTerm The term to search for.
     * @param orderByRecent Whether to order results by recency.
     * @return A list of [MessageSearchResult] containing matched messages from the specified room.
     */
    suspend fun searchMessagesInRoom(
        roomId: String,
        session: Session,
        searchTerm: String,
        limit: Int = 100,
        orderByRecent: Boolean = true
    ): List<MessageSearchResult> {
        Log.d("APP_TAG", "searchMessagesInRoom: START roomId $roomId searchTerm $searchTerm")
        // An unknown room id throws IllegalStateException here, whereas search failures further on
        // only produce an empty list.
        val roomSummary = session.roomService().getRoomSummary(roomId)
            ?: error("No chat found")
        return searchInRoom(session, roomSummary, searchTerm, limit, orderByRecent)
    }

    /**
     * Repeats the per-room steps of searchMessagesInAllRooms for one room; here the early return
     * for a room without state leaves the whole function, so the final size log is skipped.
     */
    private suspend fun searchInRoom(
        session: Session,
        roomSummary: RoomSummary,
        searchTerm: String,
        limit: Int = 100,
        orderByRecent: Boolean = true
    ): List<MessageSearchResult> {
        val roomResults = try {
            if (!hasRoomState(session, roomSummary.roomId)) {
                Log.w("APP_TAG", "searchInRoom: skip room ${roomSummary.roomId} - no state")
                return emptyList()
            }
            session.searchService().search(
                searchTerm,
                roomSummary.roomId,
                null,
                orderByRecent,
                limit,
                0,
                0,
                true
            ).results?.map { MessageSearchResult(roomSummary, it) } ?: emptyList()
        }catch (cancellation: CancellationException) {
            // Rethrown so the broad catch below does not turn cancellation into an empty result.
            throw cancellation
        } catch (e: Throwable) {
            if (isRoomStateEmptyError(e)) {
                Log.w("APP_TAG", "searchInRoom: skip room ${roomSummary.roomId} - state empty")
            } else {
                e.printStackTrace()
            }
            emptyList()
        }
        Log.d("APP_TAG", "searchInRoom: ${roomSummary.displayName} roomResults ${roomResults.size}")
        return roomResults
    }

    /**
     * Returns true only when the session knows the room and the room has an m.room.create state
     * event with an empty state key. Rooms that fail this check are never sent to the search
     * service.
     */
    private suspend fun hasRoomState(session: Session, roomId: String): Boolean {
        val room = session.getRoom(roomId) ?: return false
        val createEvent = room.getStateEvent("m.room.create", QueryStringValue.IsEmpty)
        return createEvent != null
    }

    /**
     * Both conditions must hold: code M_NOT_FOUND and a message containing "Current state for
     * room", ignoring case. A null message becomes empty and so never matches.
     */
    private fun isRoomStateEmptyError(error: Throwable): Boolean {
        val matrixError = extractMatrixError(error) ?: return false
        val message = matrixError.message.orEmpty()
        return matrixError.code == "M_NOT_FOUND" && message.contains("Current state for room", ignoreCase = true)
    }

    /**
     * Follows the cause chain recursively until it reaches a Failure.ServerError and returns its
     * MatrixError. It returns null when the chain ends without one.
     */
    private fun extractMatrixError(error: Throwable): MatrixError? {
        return when (error) {
            is Failure.ServerError -> error.error
            else -> error.cause?.let { extractMatrixError(it) }
        }
    }
}
