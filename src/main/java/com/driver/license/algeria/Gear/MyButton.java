package com.driver.license.algeria.Gear;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, made by layouts and by new MyButton(context).
 */
public class MyButton extends Button {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
