package com.driver.license.algeria.Gear;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The app's check box, made by layouts and by new MyCheckBox(context).
 */
public class MyCheckBox extends CheckBox {

    public MyCheckBox(Context context) {
        super(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
