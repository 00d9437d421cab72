/*
 * Opens the system share chooser for a text description and, when the given path names an existing
 * file, that file as well. The singleton keeps the application context taken at first use, so
 * getIns needs PluginApplication to be ready.
 */
package com.melrerex.ads.plugin.plugins;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.melrerex.ads.plugin.PluginApplication;

import java.io.File;

public class SharePlugin {

    private static volatile SharePlugin sIns;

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

    private SharePlugin() {
        mContext = PluginApplication.getIns().getApplication();
    }

    public void testShare(Context context) {
        Log.e("SharePlugin", context.getPackageName());
    }

    public void launchNativeShare(String filePath, String description) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        // A null or missing path falls back to a plain-text share that carries only the
        // description.
        File file = filePath == null ? null : new File(filePath);
        if (file != null && file.exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("*/*");
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, null);
        // NEW_TASK is needed because the chooser is started from the application context rather
        // than an activity.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chooser);
    }
}
