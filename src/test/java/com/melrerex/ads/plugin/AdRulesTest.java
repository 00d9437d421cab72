/*
 * Each test starts from the state PluginTestBase leaves, with singletons cleared and no banner
 * loaded, then drives UnityPluginProxy and reads the outcome from the game view's children,
 * GlobalPref's stored values and the logged messages.
 */
package com.melrerex.ads.plugin;

import android.view.ViewGroup;

import com.example.juhead.juhe.GameADManager;
import com.ironsource.mediationsdk.IronSource;
import com.melrerex.ads.plugin.plugins.AdPlugin2;
import com.melrerex.ads.plugin.pref.GlobalPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the ad jobs rest on: new-user protection, interstitial pacing, the single banner,
 * the rewarded video's branches and the stored preferences.
 */
public class AdRulesTest extends PluginTestBase {

    @Test
    public void freshInstallIsProtectedFromBannerAndInterstitial() {
        proxy.loadBannerAd();
        proxy.showBanner();
        proxy.loadInterstitialAd();
        proxy.showInterstitialAd();
        idle();
        // Neither the banner nor the interstitial got through: nothing was added to the game view
        // and no interstitial time was stored.
        assertEquals(0, gameView.getChildCount());
        assertEquals(0, GlobalPref.getIns().getShowAdLastTime());
    }

    @Test
    public void interstitialNeedsTwoPlaysAndMoreThanThirtySeconds() {
        // Protection lifts on the 4th call and leaves 1 counted play, so the interstitial shown
        // next is refused and the stored time stays 0.
        playPastProtection();
        proxy.loadInterstitialAd();
        proxy.showInterstitialAd();
        assertEquals(0, GlobalPref.getIns().getShowAdLastTime());

        // A 2nd play meets the two-play rule, and with no earlier interstitial the stored time is
        // the current clock.
        proxy.onStartGame();
        proxy.showInterstitialAd();
        long shownAt = GlobalPref.getIns().getShowAdLastTime();
        assertEquals(ShadowSystem.currentTimeMillis(), shownAt);

        // Showing reset the play count, so two more plays are needed, and the loaded interstitial
        // was used up, so it is loaded again before the next show.
        proxy.onStartGame();
        proxy.onStartGame();
        proxy.loadInterstitialAd();
        // Exactly 30000 ms after the last show is not more than thirty seconds, so the show is
        // refused and the stored time is unchanged.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        proxy.showInterstitialAd();
        assertEquals(shownAt, GlobalPref.getIns().getShowAdLastTime());

        // At 30001 ms the gap is long enough, so the show goes ahead and stores shownAt + 30001.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        proxy.showInterstitialAd();
        assertEquals(shownAt + 30001, GlobalPref.getIns().getShowAdLastTime());
    }

    @Test
    public void onlyTheLatestLoadedBannerIsShown() {
        playPastProtection();
        // Lifting protection shows a banner only if one was loaded, and none has been yet.
        assertEquals(0, gameView.getChildCount());

        proxy.loadBannerAd();
        proxy.showBanner();
        proxy.loadBannerAd();
        proxy.showBanner();
        // Two load-and-show rounds still leave one container holding one view, and that view is
        // the ad from the last load.
        assertEquals(1, gameView.getChildCount());
        ViewGroup container = (ViewGroup) gameView.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertSame(GameADManager.INSTANCE.getBannerAdLoader().getAd(), container.getChildAt(0));
    }

    @Test
    public void rewardedVideoCancelNoVideoAndFailedShowEachReportTheirOwn() {
        proxy.requestRewardedVideo();
        // idle() runs whatever the request left queued on the main looper before the show looks
        // for a video.
        idle();
        proxy.showRewardedVideo();

        proxy.requestRewardedVideo();
        idle();
        IronSource.sCloseNextVideoEarly = true;
        proxy.showRewardedVideo();
        // The first video plays to its end and reports success; the second closes early and
        // reports a cancel.
        assertEquals(Arrays.asList("callVideoWatchedWithSuccess", "callVideoWatchingCanceled"), sentToUnity());

        assertFalse(proxy.isRewardedVideoAvailable());
        proxy.showRewardedVideo();
        // With no video left the proxy only logs under the AdManager tag, and Unity still has just
        // the two earlier messages.
        assertTrue(logged("AdManager", "rewarded video is not available"));
        assertEquals(2, sentToUnity().size());

        // A show through the static bridge with no video left fails inside IronSource, and that
        // failure reaches Unity as the third message.
        AdPlugin2.showRewardedVideo("Home");
        assertEquals("callFailWhileWatchingVideo", sentToUnity().get(2));
    }

    @Test
    public void preferencesStartUnsetAndSurviveANewGlobalPref() {
        GlobalPref pref = GlobalPref.getIns();
        assertEquals(0, pref.getPlayGameTimes());
        assertEquals(0, pref.getShowAdLastTime());
        assertEquals(0, pref.getUserProtectedTimes());
        // A new install reads 0 for every counter and true for new-user protection.
        assertTrue(pref.IsNewUserProtected());

        pref.setPlayGameTimes(2);
        pref.setShowAdLastTime();
        pref.setUserProtectedTimes(3);
        pref.setUserProtected(false);

        // A second GlobalPref reads the same values, so they live in the stored preferences and
        // not in the instance.
        GlobalPref reopened = new GlobalPref();
        assertEquals(2, reopened.getPlayGameTimes());
        assertEquals(pref.getShowAdLastTime(), reopened.getShowAdLastTime());
        assertEquals(3, reopened.getUserProtectedTimes());
        assertFalse(reopened.IsNewUserProtected());
    }
}
