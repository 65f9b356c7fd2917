// Stand-in for the ad library's store of ad positions. It holds the bottom positions that a caller
// puts in the list; none unless one is added.
package com.uisupport.Ad;

import com.uisupport.Ad.bean.AdPosition;

import java.util.ArrayList;

public class AdStroeDatas {
    private static final ArrayList<AdPosition> BOTTOM_ADS = new ArrayList<AdPosition>();

    public static ArrayList<AdPosition> getBottomAds() {
        return BOTTOM_ADS;
    }
}
