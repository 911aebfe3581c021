/*
 * Gives the app's bottom-sheet dialogs a shared base type with MVP support.
 */
package com.alvetec.ui.fragment.base

import com.arellomobile.mvp.MvpBottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : MvpBottomSheetDialogFragment()
