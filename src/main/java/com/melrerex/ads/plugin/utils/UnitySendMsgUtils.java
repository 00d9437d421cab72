/*
 * Sends a message to a Unity object's method through UnityPlayer, logs the method name while DEBUG
 * is true, and prints any exception instead of rethrowing it.
 */
package com.melrerex.ads.plugin.utils;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UnitySendMsgUtils {

    public static boolean DEBUG = true;

    public static void UnitySendMessage(String object, String method, String param) {
        try {
            UnityPlayer.UnitySendMessage(object, method, param);
            if(DEBUG){
                Log.d("UnitySendMsgUtils", ""+method);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
