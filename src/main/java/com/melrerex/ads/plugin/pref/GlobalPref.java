/*
 * Stores four values in the shared-preferences file named by SP_DB_NAME through a
 * LocalPreferencesUtils wrapper: a play count, the time an ad was last shown, a new-user
 * protection flag and a protected play count. Callers reach it through getIns, which builds one
 * shared instance on first use, and building it needs PluginApplication to already hold an
 * application.
 */
package com.melrerex.ads.plugin.pref;

import com.melrerex.ads.plugin.PluginApplication;

public class GlobalPref {

	/**
	 * sharedpreferences数据保存文件名称定义
	 */
	public static final String SP_DB_NAME = "global_preferences";

	/**
	 * 游戏次数
	 */
	public static final String KEY_PLAY_GAME_TIMES = "key_play_gmae_times";

	/**
	 * 上次广告播放的时间
	 */
	public static final String KEY_SHOW_AD_LAST_TIME = "key_show_ad_last_time";

	/**
	 * 新用户保护模式
	 */
	public static final String KEY_IS_USER_PROTECTED = "key_is_user_protected";

	/**
	 * 新用户保护模式下的游戏次数
	 */
	public static final String KEY_USER_PROTECTED_TIMES = "key_user_protected_times";


	private LocalPreferencesUtils mPreferencesUtils;

	private static volatile GlobalPref sIns;

	/**
	 * Double-checked locking: the unlocked check skips synchronization once the instance is set,
	 * and volatile lets other threads see a fully built instance.
	 */
	public static GlobalPref getIns() {
		if (sIns == null) {
			synchronized (GlobalPref.class) {
				if (sIns == null) {
					sIns = new GlobalPref();
				}
			}
		}
		return sIns;
	}

	/**
	 * Public, so extra instances can be made outside getIns, and all of them use the same file.
	 */
	public GlobalPref() {
		mPreferencesUtils = new LocalPreferencesUtils(PluginApplication.getIns().getApplication(), SP_DB_NAME);
	}



	public void setPlayGameTimes(int times){
		mPreferencesUtils.saveOrUpdate(KEY_PLAY_GAME_TIMES, times);
	}

	public int getPlayGameTimes(){
		return mPreferencesUtils.getInt(KEY_PLAY_GAME_TIMES, 0);
	}



	/**
	 * Takes no argument and records the current System.currentTimeMillis value.
	 */
	public void setShowAdLastTime(){
		mPreferencesUtils.saveOrUpdate(KEY_SHOW_AD_LAST_TIME, System.currentTimeMillis());
	}

	public long getShowAdLastTime(){
		return mPreferencesUtils.getLong(KEY_SHOW_AD_LAST_TIME);
	}



	public void setUserProtected(boolean isNew){
		mPreferencesUtils.saveOrUpdate(KEY_IS_USER_PROTECTED, isNew);
	}

	public boolean IsNewUserProtected(){
		return mPreferencesUtils.getBooleanDefaultTrue(KEY_IS_USER_PROTECTED);
	}




	public void setUserProtectedTimes(int times){
		mPreferencesUtils.saveOrUpdate(KEY_USER_PROTECTED_TIMES, times);
	}

	public int getUserProtectedTimes(){
		return mPreferencesUtils.getInt(KEY_USER_PROTECTED_TIMES, 0);
	}

}
