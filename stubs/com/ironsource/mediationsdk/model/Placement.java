package com.ironsource.mediationsdk.model;

/**
 * Stand-in for IronSource's placement: the named place a rewarded video was shown from.
 */
public class Placement {

    private final String mPlacementName;

    public Placement(String placementName) {
        mPlacementName = placementName;
    }

    public String getPlacementName() {
        return mPlacementName;
    }
}
