package com.alvetec.ui.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

// Glide's generated API for FansGlideModule, written out because no annotation processor runs in
// this build: the entry points hand out Glide's own request managers and builders.

typealias GlideRequest<TranscodeType> = RequestBuilder<TranscodeType>

object GlideApp {

    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(view: View): RequestManager = Glide.with(view)

    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
}
