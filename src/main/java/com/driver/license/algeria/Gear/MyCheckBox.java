package com.driver.license.algeria.Gear;

import android.content.Context;
import android.widget.CheckBox;

/**
 * The app's check box, made by new MyCheckBox(context).
 */
public class MyCheckBox extends CheckBox {

    public MyCheckBox(Context context) {
        super(context);
    }
}
