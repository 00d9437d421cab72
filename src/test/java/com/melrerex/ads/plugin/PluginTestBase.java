package com.melrerex.ads.plugin;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.example.juhead.juhe.GameADManager;
import com.ironsource.mediationsdk.IronSource;
import com.melrerex.ads.plugin.plugins.AdPlugin;
import com.melrerex.ads.plugin.plugins.AdPlugin2;
import com.melrerex.ads.plugin.plugins.SharePlugin;
import com.melrerex.ads.plugin.pref.GlobalPref;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Unity's part for each test: a fresh game activity whose content is a FrameLayout, injected
 * through UnityPluginProxy. The plug-in's singletons and the stand-ins' state outlive a test in
 * Robolectric's sandbox, so they are cleared first. The plug-in's package is instrumented
 * (robolectric.properties), so its System.currentTimeMillis() is ShadowSystem.currentTimeMillis().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {

    protected final UnityPluginProxy proxy = new UnityPluginProxy();
    protected Activity activity;
    protected FrameLayout gameView;

    @Before
    public void startGame() throws Exception {
        // Clearing sIns makes each singleton rebuild for this test's activity and preferences.
        for (Class<?> singleton : new Class<?>[]{PluginApplication.class, GlobalPref.class, AdPlugin.class, SharePlugin.class}) {
            set(singleton, null, "sIns", null);
        }
        set(AdPlugin2.class, null, "_proxy", null);
        set(IronSource.class, null, "sListener", null);
        set(IronSource.class, null, "sAvailable", false);
        set(GameADManager.BannerAdLoader.class, GameADManager.INSTANCE.getBannerAdLoader(), "mAd", null);
        // AsyncTask work then runs inline on the calling thread; results still arrive through the
        // main looper, so tests call idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The plug-in reads Robolectric's clock, which starts near 0: start it at today's time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        gameView = new FrameLayout(activity);
        activity.setContentView(gameView);
        // Must be set before inject and before any banner load, which builds its view on this
        // activity.
        UnityPlayer.currentActivity = activity;
        proxy.inject(activity);
    }

    /**
     * Passing a null target sets a static field.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The methods UnitySendMsgUtils sent to Unity, in order. */
    protected static List<String> sentToUnity() {
        List<String> methods = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMsgUtils")) {
            methods.add(item.msg);
        }
        return methods;
    }

    protected static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    /** Calls onStartGame until new-user protection has lifted: the 4th call, which counts 1 play. */
    protected void playPastProtection() {
        for (int i = 0; i < 4; i++) {
            proxy.onStartGame();
        }
    }
}
