/*
 * Shows a bottom sheet promoting logbook creation. It opens fully expanded at a fixed share of the
 * screen height. The close and create buttons both record the dismissal in LogbookPromoPrefs
 * before closing the sheet, and create then opens logbook creation. Those buttons set a flag, and
 * onCancel records the dismissal only when that flag is still false.
 */
package com.alvetec.ui.fragment.redesign.home.promo

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DCreateLogbookPromoSheetBinding
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import com.alvetec.ui.navigation.AppNavigator
import org.koin.android.ext.android.getKoinScope

/**
 * Шит-промо создания журнальной книги. "Закрыть", "Создать" и отмена шита гасят показы
 * через [LogbookPromoPrefs.dismiss].
 */
class CreateLogbookPromoSheetDialog :
    BottomSheetDialogFragment(R.layout.d_create_logbook_promo_sheet) {

    private val binding by viewBinding(DCreateLogbookPromoSheetBinding::bind)

    /**
     * Lazy, so the Koin lookup runs on first use, which is the first tap on the create button.
     */
    private val appNavigator: AppNavigator by lazy { getKoinScope().get<AppNavigator>() }

    // true только когда юзер сам нажал "Создать"/"Закрыть" — при скрытии свайпом/тапом по фону
    // onCancel увидит false и погасит показы (LogbookPromoPrefs.dismiss()).
    private var closedByAction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog, so it is called here.
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container can only be found once the dialog is shown. If the lookup fails, the
        // listener returns and the default sheet layout stays.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                ?: return@setOnShowListener
            // Прозрачный фон контейнера и фиксированная высота шита — доля высоты экрана;
            // шит сразу раскрыт, свёрнутое состояние пропускается.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            // For example, a 2000 px tall screen gives 2000 × 0.8 = 1600 px.
            val sheetHeight = (resources.displayMetrics.heightPixels * SHEET_HEIGHT_SCREEN_FRACTION).toInt()
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = sheetHeight }
            BottomSheetBehavior.from(bottomSheet).apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The action button comes from a shared layout, so its label is set in code.
        binding.layoutAction.btnAction.text = getString(R.string.logbook_promo_create_cta)
        binding.ivClose.setOnClickListener {
            closedByAction = true
            LogbookPromoPrefs.dismiss()
            dismissAllowingStateLoss()
        }
        // The preference is written and the sheet closed before navigating, so the dismissal is
        // recorded even if navigation moves the user away.
        binding.layoutAction.btnAction.setOnClickListener {
            closedByAction = true
            LogbookPromoPrefs.dismiss()
            dismissAllowingStateLoss()
            appNavigator.toLogbookCreation()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A swipe down or a tap outside leaves closedByAction false, so the dismissal is recorded
        // here.
        if (!closedByAction) LogbookPromoPrefs.dismiss()
    }

    private companion object {
        // Статичная высота шит-модалки — доля высоты экрана.
        const val SHEET_HEIGHT_SCREEN_FRACTION = 0.8f
    }
}
