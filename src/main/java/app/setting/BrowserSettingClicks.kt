/*
 * Dispatches browser-settings actions on one function object, chosen by mode. 0 closes the
 * activity and 1 applies a font size passed as a number. 2 opens the font-size sheet, preloaded
 * with the stored size and wired to a mode-1 instance. 3 applies a chosen UaInfo and toasts its
 * label, and 4 builds the UA list sheet whose selection goes to a mode-3 instance. Modes 2 and 4
 * block the calling thread with runBlocking to read stored values before showing any UI.
 */
package app.setting

import android.view.LayoutInflater
import app.dialog.ui.UaCancelClick
import app.dialog.ui.UaDismissClick
import app.dialog.ui.UaItemClick
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.utils.onClick
import com.mivovex.android.rocketbrowser.utils.showToast
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel
import kotlinx.coroutines.runBlocking
import model.UaInfo

// mode selects which click handler or callback of the browser settings screen this instance is
class BrowserSettingClicks(private val mode: Int, private val activity: BrowserSettingActivity) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> { activity.finish(); return }
            1 -> {
                // data must be a Number here; a null or non-numeric value throws a cast exception.
                val size = (data as Number).toInt()
                activity.viewModel.updateFontSize(size); return
            }
            2 -> {
                FontSizeBottomSheet(
                    activity,
                    BrowserSettingClicks(1, activity)
                ).apply {
                    // The read waits for the first font-size emission; FontSizeLoader turns a null
                    // into 100.
                    val saved = runBlocking { FontSizeLoader(activity.viewModel).load() }
                    binding.seekBar.setProgress(saved)
                    show()
                }
                return
            }
            3 -> {
                // A null selection is accepted and leaves the UA and the toast untouched.
                val selected = data as UaInfo?
                selected?.let {
                    activity.viewModel.updateUa(it.id)
                    activity.showToast("UA已切换到【${it.label}】")
                }
                return
            }
            4 -> {
                // This is an unchecked cast of the untyped load result; a list of another element
                // type fails only when an item is read.
                val items = runBlocking { LoadSettingsData(activity.viewModel).load() } as List<UaInfo>
                val onSelect = BrowserSettingClicks(3, activity)
                val onDismiss: () -> Unit = {}

                // If no item is flagged selected, this is -1.
                val checkedIndex = items.indexOfFirst { it.selected }
                val binding = LayoutBottomSheetCancelBinding.bind(
                    LayoutInflater.from(activity).inflate(R.layout.layout_bottom_sheet_cancel, null, false)
                )
                val builder = QMUIBottomSheet.BottomListSheetBuilder(activity, true)
                builder.setAllowDrag(true)
                builder.setSkinManager(QMUISkinManager.defaultInstance(activity))
                builder.setCheckedIndex(checkedIndex)
                builder.setTitle(activity.resources.getText(R.string.text_ua_setting))
                builder.setNeedRightMark(true)
                for (item in items) {
                    // Each row keeps the UA id as a string tag beside its label, in list order, so
                    // row positions match indexes in items.
                    builder.addItem(QMUIBottomSheetListItemModel(item.label, item.id.toString()))
                }
                builder.setGravityCenter(true)
                builder.addContentFooterView(binding.root)
                builder.setOnSheetItemClickListener(UaItemClick(onSelect, items, 0))
                builder.setOnBottomDialogDismissListener(UaDismissClick(onDismiss, 0))
                val bottomSheet = builder.build()
                // The cancel button gets its handler only after build(), because the handler needs
                // the built sheet.
                binding.btnCancel.onClick(UaCancelClick(bottomSheet, 5))
                bottomSheet.show()
                return
            }
        }
        // Only modes outside 0–4 reach this toggle; every handled mode returns earlier.
        activity.binding.switchView.toggle()
    }
}
