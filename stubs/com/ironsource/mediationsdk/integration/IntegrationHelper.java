package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for IronSource's integration check: it logs that the activity's integration was checked.
 */
public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "integration validated for " + activity.getClass().getSimpleName());
    }
}
