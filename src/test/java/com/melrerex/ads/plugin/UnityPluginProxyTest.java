/*
 * Each test starts one job through UnityPluginProxy and checks where its result lands: the
 * PluginApplication singleton, the latest toast, a thrown exception, the next started activity,
 * the game view's children, GlobalPref's stored counters or the log lines under the IronSource and
 * UnitySendMsgUtils tags.
 */
package com.melrerex.ads.plugin;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melrerex.ads.plugin.pref.GlobalPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test per job that Unity starts through UnityPluginProxy.
 */
public class UnityPluginProxyTest extends PluginTestBase {

    @Test
    public void injectStoresTheGameActivity() {
        // inject keeps both the activity and its Application in the PluginApplication singleton.
        assertSame(activity, PluginApplication.getIns().getBaseActivity());
        assertSame(activity.getApplication(), PluginApplication.getIns().getApplication());
    }

    @Test
    public void toastShowsTheMessage() {
        proxy.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void throwsExceptionCarriesConditionAndStack() {
        try {
            // The exception's message is the condition and the stack joined by a newline; fail()
            // is reached only if nothing is thrown.
            proxy.throwsException("NullReferenceException", "at Game.Update()");
            fail();
        } catch (RuntimeException e) {
            assertEquals("NullReferenceException\nat Game.Update()", e.getMessage());
        }
    }

    @Test
    public void shareStartsTheChooserWithTextAndFile() throws Exception {
        File shot = File.createTempFile("shot", ".png");
        proxy.share(shot.getPath(), "my score");
        Intent send = nextChooserTarget();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("my score", send.getStringExtra(Intent.EXTRA_TEXT));
        // The file path comes back as Uri.fromFile of that file, in EXTRA_STREAM.
        assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // An empty path shares text alone: the type is text/plain and there is no stream extra.
        proxy.share("", "text only");
        send = nextChooserTarget();
        assertEquals("text only", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static Intent nextChooserTarget() {
        // Each call takes the next started activity, so the second share reads the second chooser
        // and not the first again.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must carry FLAG_ACTIVITY_NEW_TASK to pass this check.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void bannerIsPlacedAtTheBottomOfTheGameView() {
        playPastProtection();
        proxy.loadBannerAd();
        proxy.showBanner();
        // The banner is wrapped in a container that is the game view's first child, and the ad is
        // that container's only child.
        ViewGroup container = (ViewGroup) gameView.getChildAt(0);
        assertEquals(1, container.getChildCount());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        // The ad's layout rule pins it to the bottom of its container.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void interstitialDisplayResetsPlaysAndStoresItsTime() {
        playPastProtection();
        // Past protection there is 1 play, and this call makes the 2 that the interstitial needs.
        proxy.onStartGame();
        proxy.loadInterstitialAd();
        proxy.showInterstitialAd();
        idle();
        assertEquals(0, GlobalPref.getIns().getPlayGameTimes());
        // Displaying the interstitial resets the play count to 0 and stores the display time,
        // which equals the clock because it was not advanced.
        assertEquals(ShadowSystem.currentTimeMillis(), GlobalPref.getIns().getShowAdLastTime());
    }

    @Test
    public void startGameLiftsProtectionOnTheFourthCallThenCountsPlaysUpToTwo() {
        proxy.loadBannerAd();
        // Calls 1 to 3 keep new-user protection on, count no play and add no view, although a
        // banner is loaded.
        for (int i = 0; i < 3; i++) {
            proxy.onStartGame();
        }
        assertTrue(GlobalPref.getIns().IsNewUserProtected());
        assertEquals(0, GlobalPref.getIns().getPlayGameTimes());
        assertEquals(0, gameView.getChildCount());

        // The 4th call lifts protection, counts the first play and shows the banner loaded above.
        proxy.onStartGame();
        assertFalse(GlobalPref.getIns().IsNewUserProtected());
        assertEquals(1, GlobalPref.getIns().getPlayGameTimes());
        assertEquals(1, gameView.getChildCount());

        proxy.onStartGame();
        proxy.onStartGame();
        // After calls 5 and 6 the count is 2.
        assertEquals(2, GlobalPref.getIns().getPlayGameTimes());
    }

    @Test
    public void resetPlayDataClearsThePlayCount() {
        playPastProtection();
        // The 1 play left by playPastProtection goes back to 0.
        proxy.resetPlayData();
        assertEquals(0, GlobalPref.getIns().getPlayGameTimes());
    }

    @Test
    public void lifecycleResumesAndPausesIronSource() {
        proxy.onResume();
        proxy.onPause();
        // The proxy passes the injected Activity to IronSource, whose log line carries the
        // activity's simple class name, Activity.
        assertTrue(logged("IronSource", "onResume Activity"));
        assertTrue(logged("IronSource", "onPause Activity"));
    }

    @Test
    public void finishedRewardedVideoReportsSuccessToUnity() {
        proxy.requestRewardedVideo();
        idle();
        // Once the queued request has run on the main looper, a video is available.
        assertTrue(proxy.isRewardedVideoAvailable());
        proxy.showRewardedVideo();
        // A video watched to its end sends exactly one message to Unity.
        assertEquals(Arrays.asList("callVideoWatchedWithSuccess"), sentToUnity());
    }
}
