package com.melrerex.ads.plugin.plugins;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.melrerex.ads.plugin.IUnityPort2;
import com.unity3d.player.UnityPlayer;

/**
 * Static bridge that reports rewarded video results to the caller through the IUnityPort2 proxy.
 */
public class AdPlugin2 {

    static IUnityPort2 _proxy;

    /**
     * The listener uses the proxy passed here; _proxy is kept only for isRewardedVideoAvailable.
     */
    public static void Init(String appkey, final IUnityPort2 proxy) {
        // keep the proxy for callbacks
        _proxy = proxy;
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            /**
             * Invoked when the RewardedVideo ad view has opened.
             * Your Activity will lose focus. Please avoid performing heavy
             * tasks till the video ad will be closed.
             */
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("MainActivity", "onRewardedVideoAdOpened");
            }

            /**
             * Invoked when the RewardedVideo ad view is about to be closed.
             * Your activity will now regain its focus.
             */
            @Override
            public void onRewardedVideoAdClosed() {
            }

            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param available - value will change to true when rewarded videos are available.
             *                  You can then show the video by calling IronSource.showRewardedVideo().
             *                  Value will change to false when no videos are available.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d("MainActivity", "onRewardedVideoAvailabilityChanged :" + available);
                proxy.onRewardedVideoAvailabilityChanged(available);
            }

            /**
             * Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {
            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             * If using server-to-server callbacks you may ignore this events and wait for the callback from the  ironSource server.
             *
             * @param placement - the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d("MainActivity", "onRewardedVideoAdRewarded");
                proxy.onRewardedVideoAdRewarded(placement.getPlacementName());
            }

            /**
             * Invoked when RewardedVideo call to show a rewarded video has failed
             * IronSourceError object contains the reason of the failure
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                proxy.onRewardedVideoAdShowFailed(error.getErrorCode());
            }

            /**
             * Invoked when the end user clicked on the RewardedVideo ad
             */
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
            }

        });

        // Only the rewarded video ad unit is started here.
        IronSource.init(UnityPlayer.currentActivity, appkey, IronSource.AD_UNIT.REWARDED_VIDEO);
    }


    public static void validateIntegration() {
        IntegrationHelper.validateIntegration(UnityPlayer.currentActivity);
    }


    /**
     * The result comes back through the proxy instead of a return value; nothing happens if Init
     * has not run.
     */
    public static void isRewardedVideoAvailable() {
        if (_proxy != null)
            _proxy.isRewardedVideoAvailable(IronSource.isRewardedVideoAvailable());
    }

    public static void showRewardedVideo(String placement) {

        IronSource.showRewardedVideo(placement);
    }


    /**
     * true pauses IronSource and false resumes it, both against the current Unity activity.
     */
    public static void OnPause(boolean pause) {

        if (pause) {

            IronSource.onPause(UnityPlayer.currentActivity);

        } else {

            IronSource.onResume(UnityPlayer.currentActivity);
        }
    }

}
