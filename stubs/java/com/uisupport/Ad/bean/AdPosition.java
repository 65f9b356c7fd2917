// Stand-in for the ad library's ad position: the id of the ad it shows.
package com.uisupport.Ad.bean;

public class AdPosition {
    private String positionShowAdId;

    public AdPosition(String positionShowAdId) {
        this.positionShowAdId = positionShowAdId;
    }

    public String getPositionShowAdId() {
        return positionShowAdId;
    }
}
