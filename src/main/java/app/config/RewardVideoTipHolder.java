/*
 * Holds a single public binding field for the reward video tip dialog, null until set.
 */
package app.config;

import com.mivovex.android.rocketbrowser.databinding.DialogRewardVideoTipBinding;

/**
 * 激励视频提示对话框视图持有者
 * 使用ViewBinding管理对话框布局
 */
public final class RewardVideoTipHolder {
    public DialogRewardVideoTipBinding binding;
}
