package com.obnerel.android.core.base;

import android.app.Activity;

/**
 * 核心库界面的基类<br/>
 */
public class AndroidActivity extends Activity {
}
