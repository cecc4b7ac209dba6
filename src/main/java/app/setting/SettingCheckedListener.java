/*
 * Checked-change listener for the settings screen that, on every change, saves the new boolean
 * through the settings view model in a coroutine.
 */
package app.setting;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel;
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity;

public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SettingCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The save runs in the view model's scope, so it is not tied to this callback and the
        // listener returns before the save finishes.
        BrowserSettingViewModel viewModel = activity.getViewModel();
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new SaveBooleanSetting(viewModel, isChecked).save(c));
    }
}
