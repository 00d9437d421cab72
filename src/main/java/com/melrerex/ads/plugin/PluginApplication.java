/*
 * Keeps one process-wide holder for the activity given to init, so other code can reach that
 * activity and its Application. init must run first, because getApplication dereferences the
 * stored activity.
 */
package com.melrerex.ads.plugin;

import android.app.Activity;
import android.app.Application;

public class PluginApplication {

    private static volatile PluginApplication sIns;

    /**
     * Double-checked lazy creation; sIns is volatile so another thread never sees a partly built
     * instance.
     */
    public static PluginApplication getIns() {
        if (sIns == null) {
            synchronized (PluginApplication.class) {
                if (sIns == null) {
                    sIns = new PluginApplication();
                }
            }
        }
        return sIns;
    }

    /**
     * Null until init runs; each init call replaces it, so only the latest activity is kept.
     */
    private Activity mBaseActivity;

    public void init(Activity baseActivity) {
        mBaseActivity = baseActivity;
    }

    public Application getApplication() {
        return mBaseActivity.getApplication();
    }

    public Activity getBaseActivity() {
        return mBaseActivity;
    }
}
