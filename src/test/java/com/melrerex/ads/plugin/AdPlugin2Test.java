/*
 * Drives AdPlugin2's static methods with a RecordingPort and checks the exact order of events that
 * reach the port, plus the IronSource lifecycle lines that OnPause writes to the log.
 */
package com.melrerex.ads.plugin;

import com.melrerex.ads.plugin.plugins.AdPlugin2;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The static bridge, which Unity calls with its own IUnityPort2.
 */
public class AdPlugin2Test extends PluginTestBase {

    @Test
    public void rewardedVideoResultsComeBackThroughTheProxy() {
        RecordingPort port = new RecordingPort();
        AdPlugin2.Init("appKey", port);
        AdPlugin2.validateIntegration();
        AdPlugin2.isRewardedVideoAvailable();
        AdPlugin2.showRewardedVideo("Home");
        AdPlugin2.showRewardedVideo("Home");
        // Init reports availability true, the query echoes it, and the first show turns
        // availability false and rewards placement Home; the second show has no video left and
        // fails with code 509.
        assertEquals(Arrays.asList("availabilityChanged true", "isRewardedVideoAvailable true",
                "availabilityChanged false", "rewarded Home", "showFailed 509"), port.events);

        AdPlugin2.OnPause(true);
        AdPlugin2.OnPause(false);
        assertTrue(logged("IronSource", "onPause Activity"));
        assertTrue(logged("IronSource", "onResume Activity"));
    }

    @Test
    public void availabilityIsNotReportedBeforeInit() {
        // Before Init no port is set, so this query records nothing and the port sees only Init's
        // availability report.
        AdPlugin2.isRewardedVideoAvailable();
        RecordingPort port = new RecordingPort();
        AdPlugin2.Init("appKey", port);
        assertEquals(Arrays.asList("availabilityChanged true"), port.events);
    }
}
