/*
 * Kotlin extension functions that set up Glide loads for ImageViews: plain images, circles,
 * rounded or top-rounded corners, bordered avatars, and chat images that try a preview URL before
 * the full one. Many loaders go through applyProcessing, which sets the shared
 * bg_placeholder_image placeholder and error drawable, a RemoveTransparentTransformation with
 * colorFill3, and ARGB_8888 decoding. Overloads that take a URL, Uri or media object reduce it to
 * a string and hand it to a String loader. Several loaders add a placeholder only while the view
 * has no drawable, so a reused view keeps its current image until the new one arrives.
 * loadCircularImage lets Glide crop the circle and then draws any border itself with
 * createBitmapWithBorder.
 */
package com.alvetec.ui.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ViewTarget
import com.alvetec.R
import com.alvetec.domain.LocalMedia
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.utils.GlideApp
import com.alvetec.ui.utils.GlideRequest
import com.alvetec.ui.utils.avatar.GroupAvatarGenerator
import java.net.URL
import java.nio.charset.Charset
import kotlin.math.min

/**
 * Fully qualified identifier string for the fit-center circle transformation.
 */
private const val FIT_CENTER_CIRCLE_ID = "com.bumptech.glide.transformations.FitCenterCircleTransformation"
/**
 * Encoded to UTF-8 bytes once, when the file is loaded, rather than on every use.
 */
internal val FIT_CENTER_CIRCLE_ID_BYTES = FIT_CENTER_CIRCLE_ID.toByteArray(Charset.forName("UTF-8"))

fun <T : ImageView> RequestBuilder<*>.intoWithRounding(
    view: T,
    @DimenRes roundRes: Int = R.dimen.default_round_radius,
    centerCrop: Boolean,
): ViewTarget<ImageView, *> {
    // getDimensionPixelSize rounds the dimension to whole pixels, because RoundedCorners takes an
    // integer radius.
    val roundPx = view.resources.getDimensionPixelSize(roundRes)
    // A mutable list, so CenterCrop can be put in front of the corner rounding when it is
    // requested.
    val transformations = mutableListOf<Transformation<Bitmap>>(RoundedCorners(roundPx))
    // Center crop has to run before the corners are rounded
    if (centerCrop) transformations.add(0, CenterCrop())
    // All the transformations go in one transform call so they run in list order, for example
    // [CenterCrop, RoundedCorners(roundPx)] when centerCrop is true.
    return apply(RequestOptions().transform(*transformations.toTypedArray())).let { it.into(view) }
}

/**
 * Crops to the target size first and then rounds by radius pixels, so the corners fall on the
 * visible edges of the cropped image.
 */
fun RequestBuilder<Drawable>.roundCorners(radius: Int) = apply(
    RequestOptions()
        .transform(
            CenterCrop(),
            RoundedCorners(radius)
        )
)

/**
 * Loads url as a circle on a colorFill3 background; a null url falls through to applyProcessing's
 * placeholder and error drawable.
 */
fun ImageView.setCircleImage(url: String?) {
    var requestBuilder = GlideApp.with(this).load(url)
        .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
    // When the view already shows something, the placeholder from applyProcessing is replaced with
    // null, so bg_placeholder_image is not used for this load.
    if (drawable != null) requestBuilder = requestBuilder.placeholder(null as Drawable?)
    // This transform call takes the place of the one set in applyProcessing, so the background
    // fill is repeated as the first step before CenterInside and CircleCrop.
    requestBuilder
        .transform(
            MultiTransformation(
                RemoveTransparentTransformation(ContextCompat.getColor(context, R.color.colorFill3)),
                CenterInside(),
                CircleCrop()
            )
        )
        .into(this)
}

/**
 * Bypasses applyProcessing and uses the default avatar drawable as both placeholder and error
 * image instead.
 */
fun ImageView.setBottomNavProfileStrokedAvatar(url: String?) {
    var requestBuilder = GlideApp.with(this).load(url)
    // The placeholder is set only when the view is empty, so a view that already shows an avatar
    // keeps it while the new load runs.
    if (drawable == null) requestBuilder = requestBuilder.placeholder(R.drawable.img_default_avatar)

    // Stroke width in pixels, read as a float and passed to the border transform together with
    // colorAccent.
    val borderSize = resources.getDimension(R.dimen.redesign_stroke_default)

    requestBuilder
        .error(R.drawable.img_default_avatar)
        .transform(
            MultiTransformation(
                RemoveTransparentTransformation(ContextCompat.getColor(context, R.color.colorFill3)),
                GlideCircleBorderTransform(borderSize, ContextCompat.getColor(context, R.color.colorAccent))
            )
        )
        .into(this)
}

