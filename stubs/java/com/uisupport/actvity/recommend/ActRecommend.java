// Stand-in for the app-promotion library's recommend screen: a plain screen that says what it is.
package com.uisupport.actvity.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ActRecommend extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("应用推荐（占位界面）");
        setContentView(textView);
    }
}
