/*
 * Decodes an image file in two passes, bounds only and then pixels, with a power-of-two sample
 * size chosen from the requested width and height.
 */
package com.obnerel.commonsurport.imgload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片解码
 */
public class ImageDecoder {

    /**
     * 按要求的宽高缩小采样解码图片文件，文件不存在时返回null
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        if (!new File(filePath).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Doubles while one more halving keeps both sides at or above the request, e.g. 2000x1500
        // for 400x300 gives 4, decoding about 500x375.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