/**
 * Same pipeline as the String overload, but for a resource id, and the placeholder is always set.
 */
fun ImageView.setCircleImage(id: Int?) {
    GlideApp.with(this).load(id)
        .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
        .transform(
            MultiTransformation(
                RemoveTransparentTransformation(ContextCompat.getColor(context, R.color.colorFill3)),
                CenterInside(),
                CircleCrop()
            )
        )
        .into(this)
}

/**
 * Loads a resource id with the standard applyProcessing placeholder, background and error
 * handling.
 */
fun ImageView.setImage(id: Int?) {
    val bgColor = ContextCompat.getColor(context, R.color.colorFill3)
    GlideApp.with(this).load(id)
        .applyProcessing(bgColor)
        .into(this)
}

/**
 * Same request chain as setImage(id).
 */
fun ImageView.setMatrixImage(id: Int?) {
    val bgColor = ContextCompat.getColor(context, R.color.colorFill3)
    GlideApp.with(this).load(id)
        .applyProcessing(bgColor)
        .into(this)
}

/**
 * Returns the builder, so callers can chain further; a later transform call on it takes the place
 * of the RemoveTransparentTransformation set here.
 */
fun GlideRequest<Drawable>.applyProcessing(@ColorInt bgColor: Int) = placeholder(R.drawable.bg_placeholder_image)
    .transform(RemoveTransparentTransformation(bgColor))
    .format(DecodeFormat.PREFER_ARGB_8888)
    .error(R.drawable.bg_placeholder_image)

/**
 * Loads the media's fullMediumUrl; a null media becomes a null url and ends on the placeholder or
 * error drawable.
 */
fun ImageView.setImage(media: TusMedia?) {
    val urlToLoad = media?.fullMediumUrl
    setImageUrlStr(urlToLoad)
}

fun ImageView.setImageUrlStr(url: String?) {
    GlideApp.with(this).load(url)
        .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
        .into(this)
}

/**
 * Takes fullMediumUrl and draws it as a circle with a border, which is 1.5 pixels of white by
 * default.
 */
fun ImageView.setAvatarImageStroked(
    media: TusMedia?,
    borderSize: Float = 1.5f,
    @ColorInt borderColor: Int = Color.WHITE,
) {
    val urlToLoad = media?.fullMediumUrl
    setImageStroked(urlToLoad, borderSize, borderColor)
}

/**
 * Thin wrapper that hands its arguments straight to loadCircularImage.
 */
fun ImageView.setImageStroked(
    urlToLoad: String?,
    borderSize: Float = 1.5f,
    @ColorInt borderColor: Int = Color.WHITE,
) {
    loadCircularImage(
        model = urlToLoad,
        borderSize = borderSize,
        borderColor = borderColor
    )
}

fun ImageView.setMxImageStroked(
    urlToLoad: String?,
    borderSize: Float = 1.5f,
    @ColorInt borderColor: Int = Color.WHITE,
) {
    // width and height are the view's current layout size, which is 0 before layout; if
    // convertToPreviewUrl returns null, the original url is used unchanged.
    val processedUrl =
        urlToLoad?.let { MxHolder.convertToPreviewUrl(it, width, height) ?: it }
    setImageStroked(processedUrl, borderSize, borderColor)
}

/**
 * Loads the small variant of the media URL instead of the medium one.
 */
fun ImageView.setSmallImage(media: TusMedia?) {
    val urlToLoad = media?.fullSmallUrl
    GlideApp.with(this).load(urlToLoad)
        .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
        .into(this)
}

fun ImageView.setTusImageSmall(media: TusMedia?) {
    GlideApp.with(this)
        .load(media?.fullSmallUrl)
        .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
        .into(this)
}

/**
 * Loads the local media's url through the standard applyProcessing chain.
 */
fun ImageView.setImage(media: LocalMedia?) {
    GlideApp.with(this)
        .load(media?.url)
        .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
        .into(this)
}

