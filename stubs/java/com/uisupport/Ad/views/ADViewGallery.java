// Stand-in for the ad library's banner view: it shows a plain placeholder naming the ad.
package com.uisupport.Ad.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.uisupport.Ad.bean.AdInfo;

public class ADViewGallery extends TextView {

    public ADViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xff, 0xe0, 0x82));
        setTextColor(Color.BLACK);
    }

    public void showAd(Context context, AdInfo adInfo, String place) {
        setText("广告位 " + place + "：" + adInfo.adid);
    }
}
