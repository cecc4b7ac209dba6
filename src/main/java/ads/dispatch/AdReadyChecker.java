/*
 * Reports, on each call, whether the holder's current interstitial ad can be shown. It returns the
 * not-ready status when no ad is held or the held ad reports itself invalid, and ready otherwise.
 */
package ads.dispatch;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdReadyChecker implements Callable {
    public final InterstitialHolder holder;

    @Override
    public final Object call() {
        LiteAbstractAD liteAbstractAD = this.holder.ad;
        return (liteAbstractAD == null || !liteAbstractAD.isValid()) ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public AdReadyChecker(InterstitialHolder holder) {
        this.holder = holder;
    }
}