/**
 * The string template turns a null URL into the text "null" rather than a null model; bitmap
 * decoding is the default.
 */
fun ImageView.setImage(url: URL?, asBitmap: Boolean = true) {
    setImage("$url", asBitmap)
}

/**
 * Calls the String loader with asBitmap false, so the Uri's text goes through applyProcessing.
 */
fun ImageView.setImageMotoMedia(motoMedia: MotoMedia?) {
    val url = motoMedia?.previewImageUri?.toString()
    setImage(url, false)
}

/**
 * As with the URL overload, a null Uri becomes the text "null".
 */
fun ImageView.setImage(uri: Uri?, asBitmap: Boolean = true) {
    setImage("$uri", asBitmap)
}

fun ImageView.setImage(url: String?, asBitmap: Boolean = true) {
    // Typed GlideRequest<*> because the bitmap and drawable branches produce builders of different
    // resource types.
    var requestBuilder: GlideRequest<*>
    // The bitmap branch skips applyProcessing, so it gets no transparency fill, no ARGB_8888
    // preference and no placeholder from there.
    if (asBitmap) {
        requestBuilder = GlideApp.with(this)
            .asBitmap()
            .load(url)
    } else {
        requestBuilder = GlideApp.with(this)
            .load(url)
            .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
    }

    // Adds the placeholder only to an empty view; in the drawable branch, applyProcessing has
    // already set the same one.
    if (drawable == null) requestBuilder = requestBuilder.placeholder(R.drawable.bg_placeholder_image)
    requestBuilder
        .error(R.drawable.bg_placeholder_image)
        .into(this)
}

fun ImageView.setMxImage(url: String?) {
    // Blank input counts as missing; for example "  " trims to "" and resets the view to the
    // placeholder.
    val trimmedUrl = url?.trim()

    if (trimmedUrl.isNullOrEmpty()) {
        // URL is empty - reset the image to the placeholder
        setImageUrlStr(null)
        return
    }

    // Try transforming the URL to the preview version
    val previewUrlToUse = MxHolder.convertToPreviewUrl(trimmedUrl, width, height) ?: trimmedUrl
    // If neither converter returns a URL, both values equal trimmedUrl, so the single-load branch
    // below is taken with no fallback.
    val fullUrlToUse = MxHolder.convertToFullUrl(trimmedUrl) ?: trimmedUrl

    // Inside the let, a view that already has an image gets a null placeholder, so
    // bg_placeholder_image is shown only while the view is empty.
    if (previewUrlToUse == fullUrlToUse) {
        // No fallback needed if preview and full are the same
        GlideApp.with(this)
            .load(previewUrlToUse)
            .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
            .let { requestBuilder ->
                if (drawable == null) requestBuilder.placeholder(R.drawable.bg_placeholder_image)
                else requestBuilder.placeholder(null as Drawable?)
            }
            .error(R.drawable.bg_placeholder_image)
            .into(this)
        return
    }

    // Load the transformed preview URL
    GlideApp.with(this)
        .load(previewUrlToUse)
        .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
        .let { requestBuilder ->
            if (drawable == null) requestBuilder.placeholder(R.drawable.bg_placeholder_image)
            else requestBuilder.placeholder(null as Drawable?)
        }
        .error(R.drawable.bg_placeholder_image)
        .listener(object : RequestListener<Drawable> {
            // Runs when the preview load fails; it starts a second load of fullUrlToUse on the
            // same view.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                // Fall back to the full URL if the preview fails
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    // Posting to the main looper starts this load after the failure callback
                    // returns, rather than replacing the request while Glide is still reporting
                    // its failure. Here both branches of the let keep a placeholder from
                    // applyProcessing.
                    GlideApp.with(this@setMxImage)
                        .load(fullUrlToUse)
                        .applyProcessing(ContextCompat.getColor(context, R.color.colorFill3))
                        .let { requestBuilder ->
                            if (drawable == null) requestBuilder.placeholder(R.drawable.bg_placeholder_image)
                            else requestBuilder
                        }
                        .error(R.drawable.bg_placeholder_image)
                        .into(this@setMxImage)
                }
                // Because true is returned, the target does not show the error drawable for the
                // preview, and the fallback load decides what the view shows.
                return true // Handled here, so the target's failure handling is skipped
            }

            // A successful preview needs no extra handling.
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: com.bumptech.glide.load.DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false lets the target display the resource as usual.
                return false // Let Glide handle the resource normally
            }
        })
        .into(this)
}

