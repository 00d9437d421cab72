/*
 * Singleton whose only call throws the given condition and stack text, joined by a newline, as an
 * unchecked RuntimeException on the caller's thread.
 */
package com.melrerex.ads.plugin.plugins;

public class ExceptionPlugin {

    private static volatile ExceptionPlugin sIns;

    public static ExceptionPlugin getIns() {
        if (sIns == null) {
            synchronized (ExceptionPlugin.class) {
                if (sIns == null) {
                    sIns = new ExceptionPlugin();
                }
            }
        }
        return sIns;
    }

    public void throwsException(String condition, String stackString) {
        throw new RuntimeException(condition + "\n" + stackString);
    }
}
