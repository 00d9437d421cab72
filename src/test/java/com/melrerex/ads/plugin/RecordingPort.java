/*
 * Each callback appends its short name and argument to events in call order, so a test can compare
 * the whole sequence with one assertEquals. The list is public and never cleared, so each test
 * builds its own port.
 */
package com.melrerex.ads.plugin;

import java.util.ArrayList;
import java.util.List;

/** A port that records what the static bridge reports back. */
public class RecordingPort implements IUnityPort2 {
    public final List<String> events = new ArrayList<>();

    @Override
    public void isRewardedVideoAvailable(boolean available) {
        events.add("isRewardedVideoAvailable " + available);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        events.add("availabilityChanged " + available);
    }

    @Override
    public void onRewardedVideoAdRewarded(String chips) {
        events.add("rewarded " + chips);
    }

    @Override
    public void onRewardedVideoAdShowFailed(int errorCode) {
        events.add("showFailed " + errorCode);
    }
}
