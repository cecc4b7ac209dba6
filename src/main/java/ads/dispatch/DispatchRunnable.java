/*
 * Packs many unrelated deferred actions into one Runnable. The int type picks the action; target
 * is usually the object acted on and argument its input. run() switches on type, casts target and
 * argument to the types that branch expects, and performs the action once, so a wrong type and
 * object pair fails with a ClassCastException. The ad branches load or show interstitial, splash,
 * reward and banner ads kept in holder objects. Other branches run background or executor tasks,
 * update views, send a key event, drain a task queue or resume a continuation.
 */
package ads.dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoaderTask;
import ads.AdPreloadTask;
import ads.AdShowTask;
import ads.SplashAdHolder;
import ads.SplashAdListener;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter;
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout;
import com.github.gzuliyujiang.dialog.ModalDialog;
import com.hncj.android.ad.activity.LocalRewardActivity;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import input.KeyEventSender;
import ui.ActivityHost;

import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Runnable whose work is selected by {@code type}, applied to {@code target} and {@code argument}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 21 each have a case; any other value falls to the
     * default, which resumes a continuation.
     */
    public final int type;
    public final Object target;
    /**
     * Not final because case 21 stores each next queued task here before it may post this same
     * instance again.
     */
    public Object argument;

    public DispatchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        // Only case 10 reads this flag. It starts true and is cleared when every history item
        // already fits in the visible lines.
        boolean visible = true;
        Object target = this.target;
        switch (type) {
            // Loads the interstitial with the given context, then passes that context and this
            // class name to ContextUtils.track.
            case 0:
                InterstitialHolder interstitialHolder = (InterstitialHolder) target;
                Context context = (Context) this.argument;
                interstitialHolder.load(context);
                ContextUtils.track(context, DispatchRunnable.class.getName());
                return;
            // Shows full screen only if the holder already has an ad; with no ad the call is
            // skipped silently.
            case 1:
                InterstitialHolder interstitialHolder2 = (InterstitialHolder) target;
                Activity activity = (Activity) this.argument;
                UnifiedInterstitialAD unifiedInterstitialAD = interstitialHolder2.ad;
                if (unifiedInterstitialAD != null) {
                    unifiedInterstitialAD.showFullScreenAD(activity);
                    return;
                }
                return;
            case 2:
                ((MediationInitHolder) target).init((MediationInitConfig) this.argument);
                return;
            // Splash load, following the same load-then-track order as case 0.
            case 3:
                SplashHolder splashHolder = (SplashHolder) target;
                Context context2 = (Context) this.argument;
                splashHolder.load(context2);
                ContextUtils.track(context2, DispatchRunnable.class.getName());
                return;
            // Shows the splash only when an ad is loaded and the activity is non-null and not
            // finishing, so a closing screen never gets it.
            case 4:
                SplashHolder splashHolder2 = (SplashHolder) target;
                Activity activity2 = (Activity) this.argument;
                if (splashHolder2.ad != null && activity2 != null && !activity2.isFinishing()) {
                    splashHolder2.ad.show(activity2);
                    return;
                }
                return;
            case 5:
                RewardHolder rewardHolder = (RewardHolder) target;
                Context context3 = (Context) this.argument;
                // Init gets the application context rather than the context passed in, which may
                // be an activity.
                rewardHolder.init(context3.getApplicationContext());
                ContextUtils.track(context3, DispatchRunnable.class.getName());
                return;
            case 6:
                RewardHolder rewardHolder2 = (RewardHolder) target;
                Activity activity3 = (Activity) this.argument;
                if (rewardHolder2.ad != null) {
                    // For server-bidding slots, the ad's own eCPM is set as its bid before the ad
                    // is shown.
                    if (rewardHolder2.info.isServerBidding()) {
                        rewardHolder2.ad.setBidECPM(rewardHolder2.ad.getECPM());
                    }
                    rewardHolder2.ad.showAD(activity3);
                    return;
                }
                return;
            case 7:
                BannerHolder bannerHolder = (BannerHolder) target;
                ViewGroup viewGroup = (ViewGroup) this.argument;
                // Nothing happens unless both the ad and the container exist. The container is
                // then cleared, so the banner replaces earlier content.
                if (bannerHolder.ad != null && viewGroup != null) {
                    viewGroup.removeAllViews();
                    Context context4 = viewGroup.getContext();
                    boolean inActivity = context4 instanceof Activity;
                    // Mode 2 calls showAd, modes 0 and 1 call showFullScreenAd, and any other mode
                    // shows nothing.
                    int mode = bannerHolder.mode;
                    if (inActivity) {
                        ViewGroup viewGroup2 = (ViewGroup) ((Activity) context4).findViewById(16908290);
                        // A detached container is briefly attached, invisible, to the content view while the ad is shown
                        if (viewGroup.getParent() == null) {
                            // If the content view is not found, the ad is still shown into the
                            // detached container, just without the temporary attach.
                            if (viewGroup2 != null) {
                                viewGroup.setAlpha(0.0f);
                                viewGroup2.addView(viewGroup);
                            }
                            if (mode == 2) {
                                bannerHolder.ad.showAd(viewGroup);
                            } else if (mode == 0 || mode == 1) {
                                bannerHolder.ad.showFullScreenAd(viewGroup);
                            }
                            // Removing the container and restoring full alpha hands it back
                            // detached and visible, as the caller passed it.
                            if (viewGroup2 != null) {
                                viewGroup2.removeView(viewGroup);
                                viewGroup.setAlpha(1.0f);
                                return;
                            }
                            return;
                        }
                    }
                    // Reached when the container already has a parent or its context is not an
                    // Activity, so the ad is shown in place.
                    if (mode == 2) {
                        bannerHolder.ad.showAd(viewGroup);
                        return;
                    } else if (mode == 0 || mode == 1) {
                        bannerHolder.ad.showFullScreenAd(viewGroup);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 8:
                // Changes the priority of whichever thread runs this, then runs the wrapped
                // Runnable. The priority is not restored afterwards.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.argument).run();
                return;
            case 9:
                j0.b threadTask = (j0.b) target;
                // When threadTask.d is set, StrictMode network detection with penaltyDeath is
                // enabled, so any network call made by the task on this thread ends the process.
                if (threadTask.d) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.argument).run();
                    return;
                } catch (Throwable throwable) {
                    // The field a of the object in c_3 decides how a task failure is handled. A
                    // value of 3 drops the throwable. A value of 4 logs it under the GlideExecutor
                    // tag if that tag is loggable at the level checked. Any other value rethrows
                    // it wrapped in a RuntimeException.
                    switch (((g0.i0_2) threadTask.c_3).a) {
                        case 3:
                            return;
                        case 4:
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                                return;
                            }
                            return;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", throwable);
                    }
                }
            case 10:
                // Here target is the list of history items and argument the view holder. The
                // branch updates the toggle button from how many items the flex layout can
                // display.
                SearchHistorySectionAdapter.SearchHistorySectionViewHolder searchHistorySectionViewHolder = (SearchHistorySectionAdapter.SearchHistorySectionViewHolder) this.argument;
                RecyclerView.LayoutManager layoutManager = searchHistorySectionViewHolder.binding.recyclerView.getLayoutManager();
                FlexBoxMaxLinesLayout flexBoxMaxLinesLayout = layoutManager instanceof FlexBoxMaxLinesLayout ? (FlexBoxMaxLinesLayout) layoutManager : null;
                if (flexBoxMaxLinesLayout != null) {
                    // With a cap of 2 lines, the toggle shows only if some items are hidden. For
                    // example, 10 items with 7 visible shows the toggle; 7 items with 7 visible
                    // hides it. Either way the toggle is left unselected.
                    if (flexBoxMaxLinesLayout.getMaxVisibleLines() == 2) {
                        int size = ((List) target).size();
                        int visibleItemCount = flexBoxMaxLinesLayout.getVisibleItemCount();
                        ImageView imageView = searchHistorySectionViewHolder.binding.btnToggle;
                        e.w(imageView, "btnToggle");
                        if (visibleItemCount >= size) {
                            visible = false;
                        }
                        e.t0(imageView, visible);
                        searchHistorySectionViewHolder.binding.btnToggle.setSelected(false);
                    } else if (flexBoxMaxLinesLayout.getFlexLinesInternal().size() <= 2) {
                        flexBoxMaxLinesLayout.setMaxLine(2);
                        ImageView imageView2 = searchHistorySectionViewHolder.binding.btnToggle;
                        e.w(imageView2, "btnToggle");
                        e.t0(imageView2, false);
                        searchHistorySectionViewHolder.binding.btnToggle.setSelected(false);
                    } else {
                        ImageView imageView3 = searchHistorySectionViewHolder.binding.btnToggle;
                        e.w(imageView3, "btnToggle");
                        e.t0(imageView3, true);
                        searchHistorySectionViewHolder.binding.btnToggle.setSelected(true);
                    }
                    return;
                }
                return;
            case 11:
                ((ModalDialog) target).e.setText((CharSequence) this.argument);
                return;
            case 12:
                // Argument is the activity and target a String. A Drawable request builder is made
                // from the image view's request manager, given the String, and then given the
                // bottomImageView.
                ImageView imageView4 = ((LocalRewardActivity) this.argument).bottomImageView;
                if (imageView4 != null) {
                    com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b.e(imageView4);
                    String url = (String) target;
                    com.bumptech.glide.n_2 requestBuilder = new com.bumptech.glide.n_2(requestManager.a, requestManager, Drawable.class, requestManager.b).z(url);
                    ImageView imageView5 = ((LocalRewardActivity) this.argument).bottomImageView;
                    if (imageView5 != null) {
                        requestBuilder.x(imageView5);
                        return;
                    }
                    e.v0("bottomImageView");
                    throw null;
                } else {
                    e.v0("bottomImageView");
                    throw null;
                }
            case 13:
                ((AdLoaderTask) target).load((Activity) this.argument);
                return;
            case 14:
                ((AdShowTask) target).show((Activity) this.argument);
                return;
            case 15:
                ((AdPreloadTask) target).preload((Activity) this.argument);
                return;
            case 16:
                SplashAdHolder splashAdHolder = (SplashAdHolder) target;
                ViewGroup viewGroup2 = (ViewGroup) this.argument;
                KsSplashScreenAd ksSplashScreenAd = splashAdHolder.ad;
                if (ksSplashScreenAd != null && viewGroup2 != null) {
                    // The splash view is requested with a listener bound to this holder, then
                    // placed as the container's only child. Nothing happens if the ad, the
                    // container or the returned view is null.
                    View view = ksSplashScreenAd.getView(viewGroup2.getContext(), new SplashAdListener(splashAdHolder));
                    if (view != null) {
                        ViewParent parent = view.getParent();
                        // A view still attached elsewhere must be detached first, because addView
                        // rejects a child that already has a parent.
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(view);
                        }
                        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        viewGroup2.removeAllViews();
                        viewGroup2.addView(view);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                QMUIPullLayout qMUIPullLayout = (QMUIPullLayout) target;
                int ignored = QMUIPullLayout.k;
                qMUIPullLayout.getClass();
                throw null;
            case 18:
                ((KeyEventSender) target).getClass();
                ((ActivityHost) this.argument).dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 131, 0, 0, -1, 0));
                return;
            case 19:
                ((k8.k_2) target).o((k8.z_2) this.argument);
                return;
            case 20:
                ((k8.k_2) this.argument).o((l8.d) target);
                return;
            case 21:
                p8.k_2 dispatchQueue = (p8.k_2) target;
                Runnable runnable = (Runnable) this.argument;
                // Counts the follow-up tasks taken in this run. After the 16th, if the dispatcher
                // reports that a dispatch is needed, this instance is posted again and the loop
                // returns so other work can run; otherwise draining continues.
                int count = 0;
                // Runs queued tasks; after 16 in a row, hands itself back to the dispatcher if it needs a dispatch
                while (true) {
                    try {
                        runnable.run();
                    } catch (Throwable error) {
                        f.s(r7.i.a, error);
                    }
                    AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = p8.k_2.f;
                    runnable = dispatchQueue.f();
                    if (runnable != null) {
                        // Keeping the next task in argument means a re-posted instance resumes
                        // with it instead of rerunning the task that just finished.
                        this.argument = runnable;
                        count++;
                        if (count >= 16 && dispatchQueue.a.isDispatchNeeded(dispatchQueue)) {
                            dispatchQueue.a.dispatch(dispatchQueue, this);
                            return;
                        }
                    } else {
                        // The drain ends as soon as the queue returns no task.
                        return;
                    }
                }
            default:
                // Any unlisted type treats argument as a continuation. It resumes that
                // continuation with the value d.p makes from target, cast to Exception.
                e.a0((r7.d) this.argument).resumeWith(d.p((Exception) target));
                return;
        }
    }

    /**
     * Sets the same fields with the parameters in a different order: argument first, type last.
     * Target and argument are both Object, so swapping them still compiles and only fails at the
     * casts in run().
     */
    public DispatchRunnable(Object argument, Object target, int type) {
        this.type = type;
        this.argument = argument;
        this.target = target;
    }
}
