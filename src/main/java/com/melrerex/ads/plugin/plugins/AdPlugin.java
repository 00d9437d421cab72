/*
 * Bridges the game to two ad stacks. Interstitials and banners come from GameADManager loaders and
 * are gated by AdManager's pacing rules, while rewarded videos go through IronSource and report
 * back to Unity by message. onStartGame updates the per-game counters and then shows a banner;
 * showInterstitialAd asks canShouldShowAd first, and a displayed interstitial resets the play
 * count and last-show time through the static listener. Rewarded video needs requestRewardedVideo
 * first, which fetches the advertising ID off the main thread and then initialises IronSource. The
 * reward callback stores a placement, which the close callback turns into a success or cancel
 * message.
 */
package com.melrerex.ads.plugin.plugins;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.juhead.juhe.GameADManager;
import com.example.juhead.juhe.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.melrerex.ads.plugin.Ad.AdManager;
import com.melrerex.ads.plugin.PluginApplication;
import com.melrerex.ads.plugin.constvalue.UnityConst;
import com.melrerex.ads.plugin.pref.GlobalPref;
import com.melrerex.ads.plugin.utils.UnitySendMsgUtils;

public class AdPlugin {

    private static volatile AdPlugin sIns;
    /**
     * Registered on the interstitial loader by the constructor. On each display it zeroes the play
     * count and updates the last-show time, so canShouldShowAd must again wait for both the play
     * limit and the interval.
     */
    private static InterstitialAdListener mListener = new InterstitialAdListener() {
        @Override
        public void onAdDisplayed() {
            AdManager.getIns().resetPlayData();
            GlobalPref.getIns().setShowAdLastTime();
        }
    };

    /**
     * Lazy double-checked singleton; the first call also registers the interstitial listener
     * through the constructor.
     */
    public static AdPlugin getIns() {
        if (sIns == null) {
            synchronized (AdPlugin.class) {
                if (sIns == null) {
                    sIns = new AdPlugin();
                }
            }
        }
        return sIns;
    }

    /**
     * IronSource application key, handed to initIronSource once the advertising ID has been
     * fetched.
     */
    private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";

    /**
     * Full-screen overlay created with the first banner and reused afterwards; it holds at most
     * one banner at a time.
     */
    private RelativeLayout mBannerRoot;
    /**
     * Set by onRewardedVideoAdRewarded and consumed by onRewardedVideoAdClosed: a non-null value
     * at close means the reward was earned. It is cleared after a success, so the next video
     * starts as not rewarded.
     */
    private Placement mPlacement;

    private AdPlugin() {
        initAdLoader();
    }

    private void initAdLoader() {
        GameADManager.INSTANCE.getInterstitialAdLoader().setAdListener(mListener);
    }

    public void loadInterstitialAd() {
        GameADManager.INSTANCE.getInterstitialAdLoader().loadAd();
    }

    /**
     * Does nothing when AdManager refuses; otherwise the actual show is posted to the UI thread.
     */
    public void showInterstitialAd() {
        if (AdManager.getIns().canShouldShowAd()) {
            startShowInterstitialAd();
        }
    }

    private void startShowInterstitialAd() {
        // 真正开启广告
        realShowAd();
    }

    private void realShowAd() {
        runOnUiMainThread(new Runnable() {
            @Override
            public void run() {
                GameADManager.INSTANCE.getInterstitialAdLoader().showAd();
            }
        });
    }

    public void loadBannerAd() {
        GameADManager.INSTANCE.getBannerAdLoader().loadAd();
    }

    /**
     * Order matters: the protection count is updated before the play count, so the game that ends
     * protection is already counted by recordPlayData, and the banner check then sees the new
     * state.
     */
    public void onStartGame() {
        AdManager.getIns().recordUserProtectedTimes();
        AdManager.getIns().recordPlayData();
        showBanner();
    }

    public void showBanner() {
        if (AdManager.getIns().canShowBannerAd()) {
            // A null view from the loader means no banner is added, because addBannerView ignores
            // it.
            View view = GameADManager.INSTANCE.getBannerAdLoader().getAd();
            addBannerView(view);
        }
    }

    private void runOnUiMainThread(Runnable runnable) {
        PluginApplication.getIns().getBaseActivity().runOnUiThread(runnable);
    }

