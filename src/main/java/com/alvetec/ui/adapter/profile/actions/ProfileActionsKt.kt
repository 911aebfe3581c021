/*
 * Extension functions that restyle buttons for the redesign: each button style sets a background
 * tint from a colour resource, sets the text colour, mostly through a matching TextView helper,
 * and sets a stroke colour; most then call invalidate to redraw. JvmName keeps the Java class name
 * ProfileActionsKt instead of the default ProfileActionsKtKt.
 */
@file:JvmName("ProfileActionsKt")

package com.alvetec.ui.adapter.profile.actions

import android.content.res.ColorStateList
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.alvetec.R

fun MaterialButton.applyRedesignButtonWhiteStyle() {
    Log.d("APP_TAG", "applyRedesignButtonWhiteStyle: ")
    // getColorStateList keeps the per-state colours of the selector, as in the blue styles.
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.selector_btn_white)
    applyTextRedesignButtonWhiteStyle()
    // A transparent stroke clears the error stroke that the fake-disabled style may have left on a
    // reused button.
    setStrokeColorResource(R.color.transparent)
    invalidate()
}

fun TextView.applyTextRedesignButtonWhiteStyle() {
    setTextColor(ContextCompat.getColorStateList(context, R.color.selector_btn_white_text))
}

fun MaterialButton.applyRedesignButtonBlueStyle() {
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.selector_btn_blue)
    applyTextRedesignButtonBlueStyle()
    setStrokeColorResource(R.color.transparent)
    invalidate()
}

fun TextView.applyTextRedesignButtonBlueStyle() {
    // getColor yields a single colour, so blue-button text stays white in every state, unlike the
    // other text helpers.
    setTextColor(ContextCompat.getColor(context, R.color.redesign_text_color_white))
}

fun MaterialButton.applyRedesignButtonBlueFakeDisabledStyle() {
    Log.d("APP_TAG", "applyRedesignButtonBlueFakeDisabledStyle: ")
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.selector_btn_blue_fake)
    applyTextRedesignButtonBlueFakeDisabledStyle()
    setStrokeColorResource(R.color.redesign_error)
}

fun TextView.applyTextRedesignButtonBlueFakeDisabledStyle() {
    setTextColor(ContextCompat.getColorStateList(context, R.color.selector_btn_blue_fake_text))
}

fun MaterialButton.applyRedesignButtonBlueStrokedStyle() {
    Log.d("APP_TAG", "applyRedesignButtonBlueStrokedStyle: ")
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))
    setTextColor(ContextCompat.getColorStateList(context, R.color.selector_btn_white_text))
    setStrokeColorResource(R.color.selector_btn_blue)
    // Only this style sets a stroke width; the others change just the stroke colour and keep
    // whatever width the button already has.
    setStrokeWidthResource(R.dimen.redesign_stroke_default)
    invalidate()
}
