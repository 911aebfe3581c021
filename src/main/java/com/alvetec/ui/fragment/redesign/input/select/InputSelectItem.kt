package com.alvetec.ui.fragment.redesign.input.select

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Модель для отображения элемента выбора в полях со списками
 */
@Parcelize
data class InputSelectItem(val id: Int, val name: String, val isSelected: Boolean) : Parcelable
