/*
 * Implements IUnityPort by forwarding each call to a singleton. inject stores the activity in
 * PluginApplication, and toast shows a message through that activity's Application. Exception and
 * share calls go to ExceptionPlugin and SharePlugin, resetPlayData goes to AdManager, and the
 * remaining ad, lifecycle and debug calls go to AdPlugin. The class holds no state of its own, so
 * call order matters only through those singletons: toast needs inject first.
 */
package com.melrerex.ads.plugin;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.melrerex.ads.plugin.Ad.AdManager;
import com.melrerex.ads.plugin.plugins.AdPlugin;
import com.melrerex.ads.plugin.plugins.ExceptionPlugin;
import com.melrerex.ads.plugin.plugins.SharePlugin;

/**
 * Unity插件接口入口类
 */
public class UnityPluginProxy implements IUnityPort {

    @Override
    public void inject(Activity baseActivity) {
        // getClass on a null activity throws here, before init is reached.
        Log.d("UnityPluginProxy", "injected~~~ " + baseActivity.getClass().getSimpleName());
        PluginApplication.getIns().init(baseActivity);
    }

    @Override
    public void toast(String msg) {
        // Uses the Application context rather than the activity, so the toast is not tied to one
        // screen; without a prior inject, getApplication dereferences a null activity.
        Toast.makeText(PluginApplication.getIns().getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void throwsException(String condition, String stackTrace) {
        ExceptionPlugin.getIns().throwsException(condition, stackTrace);
    }

    @Override
    public void share(String filePath, String content) {
        SharePlugin.getIns().launchNativeShare(filePath, content);
    }

    @Override
    public void showBanner() {
        AdPlugin.getIns().showBanner();
    }

    @Override
    public void loadInterstitialAd() {
        AdPlugin.getIns().loadInterstitialAd();
    }

    @Override
    public void showInterstitialAd() {
        AdPlugin.getIns().showInterstitialAd();
    }

    @Override
    public void loadBannerAd() {
        AdPlugin.getIns().loadBannerAd();
    }

    @Override
    public void onStartGame() {
        AdPlugin.getIns().onStartGame();
    }

    @Override
    public void resetPlayData() {
        // This is the only call sent to AdManager rather than AdPlugin.
        AdManager.getIns().resetPlayData();
    }

    @Override
    public void onResume() {
        // Lifecycle events pass to AdPlugin unchanged; nothing here tracks whether the activity is
        // running.
        AdPlugin.getIns().onResume();
    }

    @Override
    public void onPause() {
        AdPlugin.getIns().onPause();
    }

    @Override
    public void onDestroy() {
        AdPlugin.getIns().onDestroy();
    }

    @Override
    public void requestRewardedVideo() {
        AdPlugin.getIns().requestRewardedVideo();
    }

    @Override
    public void showRewardedVideo() {
        AdPlugin.getIns().showRewardedVideo();
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        // Returns AdPlugin's answer directly; IUnityPort2 declares a void variant that receives
        // the value as an argument instead.
        return AdPlugin.getIns().isRewardedVideoAvailable();
    }

    @Override
    public void debug() {
        AdPlugin.getIns().debug();
    }
}
