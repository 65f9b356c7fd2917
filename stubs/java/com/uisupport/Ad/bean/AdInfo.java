// Stand-in for the ad library's ad description.
package com.uisupport.Ad.bean;

public class AdInfo {
    public String adid;
}
