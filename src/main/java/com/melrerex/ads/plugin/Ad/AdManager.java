/*
 * Decides whether interstitial and banner ads may be shown, using counters and a timestamp kept in
 * GlobalPref and the limits from AdCloudConfig. While the new-user protection flag is set, no ad
 * is allowed, and games count toward lifting protection instead of toward the play counter. The
 * per-game recorders run at game start, resetPlayData runs after an interstitial is displayed, and
 * canShouldShowAd runs before showing one.
 */
package com.melrerex.ads.plugin.Ad;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.melrerex.ads.plugin.pref.GlobalPref;

public class AdManager {

    private static volatile AdManager sIns;
    public static final String TAG = AdManager.class.getSimpleName();
    public static final boolean DEBUG = true;

    /**
     * Double-checked lazy singleton; the volatile field lets other threads see the fully built
     * instance.
     */
    public static AdManager getIns() {
        if (sIns == null) {
            synchronized (AdManager.class) {
                if (sIns == null) {
                    sIns = new AdManager();
                }
            }
        }
        return sIns;
    }

    /**
     * Three gates in order: protection must be off, at least getCloudShowLimit plays must be
     * counted, and more than the interval must have passed since the last show. Example: with an
     * interval of 30000 ms and the last show exactly 30000 ms ago, nowTime - lastTime equals the
     * interval, so it returns false; at 30001 ms it returns true.
     */
    public boolean canShouldShowAd() {
        if (isNewUserProtected()) {
            if (DEBUG) {
                Log.e(TAG, "is new user protected");
            }
            return false;
        }

        // 不能超过一个固定值
        int playTimes = GlobalPref.getIns().getPlayGameTimes();
        int cloudTimes = AdCloudConfig.getCloudShowLimit();
        if (playTimes < cloudTimes) {
            if (DEBUG) {
                Log.e(TAG, "play times no more than " + cloudTimes + " times.");
            }
            return false;
        }

        // 时间间隔
        long nowTime = System.currentTimeMillis();
        long lastTime = GlobalPref.getIns().getShowAdLastTime();
        long interval = AdCloudConfig.getCloudShowInterval() * 1000;
        if (nowTime - lastTime <= interval) {
            if (DEBUG) {
                Log.e(TAG, "interval no more than " + interval + " seconds.");
            }
            return false;
        }

        return true;
    }

    public boolean canShowBannerAd() {
        if (isNewUserProtected()) {
            if (DEBUG) {
                Log.e(TAG, "is new user protected");
            }
            return false;
        }

        return true;
    }

    public void resetPlayData() {
        GlobalPref.getIns().setPlayGameTimes(0);
    }

    // 记录游戏次数, 达到上限后不再增加
    public void recordPlayData() {
        if (!isNewUserProtected()) {
            int playTimes = GlobalPref.getIns().getPlayGameTimes();
            int cloudTimes = AdCloudConfig.getCloudShowLimit();
            if (playTimes < cloudTimes) {
                GlobalPref.getIns().setPlayGameTimes(playTimes + 1);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // 新手看广告解禁
    //////////////////////////////////////////////////////////////////////////
    private boolean isNewUserProtected() {
        return GlobalPref.getIns().IsNewUserProtected();
    }

    /**
     * Each protected game adds one until the count reaches getCloudUserProtectTimes, and the next
     * call clears the flag. From 0 with a limit of 3, the first three calls raise it to 3 and the
     * fourth ends protection.
     */
    public void recordUserProtectedTimes() {
        if (isNewUserProtected()) {
            int currentTimes = GlobalPref.getIns().getUserProtectedTimes();
            int cloudTimes = AdCloudConfig.getCloudUserProtectTimes();
            if (currentTimes < cloudTimes) {
                GlobalPref.getIns().setUserProtectedTimes(currentTimes + 1);
            } else {
                GlobalPref.getIns().setUserProtected(false);
            }
        }
    }

    public void showRewardedVideo() {
        if (IronSource.isRewardedVideoAvailable()) {
            if (DEBUG) {
                Log.d(TAG, "showRewardedVideo");
            }
            IronSource.showRewardedVideo();
        } else {
            if (DEBUG) {
                Log.d(TAG, "rewarded video is not available");
            }
        }
    }
}