/**
 * Loads [url] as an avatar. When [url] is empty and [generateIfMissing] is true
 * and this is a group chat, shows a fallback avatar generated from [symbolsForFallback]
 * instead of clearing the image.
 * @param generateIfMissing Whether to show a fallback when url is empty
 * @param isGroupChat Whether this is a group chat (fallback only shown for group chats)
 * @param symbolsForFallback String to use for generating fallback avatar
 * @param sizePx Size of the generated avatar in pixels (used when URL is missing)
 */
fun ImageView.setMxAvatar(
    url: String?,
    generateIfMissing: Boolean = false,
    isGroupChat: Boolean = false,
    symbolsForFallback: String? = null,
    sizePx: Int? = null,
) {
    // A null url becomes "", so a null and a blank url are treated the same.
    val trimmedUrl = url?.trim().orEmpty()
    if (trimmedUrl.isNotEmpty()) {
        // A real url always goes through setMxImage, whatever the fallback flags are.
        setMxImage(trimmedUrl)
        return
    }
    if (generateIfMissing && isGroupChat) {
        // Cancels any pending Glide load on this view, so a late result cannot overwrite the
        // generated bitmap.
        Glide.with(context).clear(this)
        // The size is the first positive value from sizePx, width, height, layoutParams width,
        // then layoutParams height, and 100 if none is positive. For example, width 0, height 0
        // and a layoutParams width of -1 (MATCH_PARENT) are skipped, and a layoutParams height of
        // 96 gives 96.
        val size = sizePx ?: listOf(
            width,
            height,
            layoutParams?.width,
            layoutParams?.height
        ).firstOrNull { it != null && it > 0 } ?: 100
        // The generator gets symbolsForFallback as it is, which may be null.
        setImageBitmap(GroupAvatarGenerator.generate(symbolsForFallback, size))
        return
    }
    // Without a generated fallback, setMxImage sees the blank url and resets the view to the
    // placeholder.
    setMxImage(url)
}

/**
 * Builds either a bitmap or a drawable request, adds a placeholder and error image, and hands it
 * to intoWithRounding, which applies the corner radius and an optional center crop.
 */
fun ImageView.setImageRounding(
    url: String?,
    @DimenRes roundRes: Int = R.dimen.default_round_radius,
    centerCrop: Boolean = true,
    asBitmap: Boolean = true,
) {
    var requestBuilder: GlideRequest<*>

    if (asBitmap) {
        requestBuilder = GlideApp.with(this)
            .asBitmap()
            .load(url)
    } else {
        requestBuilder = GlideApp.with(this)
            .load(url)
    }

    // bg_rounded_ligt_gray is used only while the view is empty; a load that fails shows
    // ic_error_no_content.
    if (drawable == null) requestBuilder = requestBuilder.placeholder(R.drawable.bg_rounded_ligt_gray)
    requestBuilder
        .error(com.alvetec.R.drawable.ic_error_no_content)
        .intoWithRounding(
            view = this,
            roundRes = roundRes,
            centerCrop = centerCrop,
        )
}

/**
 * Converts the Uri to a string and calls the String overload with the default bitmap decoding.
 */
fun ImageView.setImageRounding(
    uri: Uri?,
    @DimenRes roundRes: Int = R.dimen.default_round_radius,
    withCache: Boolean = true,
    centerCrop: Boolean = true,
) {
    setImageRounding(
        uri?.toString(),
        roundRes,
        centerCrop = centerCrop,
    )
}

/**
 * Applies FitCenterCircleTransformation as the request's only transformation.
 */
fun RequestBuilder<Drawable>.fitCenterCircle() = apply(
    RequestOptions()
        .transform(FitCenterCircleTransformation),
)

/**
 * Uses Glide's built-in circle crop options.
 */
fun RequestBuilder<Drawable>.centerCropCircle() = apply(RequestOptions.circleCropTransform())

/**
 * The request is bound to the context rather than to the view, and it decodes as a drawable.
 */
