/*
 * Small static converters between a string array, a map's keys, a layout's background bitmap and
 * drawables; the methods are independent and share no state.
 */
package com.obnerel.commonsurport.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 类型转换类
 */
public class CovertUtil {
    /**
     * 将字符串数组转换为列表
     *
     * @param sourceArray
     * @return
     */
    public static ArrayList<String> array2ArrayList(String[] sourceArray) {
        ArrayList<String> resultArrayList = new ArrayList<String>();
        // Arrays.asList only wraps the array, and addAll copies its items into a new resizable
        // list that callers can grow.
        resultArrayList.addAll(Arrays.asList(sourceArray));
        return resultArrayList;
    }

    public static ArrayList<String> map2ArrayList(Map<String, String> mapData) {
        ArrayList<String> nameArrList = new ArrayList<String>();
        Set<String> sets = mapData.keySet();
        Iterator<String> keys = sets.iterator();
        while (keys.hasNext()) {
            String keyName = keys.next();
            // Keys that NullUtil.isNull flags are skipped. The order follows the map's own key
            // iteration, which a HashMap does not fix.
            if (!NullUtil.isNull(keyName)) {
                nameArrList.add(keyName);

            }
        }
        return nameArrList;

    }

    /**
     * Drawable转换成Bitmap
     *
     * @param linearLayout
     * @return
     */
    public static Bitmap drawableToBitmap(LinearLayout linearLayout) {
        // The background must be a BitmapDrawable: any other drawable type throws
        // ClassCastException.
        BitmapDrawable bmpDrawable = (BitmapDrawable) linearLayout
                .getBackground();
        return bmpDrawable.getBitmap();
    }

    /**
     * Bitmap 转 Drawable
     *
     * @param bmp
     * @return
     */
    public static Drawable bitmapToDrawable(Bitmap bmp) {
        return new BitmapDrawable(bmp);
    }

}
