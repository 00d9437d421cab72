package com.example.juhead.juhe;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.juhead.juhe.listener.InterstitialAdListener;
import com.unity3d.player.UnityPlayer;

/**
 * Stand-in for the in-house ad aggregator: a loaded interstitial "displays" once on showAd and
 * tells its listener; a loaded banner is a plain placeholder view.
 */
public class GameADManager {

    public static final GameADManager INSTANCE = new GameADManager();

    private InterstitialAdLoader mInterstitialAdLoader = new InterstitialAdLoader();
    private BannerAdLoader mBannerAdLoader = new BannerAdLoader();

    public InterstitialAdLoader getInterstitialAdLoader() {
        return mInterstitialAdLoader;
    }

    public BannerAdLoader getBannerAdLoader() {
        return mBannerAdLoader;
    }

    public static class InterstitialAdLoader {

        private InterstitialAdListener mListener;
        private boolean mLoaded;

        public void setAdListener(InterstitialAdListener listener) {
            mListener = listener;
        }

        public void loadAd() {
            mLoaded = true;
        }

        public void showAd() {
            if (mLoaded) {
                mLoaded = false;
                System.out.println("GameADManager: interstitial displayed");
                if (mListener != null) {
                    mListener.onAdDisplayed();
                }
            }
        }
    }

    public static class BannerAdLoader {

        private View mAd;

        public void loadAd() {
            TextView view = new TextView(UnityPlayer.currentActivity);
            view.setText("AD");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0, 70, 160));
            view.setGravity(Gravity.CENTER);
            view.setMinimumWidth(320);
            view.setMinimumHeight(50);
            mAd = view;
        }

        public View getAd() {
            return mAd;
        }
    }
}
