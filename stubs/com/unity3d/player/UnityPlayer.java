package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player: the activity the game runs in, and the message channel
 * to C#, which prints the message that Unity would deliver.
 */
public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String param) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(\"" + param + "\")");
    }
}
