/*
 * Runs read queries against the quiz database through one shared instance. getInstance creates it
 * once, open fetches a readable database, the query methods return cursors over the circulation,
 * panneau and questions tables, and close releases the handle. Every query uses the database
 * field, so open must run first. The two random-sign methods keep drawing panneau rows until one
 * has the given sign's type but a different id and p_name_ar.
 */
package com.driver.license.algeria.Gear;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Random;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper ;
    private SQLiteDatabase database ;
    private  static DatabaseAccess  instance;



    /**
     * The instance keeps the helper built from the first caller's context; contexts passed on
     * later calls are ignored.
     */
    public static DatabaseAccess getInstance(Context context){
        if( instance== null){
            instance = new  DatabaseAccess(context);
        }


        return instance ;

    }


    private  DatabaseAccess(Context context){
        this.openHelper = new DataBaseOpenhelper(context);


    }


    public void  open(){
        // Every query below reads this handle; until open runs, database is null.
        this.database = openHelper.getReadableDatabase();}
    public void  close() {
        if(database != null){
        database.close();}
    }


    /**
     * The selection concatenates the int id, so it holds only digits; the caller owns the returned
     * cursor and must close it.
     */
    public Cursor return_traffic(int i) {
       Cursor cursor = database.query("circulation",new String[] {"_id" ,"type","image","yellow" ,"red","blue","green","white","man","truck","cycle","yes","answer","question_ar","question_fr"}," _id"+"="+i,null,null,null,null);

        return cursor;
    }
    public Cursor return_pannel(int i) {
        Cursor cursor = database.query("panneau",new String[] {"_id" ,"p_image","p_type","p_name_ar","p_name_fr"}," _id"+"="+i,null,null,null,null);

        return cursor;
    }


    // Picks a random sign of the same type as the given one, with another id and another name
    public Cursor return_pannel2(Cursor cursor) {
        Random random = new Random();
        // Result columns differ from return_pannel's: here index 1 is p_type and 3 is p_name_ar,
        // while the given cursor is read at 0, 2 and 3 as _id, p_type and p_name_ar, which matches
        // return_pannel's layout.
        String[] columbs = { "_id", "p_type", "p_name_fr", "p_name_ar" };
        // These start as placeholders rather than the first draw's values, so the loop draws again
        // at least once unless the given type is a single space.
        String type = " ";
        String check = "";
        // nextInt(350) yields 0 to 349, so ids run from 1 to 350.
        int  id=random.nextInt(350)+1;
        Cursor result=database.query("panneau", columbs, "_id" + "=" + id, null, null, null, null);

        // If the given cursor is empty, the first draw is returned unchecked.
        if (cursor.moveToFirst()) {

            // Accepts only a candidate with the same p_type, a different id and a different
            // p_name_ar; for given sign 12 of type A, drawing 12 again is rejected, as is any
            // type-B sign or any sign sharing 12's name.
            while (!(type.equals(cursor.getString(2))) || (id == cursor.getInt(0)) || (check.equals(cursor.getString(3))))
            {
                id=random.nextInt(350)+1;
                // Each rejected cursor is closed before the next query, so only the returned one
                // is left open for the caller to close.
                result.close();
                result=database.query("panneau", columbs, "_id" + "=" + id, null, null, null, null);


                // An id with no row leaves type and check at their previous values.
                if (result.moveToFirst())
                {
                    type= result.getString(1);
                     check = result.getString(3);}

            }
            return result ;
        }



        return result;
    }

    /**
     * Works like return_pannel2, but the candidate's p_name_ar must also differ from mystring.
     */
    public Cursor return_pannel3(Cursor cursor , String mystring) {
        Random random = new Random();
        String[] columbs = { "_id", "p_type", "p_name_fr", "p_name_ar" };
        String type = " ";
        String check = "";
        int  id=random.nextInt(350)+1;
        Cursor result=database.query("panneau", columbs, "_id" + "=" + id, null, null, null, null);

        if (cursor.moveToFirst()) {

            while (!(type.equals(cursor.getString(2))) || (id == cursor.getInt(0)) || (check.equals(cursor.getString(3)))|| (check.equals(mystring)))
            {
                id=random.nextInt(350)+1;
                result.close();
                result=database.query("panneau", columbs, "_id" + "=" + id, null, null, null, null);


                if (result.moveToFirst())
                {
                    type= result.getString(1);
                     check = result.getString(3);}

            }
            return result ;
        }



        return result;
    }




    public Cursor return_question(int i) {
        Cursor cursor=database.query("questions",new String[] {"_id" ,"question","pos_1","tor_1","pos_2","tor_2","pos_3","tor_3","pos_4","tor_4","pos_5","tor_5","pos_6","tor_6","pos_7","tor_7","pos_8","tor_8","pos_9","tor_9","pos_10","tor_10"}," _id"+"="+i,null,null,null,null);

        return cursor;
    }

    /**
     * Same row as return_question plus the solution column at index 22.
     */
    public Cursor return_question_2(int i) {
        Cursor cursor=database.query("questions",new String[] {"_id" ,"question","pos_1","tor_1","pos_2","tor_2","pos_3","tor_3","pos_4","tor_4","pos_5","tor_5","pos_6","tor_6","pos_7","tor_7","pos_8","tor_8","pos_9","tor_9","pos_10","tor_10","solution"},"_id"+"="+i,null,null,null,null);

        return cursor;
    }



}