    /**
     * The work runs on the UI thread because it changes the view tree. It assumes the first child
     * of the content view is a FrameLayout; any other type fails the cast.
     */
    private void addBannerView(final View adView) {
        // 展示广告区域
        if (adView != null) {
            PluginApplication.getIns().getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup rootView = PluginApplication.getIns().getBaseActivity()
                            .findViewById(android.R.id.content);

                    FrameLayout frameLayout = (FrameLayout) rootView.getChildAt(0);

                    if (mBannerRoot == null) {
                        mBannerRoot = new RelativeLayout(PluginApplication.getIns().getBaseActivity());
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        frameLayout.addView(mBannerRoot, lp);
                    }
                    // Clearing first keeps a single banner, so repeated onStartGame calls replace
                    // the banner instead of stacking new ones.
                    mBannerRoot.removeAllViews();
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Pins the wrap-content banner to the bottom of the full-screen overlay.
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mBannerRoot.addView(adView, lp);
                }
            });
        }
    }


    //////////////////////////////////////////////////////////////////////////
    // iron source
    //////////////////////////////////////////////////////////////////////////
    public void onResume() {
        // Forwards the host activity's lifecycle to IronSource, using the same base activity that
        // it was initialised with.
        IronSource.onResume(PluginApplication.getIns().getBaseActivity());
    }

    public void onPause() {
        IronSource.onPause(PluginApplication.getIns().getBaseActivity());
    }

    public void onDestroy() {
    }

    public void debug() {
    }

    public void showRewardedVideo() {
        // Posted to the UI thread. If no video is available, AdManager only logs, so Unity gets no
        // callback in that case.
        runOnUiMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getIns().showRewardedVideo();
            }
        });
    }

    /**
     * Entry point for rewarded video: integration is checked, then the init task starts.
     * IronSource.init itself runs later, in onPostExecute, so availability can still be false
     * right after this returns.
     */
    public void requestRewardedVideo() {
        IntegrationHelper.validateIntegration(PluginApplication.getIns().getBaseActivity());
        startIronSourceInitTask();
        IronSource.shouldTrackNetworkState(PluginApplication.getIns().getBaseActivity(), true);
    }

    public boolean isRewardedVideoAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * 需要在子线程执行获取广告ID
     */
    private void startIronSourceInitTask() {
        // doInBackground fetches the advertiser ID off the main thread, and onPostExecute hands it
        // to initIronSource back on the main thread.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                // get advertising id
                return IronSource.getAdvertiserId(PluginApplication.getIns().getBaseActivity());
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                initIronSource(APP_KEY, advertisingId);
            }
        };

        task.execute();
    }

    /**
     * The listener is registered before init. Init is skipped when the base activity is absent or
     * finishing, and the advertising ID becomes the IronSource user ID.
     */
    private void initIronSource(final String appKey, final String userId) {

        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            /**
             * Invoked when the RewardedVideo ad view has opened.
             * Your Activity will lose focus. Please avoid performing heavy
             * tasks till the video ad will be closed.
             */
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("AdPlugin", "onRewardedVideoAdOpened");
            }

            /**
             * Invoked when the RewardedVideo ad view is about to be closed.
             * Your activity will now regain its focus.
             */
            @Override
            public void onRewardedVideoAdClosed() {
                // Success needs onRewardedVideoAdRewarded to have arrived before this close;
                // otherwise the close is reported to Unity as a cancel.
                if (mPlacement != null) {
                    // 奖励已经获取
                    videoWatchedWithSuccess();
                    mPlacement = null;
                } else {
                    videoWatchingCanceled();
                }
            }

            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param available - value will change to true when rewarded videos are available.
             *                  You can then show the video by calling IronSource.showRewardedVideo().
             *                  Value will change to false when no videos are available.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                if (AdManager.DEBUG) {
                    Log.d("AdPlugin", "onRewardedVideoAvailabilityChanged :" + available);
                }
            }

            /**
             * Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {
            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             * If using server-to-server callbacks you may ignore this events and wait for the callback from the  ironSource server.
             *
             * @param placement - the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                mPlacement = placement;
            }

            /**
             * Invoked when RewardedVideo call to show a rewarded video has failed
             * IronSourceError object contains the reason of the failure
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                // Show failures go straight to Unity as a failure message and do not touch
                // mPlacement.
                failWhileWatchingVideo();
            }

            /**
             * Invoked when the end user clicked on the RewardedVideo ad
             */
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
            }

        });

        // Without a usable activity, init is skipped and rewarded video stays uninitialised.
        if ((PluginApplication.getIns() != null)
                && (PluginApplication.getIns().getBaseActivity() != null)
                && !PluginApplication.getIns().getBaseActivity().isFinishing()) {
            // 设置userID
            IronSource.setUserId(userId);
            Log.d("AdPlugin", "appKey-->" + appKey);
            IronSource.init(PluginApplication.getIns().getBaseActivity(), appKey);
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Send msg to Unity
    //////////////////////////////////////////////////////////////////////////
    private void videoWatchedWithSuccess() {
        // Each message targets the binding game object with an empty payload, so Unity learns the
        // outcome only from which method name is called.
        UnitySendMsgUtils.UnitySendMessage(UnityConst.GAME_OBJECT_PLUGIN_BINDING, UnityConst.METHOD_WATCH_VIDEO_SUCCESS, "");
    }

    private void failWhileWatchingVideo() {
        UnitySendMsgUtils.UnitySendMessage(UnityConst.GAME_OBJECT_PLUGIN_BINDING, UnityConst.METHOD_WATCH_VIDEO_FAILURE, "");
    }

    private void videoWatchingCanceled() {
        UnitySendMsgUtils.UnitySendMessage(UnityConst.GAME_OBJECT_PLUGIN_BINDING, UnityConst.METHOD_WATCH_VIDEO_CANCEL, "");
    }
}
