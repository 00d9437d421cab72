/*
 * Declares the calls the plugin accepts: handing over the host activity, a toast and debug hook,
 * exception reporting, sharing, and loading, showing and lifecycle forwarding for ads.
 */
package com.melrerex.ads.plugin;

import android.app.Activity;

/**
 * Unity interface
 */
public interface IUnityPort {

    /**
     * Should run before the other calls, which may reach the stored activity.
     */
    void inject(Activity baseActivity);

    //debug
    void toast(String msg);

    void debug();

    //Exception
    void throwsException(String condition, String stackTrace);

    //Share
    void share(String filePath, String content);

    //Ad
    void showBanner();

    void loadInterstitialAd();

    void showInterstitialAd();

    void loadBannerAd();

    void onStartGame();

    void resetPlayData();

    void onResume();

    void onPause();

    void onDestroy();

    void requestRewardedVideo();

    void showRewardedVideo();

    boolean isRewardedVideoAvailable();
}
