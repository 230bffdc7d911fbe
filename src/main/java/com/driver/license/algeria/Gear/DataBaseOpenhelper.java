/*
 * Opens the SQLite database code.db at version 1 through SQLiteAssetHelper, which supplies it from
 * the app's packaged assets.
 */
package com.driver.license.algeria.Gear;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBaseOpenhelper extends SQLiteAssetHelper {



    public  static  String DATABASE_NAME="code.db";

    public  static final int   DATABBASE_VERSION= 1;



    public  DataBaseOpenhelper(Context context)
    {

        super(context, DATABASE_NAME, null, DATABBASE_VERSION);
    }



}
