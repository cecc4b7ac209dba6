/*
 * Inflates the launch screen layout, checks that six required child views are present, and keeps a
 * binding holding the root, the progress bar and the ad container. createView must run first,
 * because startProgressAnimation reads that binding to start a looping progress animation and then
 * stores the animator in progressAnimator.
 */
package app.config;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.ActivityLauncherBinding;
import com.csks.kbrowser.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

/**
 * 启动页视图持有者
 * 使用ViewBinding管理启动页布局
 */
public final class LauncherViewHolder {
    /**
     * Null until createView succeeds; startProgressAnimation throws while it is null.
     */
    public ActivityLauncherBinding binding;
    public ObjectAnimator progressAnimator;

    /**
     * 创建启动页 ConstraintLayout 实例
     * 使用 ViewBinding 加载 activity_launcher.xml
     *
     * @param context 启动Activity的Context
     * @return 启动页根视图 ConstraintLayout
     */
    public final ConstraintLayout createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_launcher, null, false);
        // 依次检查必需的子视图，缺失时抛出带资源名的异常
        int missingId = R.id.bg_launch;
        if (ViewBindings.findChildViewById(view, R.id.bg_launch) != null) {
            missingId = R.id.image_slogan;
            if (ViewBindings.findChildViewById(view, R.id.image_slogan) != null) {
                missingId = R.id.progress_bar;
                QMUIProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.splash_ad_container;
                    FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.splash_ad_container);
                    if (adContainer != null) {
                        missingId = R.id.text_slogan;
                        if (ViewBindings.findChildViewById(view, R.id.text_slogan) != null) {
                            missingId = R.id.tv_slogan;
                            if (ViewBindings.findChildViewById(view, R.id.tv_slogan) != null) {
                                // The cast requires the layout's root element to be a
                                // ConstraintLayout.
                                ConstraintLayout root = (ConstraintLayout) view;
                                // Only the progress bar and ad container go into the binding; the
                                // other four views are only checked for presence.
                                this.binding = new ActivityLauncherBinding(root, progressBar, adContainer);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * 启动进度动画
     * 使用ObjectAnimator，从0%到100%，时长10000ms
     */
    public final void startProgressAnimation() {
        var binding = this.binding;
        if (binding == null) {
            // This call always throws, so the throw null after it is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Animates progress from 0 to 100 over 10 seconds, then jumps back to 0 and repeats
        // without end, so the bar never settles at 100.
        var animator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100);
        animator.setDuration(10000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        this.progressAnimator = animator;
    }
}
