package com.driver.license.algeria.Gear;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, made by layouts and by new MyTextView(context).
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
