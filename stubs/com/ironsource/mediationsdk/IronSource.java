package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.UUID;

/**
 * Stand-in for the IronSource ad SDK: init makes one rewarded video available; a show plays it
 * through the listener and uses it up, or fails through the listener when none is ready. No ad
 * network is reached.
 */
public class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    private static final String TAG = "IronSource";
    private static final int ERROR_NO_ADS_TO_SHOW = 509;

    /** Set only by a test: the next video closes before its end, without the reward. */
    public static boolean sCloseNextVideoEarly;

    private static RewardedVideoListener sListener;
    private static boolean sAvailable;
    private static String sUserId;
    private static String sAdvertiserId;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sListener = listener;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.d(TAG, "init " + appKey + " user " + sUserId);
        // Unlike the real SDK, which reports availability only once an ad has loaded, this stub
        // marks a video available synchronously inside init.
        sAvailable = true;
        if (sListener != null) {
            sListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return sAvailable;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        if (sListener == null) {
            return;
        }
        if (!sAvailable) {
            sListener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW));
            return;
        }
        sAvailable = false;
        sListener.onRewardedVideoAdOpened();
        sListener.onRewardedVideoAvailabilityChanged(false);
        sListener.onRewardedVideoAdStarted();
        if (sCloseNextVideoEarly) {
            sCloseNextVideoEarly = false;
        } else {
            sListener.onRewardedVideoAdEnded();
            sListener.onRewardedVideoAdRewarded(new Placement(placementName));
        }
        sListener.onRewardedVideoAdClosed();
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.d(TAG, "shouldTrackNetworkState " + track);
    }

    /** Made once per process; the SDK reads it off the UI thread. */
    public static synchronized String getAdvertiserId(Context context) {
        if (sAdvertiserId == null) {
            sAdvertiserId = UUID.randomUUID().toString();
        }
        return sAdvertiserId;
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }
}
