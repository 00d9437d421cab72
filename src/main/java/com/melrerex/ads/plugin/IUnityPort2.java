/*
 * Callbacks that pass rewarded-video availability, the reward as a string, and show-failure codes
 * as arguments.
 */
package com.melrerex.ads.plugin;

/**
 * 需要返回值的接口
 */
public interface IUnityPort2 {

    void isRewardedVideoAvailable(boolean available);

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdRewarded(String chips);

    void onRewardedVideoAdShowFailed(int errorCode);
}
