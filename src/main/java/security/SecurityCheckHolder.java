package security;

import android.app.Activity;

import com.selvivex.belteza.manager.AdLoadListener;
import com.selvivex.belteza.manager.RewardAdManager;

import app.belteza.listeners.TaggedCallback;

/**
 * Reward-ad load listener used by RewardAdManager.showAd when no ad is cached: once the ad has
 * loaded it is shown for the same activity, feature and callback; a failed load is reported to
 * the callback.
 */
public final class SecurityCheckHolder implements AdLoadListener {

    public final RewardAdManager manager;
    public final TaggedCallback callback;
    public final Activity activity;
    public final String featureId;

    public SecurityCheckHolder(RewardAdManager manager, TaggedCallback callback, Activity activity, String featureId) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.featureId = featureId;
    }

    @Override
    public void onAdLoaded() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        manager.showAd(activity, featureId, callback);
    }

    @Override
    public void onAdLoadFailed(String error) {
        if (callback != null) {
            callback.showError(error);
        }
    }
}
