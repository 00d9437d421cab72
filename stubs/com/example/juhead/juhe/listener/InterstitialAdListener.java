package com.example.juhead.juhe.listener;

/**
 * Stand-in for the in-house ad aggregator's interstitial listener.
 */
public interface InterstitialAdListener {

    void onAdDisplayed();
}
