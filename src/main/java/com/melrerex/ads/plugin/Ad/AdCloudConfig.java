/*
 * Returns fixed ad-pacing numbers read by AdManager: 2 counted plays, a 30-second interval, and 3
 * new-user protection plays.
 */
package com.melrerex.ads.plugin.Ad;

public class AdCloudConfig {

    /** 最多插屏广告次数 */
    public static int getCloudShowLimit() {
        return 2;
    }

    /** 间隔时间(单位秒) */
    public static int getCloudShowInterval() {
        return 30;
    }

    /** 新用户保护玩场数 */
    public static int getCloudUserProtectTimes() {
        return 3;
    }
}
