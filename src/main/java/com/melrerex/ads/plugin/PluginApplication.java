package com.melrerex.ads.plugin;

import android.app.Activity;
import android.app.Application;

public class PluginApplication {

    private static PluginApplication sIns;

    /**
     * Double-checked lazy creation; without volatile on sIns another thread may see a partly built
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

    private Activity mBaseActivity;

    /**
     * Calling again replaces the stored activity; nothing clears it on destroy.
     */
    public void init(Activity baseActivity) {
        mBaseActivity = baseActivity;
    }

    /**
     * Throws NullPointerException if init has not run yet.
     */
    public Application getApplication() {
        return mBaseActivity.getApplication();
    }

    public Activity getBaseActivity() {
        return mBaseActivity;
    }
}
