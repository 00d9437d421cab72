/*
 * Plays a game host once and prints each result instead of asserting it: a toast, a banner across
 * five plays, an interstitial, a share chooser, a rewarded video whose request runs on a real
 * background thread, and finally the static bridge reporting to a RecordingPort. Unlike
 * PluginTestBase, it clears no singletons and replaces no stored state before it starts.
 */
package com.melrerex.ads.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.melrerex.ads.plugin.plugins.AdPlugin2;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Unity's part once, on Robolectric: the game's activity, then the calls a game makes.
 * Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playOnce() throws Exception {
        // Robolectric's clock stands in for the phone's; start it at today's time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The activity's content is the FrameLayout that banners are added to, and currentActivity
        // is set as Unity's player would set it, before inject and any ad load.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout gameView = new FrameLayout(activity);
        activity.setContentView(gameView);
        UnityPlayer.currentActivity = activity;

        UnityPluginProxy proxy = new UnityPluginProxy();
        proxy.inject(activity);
        proxy.toast("Welcome back");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        proxy.loadBannerAd();
        proxy.loadInterstitialAd();
        // Plays 1 to 3 print false while new-user protection holds; play 4 lifts it and shows the
        // banner loaded above, so plays 4 and 5 print true.
        for (int play = 1; play <= 5; play++) {
            proxy.onStartGame();
            System.out.println("play " + play + ": banner shown = " + (gameView.getChildCount() > 0));
        }
        // Plays 4 and 5 counted 2 plays and no interstitial time is stored yet, so this show
        // passes both pacing rules.
        proxy.showInterstitialAd();

        // The share gets the path of a real file to attach.
        File screenshot = File.createTempFile("score", ".png");
        proxy.share(screenshot.getPath(), "I scored 42!");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started activity is the chooser, and the send intent it offers is carried in
        // EXTRA_INTENT.
        System.out.println("share: " + chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        ExecutorService background = Executors.newSingleThreadExecutor();
        // The request's AsyncTask now runs on this thread; shutdown and awaitTermination wait up
        // to 5 s for it, and idle() then runs what it posted to the main looper before
        // availability is read.
        ShadowPausedAsyncTask.overrideExecutor(background);
        proxy.requestRewardedVideo();
        background.shutdown();
        background.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("rewarded video available: " + proxy.isRewardedVideoAvailable());
        proxy.showRewardedVideo();

        RecordingPort port = new RecordingPort();
        // Init makes a video available again, so the first show rewards DoubleCoins and the second
        // fails with 509, the same five events that AdPlugin2Test asserts.
        AdPlugin2.Init("appKey", port);
        AdPlugin2.isRewardedVideoAvailable();
        AdPlugin2.showRewardedVideo("DoubleCoins");
        AdPlugin2.showRewardedVideo("DoubleCoins");
        for (String event : port.events) {
            System.out.println("AdPlugin2 -> " + event);
        }
    }
}
