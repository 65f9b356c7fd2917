/*
 * Hides the soft keyboard for the window the given view belongs to, using the view's window token
 * and no flags.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关的辅助类
 */
public class SystemUitl {

    /**
     * 隐藏输入法
     */
    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