fun ImageView.setImageTopRounding(url: String?, @DimenRes roundRes: Int = R.dimen.default_round_radius) {
    var glideRequest: GlideRequest<Drawable> = GlideApp
        .with(context)
        .load(url)
    if (drawable == null) {
        glideRequest = glideRequest.placeholder(R.drawable.bg_rounded_ligt_gray)
    }
    // getDimension keeps a fractional radius, for example 8.5 pixels, because topRounded takes a
    // Float.
    glideRequest
        .topRounded(context.resources.getDimension(roundRes))
        .into(this)
}

/**
 * Crops to the target size before RoundedCornersTransformation, so the rounding is applied to the
 * cropped edges.
 */
fun GlideRequest<Drawable>.topRounded(radius: Float) = apply(
    RequestOptions.bitmapTransform(
        MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(radius),
        ),
    ),
)

/**
 * Applies PossibleLongTransformation, then starts the load into imageView and returns the target
 * that into gives back.
 */
fun GlideRequest<*>.possibleLongImageInto(imageView: ImageView) = apply(
    RequestOptions.bitmapTransform(
        MultiTransformation(PossibleLongTransformation()),
    ),
)
    .into(imageView)

/**
 * Loads an image from a model and displays a circular cropped version with an optional border.
 * @param model The source of the image (URL, Uri, resource ID, etc.).
 * @param borderSize The size of the border in pixels. Set to 0f to disable the border.
 * @param borderColor The color of the border to apply around the circular image.
 * @receiver The [ImageView] where the final circular image with border will be set.
 */
fun <T> ImageView.loadCircularImage(
    model: T?,
    borderSize: Float = 0f,
    @ColorInt borderColor: Int = Color.WHITE,
) {
    // Glide's circle crop gives a square bitmap with transparent corners; setResource then adds
    // the border and shows it as a circular drawable.
    Glide
        .with(context)
        .asBitmap()
        .load(model)
        .apply(RequestOptions.circleCropTransform())
        .into(object : BitmapImageViewTarget(this@loadCircularImage) {
            // A null resource clears the view, because the let yields null.
            override fun setResource(resource: Bitmap?) {
                setImageDrawable(
                    resource?.let {
                        RoundedBitmapDrawableFactory.create(
                            resources,
                            if (borderSize > 0f) it.createBitmapWithBorder(borderSize, borderColor)
                            else it,
                        ).apply {
                            // Marks the drawable circular, so it is drawn clipped to a circle.
                            isCircular = true
                        }
                    },
                )
            }
        })
}

private fun Bitmap.createBitmapWithBorder(
    borderSize: Float,
    @ColorInt borderColor: Int,
): Bitmap {
    // The border adds borderSize on every side, so the bitmap grows by twice that, truncated; for
    // example, 1.5 gives 3.
    val borderOffset = (borderSize * 2).toInt()

    val halfWidth = width / 2
    val halfHeight = height / 2
    // Integer halves set the radius to the smaller half; a 100×100 source gives 50.
    val circleRadius = (min(halfWidth, halfHeight)).toFloat()

    // For a 100×100 source with a border of 1.5, the new bitmap is 103×103.
    val newBitmap = Bitmap.createBitmap(
        width + borderOffset,
        height + borderOffset,
        Bitmap.Config.ARGB_8888,
    )

    // Center coordinates of the image
    val centerX = halfWidth + borderSize
    val centerY = halfHeight + borderSize

    val paint = Paint().apply { isAntiAlias = true }
    val canvas = Canvas(newBitmap).apply {
        // Starts from fully transparent pixels, so everything outside the circle stays clear.
        drawARGB(0, 0, 0, 0)
    }

    // Draw the circular mask
    paint.style = Paint.Style.FILL
    // Draws an opaque filled disc that acts as a mask for the next draw.
    canvas.drawCircle(centerX, centerY, circleRadius, paint)

    // Draw the image
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // SRC_IN keeps image pixels only where the disc was drawn, which crops the image to the
    // circle.
    canvas.drawBitmap(this, borderSize, borderSize, paint)
    // The transfer mode is cleared so the border stroke is painted normally over the image.
    paint.xfermode = null

    // Draw the border
    paint.style = Paint.Style.STROKE
    paint.color = borderColor
    paint.strokeWidth = borderSize
    // The stroke is centered on the radius, so half of it falls over the image edge and half
    // outside; in the example it covers 49.25 to 50.75 from the center, which fits inside the 51.5
    // margin.
    canvas.drawCircle(centerX, centerY, circleRadius, paint)

    return newBitmap
}
