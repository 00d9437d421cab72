package com.melrerex.ads.plugin.plugins;

import android.content.Context;
import android.util.Log;

import com.melrerex.ads.plugin.PluginApplication;

public class SharePlugin {

    private static SharePlugin sIns;

    private Context mContext;

    public static SharePlugin getIns() {
        if (sIns == null) {
            synchronized (SharePlugin.class) {
                if (sIns == null) {
                    sIns = new SharePlugin();
                }
            }
        }
        return sIns;
    }

    /**
     * Keeps the application context from PluginApplication, which must be ready before first use.
     */
    private SharePlugin() {
        mContext = PluginApplication.getIns().getApplication();
    }

    public void testShare(Context context) {
        Log.e("SharePlugin", context.getPackageName());
    }

    public void launchNativeShare(String filePath, String description) {
    }
}
