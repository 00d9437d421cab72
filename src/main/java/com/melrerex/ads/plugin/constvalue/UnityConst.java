/*
 * Names of the Unity game object and its methods that AdPlugin calls with rewarded-video success,
 * failure or cancel results.
 */
package com.melrerex.ads.plugin.constvalue;

public class UnityConst {

    public static final String GAME_OBJECT_PLUGIN_BINDING = "PluginManagerBinding";

    public static final String METHOD_WATCH_VIDEO_SUCCESS = "callVideoWatchedWithSuccess";
    public static final String METHOD_WATCH_VIDEO_FAILURE = "callFailWhileWatchingVideo";
    public static final String METHOD_WATCH_VIDEO_CANCEL = "callVideoWatchingCanceled";
}
