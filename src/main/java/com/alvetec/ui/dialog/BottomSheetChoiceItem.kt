/*
 * Holds what one choice row shows; only id, name and nameColor are required.
 */
package com.alvetec.ui.dialog

data class BottomSheetChoiceItem(
  val id: Int,
  val iconId: Int? = null,
  val iconTintColorId: Int? = null,
  val name: String,
  val nameColor: Int,
  val subTitle: String? = null,
  val subTitleColor: Int? = null,
  val isSelected: Boolean? = null
)
