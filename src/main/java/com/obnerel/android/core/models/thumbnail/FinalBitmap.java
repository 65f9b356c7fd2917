/*
 * Keeps a Context, obtained only through create, and decodes a drawable resource into the
 * loading-state Bitmap when configLoadingImage is called.
 */
package com.obnerel.android.core.models.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片加载器，保存加载中显示的默认图片<br/>
 */
public class FinalBitmap {
    private Context mContext;
    /** 加载中显示的图片 */
    private Bitmap mLoadingBitmap;

    private FinalBitmap(Context context) {
        mContext = context;
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /**
     * 设置加载中显示的图片
     * @param resId 图片资源id
     */
    public void configLoadingImage(int resId) {
        // Decoding happens immediately on the calling thread, and each call replaces the previous
        // bitmap.
        mLoadingBitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
    }
}
