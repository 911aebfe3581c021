// Stand-in for the app's backend server: not served here; the image host's TUS upload, file info and file bytes.
package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO

/** Where the default cover of channels and logbooks is served (a plain grey image). */
internal const val DEFAULT_COVER_PATH = "/default/cover.png"

private val TUS_HEADERS = mapOf("Tus-Resumable" to "1.0.0")

private fun StandInBackend.upload(call: Call): Media =
    store.media[call.param("id")] ?: throw HttpError(404, "Upload not found")

/** Upload-Metadata is "key base64,key base64". */
private fun metadata(header: String?): Map<String, String> = header.orEmpty().split(',').mapNotNull { pair ->
    val parts = pair.trim().split(' ')
    if (parts[0].isEmpty()) null else parts[0] to String(Base64.getDecoder().decode(parts.getOrElse(1) { "" }))
}.toMap()

internal fun StandInBackend.registerMediaRoutes() {
    // The client's Tus-Resumable request header is never read, so no request gets the 412
    // Precondition Failed that the tus protocol requires for a protocol version the server does
    // not support.
    val create: (Call) -> Reply = { call ->
        val account = call.user()
        val length = call.header("Upload-Length")?.toLongOrNull() ?: throw HttpError(400, "Upload-Length is required")
        val media = Media(UUID.randomUUID().toString(), account.id, length, metadata(call.header("Upload-Metadata")))
        store.media[media.id] = media
        Reply(201, ByteArray(0), "text/plain", TUS_HEADERS + mapOf("Location" to "/files/${media.id}"))
    }
    router.post("/", create)
    router.post("/files", create)

    router.route("HEAD", "/files/{id}") { call ->
        val media = upload(call)
        Reply(200, null, "text/plain", TUS_HEADERS + mapOf(
            "Upload-Offset" to media.data.size().toString(), "Upload-Length" to media.length.toString(), "Cache-Control" to "no-store",
        ))
    }
    router.route("PATCH", "/files/{id}") { call ->
        val account = call.user()
        val media = upload(call)
        if (media.ownerAccountId != account.id) throw HttpError(403, "This upload belongs to someone else.")
        if (call.header("Content-Type") != "application/offset+octet-stream") throw HttpError(415, "Use application/offset+octet-stream")
        if (call.header("Upload-Offset")?.toLongOrNull() != media.data.size().toLong()) throw HttpError(409, "Upload-Offset does not match")
        if (media.data.size() + call.bytes.size > media.length) throw HttpError(413, "More bytes than Upload-Length")
        media.data.write(call.bytes)
        if (media.complete && media.metadata["media_type"] != "video") {
            runCatching { ImageIO.read(ByteArrayInputStream(media.data.toByteArray())) }.getOrNull()?.let { image ->
                media.width = image.width.toDouble()
                media.height = image.height.toDouble()
            }
        }
        Reply(204, null, "text/plain", TUS_HEADERS + mapOf("Upload-Offset" to media.data.size().toString()))
    }
    router.get("/info/files/{id}") { call ->
        val media = upload(call)
        if (!media.complete) throw HttpError(409, "The upload is not finished")
        Reply.json(views.media(media.id))
    }
    router.get("/files/{id}") { call ->
        val media = upload(call).takeIf { it.complete } ?: throw HttpError(404, "File not found")
        Reply(200, media.data.toByteArray(), media.metadata["filetype"] ?: "application/octet-stream")
    }
    router.get(DEFAULT_COVER_PATH) { _ ->
        val image = BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB).apply { createGraphics().run { color = Color.GRAY; fillRect(0, 0, 16, 8) } }
        Reply(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
    }
    router.delete("/api/file/{fileId}") { call ->
        val account = call.user()
        val media = store.media[call.param("fileId")] ?: throw HttpError(404, "File not found")
        if (media.ownerAccountId != account.id) throw HttpError(403, "This file belongs to someone else.")
        store.media.remove(media.id)
        store.authors.values.forEach { author ->
            author.pictureIds.remove(media.id)
            if (author.pictureId == media.id) author.pictureId = null
            if (author.coverId == media.id) author.coverId = null
        }
        Reply.ok()
    }
}
