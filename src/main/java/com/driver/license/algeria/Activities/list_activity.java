/*
 * Shows the list of tests for one exam type, taken from the intent extra "exam type", with a
 * rating per row. onCreate reads twenty per-test scores from the "pannel_score" preferences, saves
 * their average under a summary key and passes the scores with the titles in R.array.tests to
 * myarrayadapter. A tap opens Study_Activity or Quiz_Activity with start offsets derived from the
 * row index. Rows from index 14 on stay locked behind a store-review prompt until the "review"
 * preference is true.
 */
package com.driver.license.algeria.Activities;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.driver.license.algeria.Gear.myarrayadapter;
import com.driver.license.algeria.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class list_activity extends ListActivity {

    /**
     * Cached review flag. Each tap reloads it from preferences, and the value it already holds is
     * the default, so it starts out false.
     */
    private boolean ifreview;
    private FirebaseAnalytics mFirebaseAnalytics;
    protected void onListItemClick(ListView l, View v, int position,
                                   long id) {
        SharedPreferences pref = getSharedPreferences("review", Context.MODE_PRIVATE);
        ifreview = pref.getBoolean("review", ifreview);
        // Rows from index 14 on are gated. While ifreview is false, a tap shows the review prompt
        // instead of opening the test. The field is refreshed from the "review" preference first.
        if (position >= 14 && !ifreview) {



            // The positive button stores true before leaving for the store, so every later tap on
            // a gated row passes the check.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.review_title)
                    .setMessage(R.string.review)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final SharedPreferences pref = getSharedPreferences("review", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("review", true);
                            // commit writes synchronously, so the flag is saved before the store
                            // activity takes the foreground.
                            editor.commit();
                            Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining keeps the flag false, so the next tap on a gated row shows
                            // the prompt again.
                            ifreview = false;
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        } else {

            // The extras and the "exam type" key must be present; a null bundle or a missing key
            // throws NullPointerException in the equals calls below.
            Bundle bundle = getIntent().getExtras();


            if (bundle.get("exam type").equals("study")) {
                Intent activity = new Intent(this, Study_Activity.class);
                // Each row spans 16 panel items, 8 traffic items and 6 questions, with 1-based
                // ids. For example, row 2 starts at panel 33, traffic 17 and question 13.
                activity.putExtra("position_pannel", position * 16 + 1);
                activity.putExtra("position_traffic", position * 8 + 1);
                activity.putExtra("position_question", position * 6 + 1);

                startActivity(activity);
            } else if (bundle.get("exam type").equals("sings")) {


                Intent activity = new Intent(this, Quiz_Activity.class);
                activity.putExtra("quiz type", "sings");
                activity.putExtra("quiz type", "sings");
                activity.putExtra("list_position", position);
                // Sign quizzes begin at the row's first panel id, so row 3 starts at 49.
                activity.putExtra("position", position * 16 + 1);
                activity.putExtra("untill score", 1);
                startActivity(activity);

            } else if (bundle.get("exam type").equals("traffic")) {


                Intent activity = new Intent(this, Quiz_Activity.class);
                activity.putExtra("quiz type", "traffic");
                activity.putExtra("list_position", position);
                activity.putExtra("position", position * 8 + 1);
                activity.putExtra("untill score", 1);
                startActivity(activity);

            } else {


                Intent activity = new Intent(this, Quiz_Activity.class);
                activity.putExtra("quiz type", "questions");
                activity.putExtra("position", position * 6 + 1);
                activity.putExtra("list_position", position);
                activity.putExtra("untill score", 1);
                startActivity(activity);

            }

        }
        // The base handler runs after both the gated path and the launch path.
        super.onListItemClick(l, v, position, id);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ArrayList<Float> rating = new ArrayList<>();

        // A single preferences file holds both the per-test keys such as "Traffic_5" and the
        // per-type averages such as "Traffic".
        SharedPreferences pref = getSharedPreferences("pannel_score",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        Bundle bundle = getIntent().getExtras();


        Float sum = 0f;

        if (bundle.get("exam type").equals("sings")) {

            // Reads the keys "Sings_1" to "Sings_20", and a missing key counts as 0. On the
            // twentieth pass the mean is stored: scores of 15, 10 and 5 with seventeen zeros give
            // 30 / 20 = 1.5.
            for (int i = 1; i <= 20; i++) {

                rating.add(pref.getFloat("Sings"+"_"+ i, 0f));
                sum = sum + rating.get(i - 1);

                if (i == 20){
                    editor.putFloat("Sings",sum/20);
                    editor.commit();

                }

            }

        } else if (bundle.get("exam type").equals("traffic")) {
            // Same pass over "Traffic_1" to "Traffic_20", storing the mean under "Traffic".
            for (int i = 1; i <= 20; i++) {

                rating.add(pref.getFloat("Traffic"+"_"+ i, 0f));
                sum = sum + rating.get(i - 1);

                if (i == 20){
                    editor.putFloat("Traffic",sum/20);
                    editor.commit();

                }

            }

        } else {
            // Every other exam type reads and averages the "Question_" keys.
            for (int i = 1; i <= 20; i++) {

                rating.add(pref.getFloat("Question"+"_"+ i, 0f));
                sum = sum + rating.get(i - 1);

                if (i == 20){
                    editor.putFloat("Question",sum/20);
                    editor.commit();

                }

            }

        }
        // The adapter takes an array, so the twenty scores are copied in order, and row i is
        // paired with arry[i].
        arry = new Float[rating.size()];
        arry = rating.toArray(arry);

        String[] values = getResources().getStringArray(R.array.tests);
        Log.e("evaluate",""+pref.getAll());
        myarrayadapter<String> adapter = new myarrayadapter<String>(
                this, values, arry);

        setListAdapter(adapter);
    }

   /**
    * Scores handed to the adapter, filled in onCreate.
    */
   private Float[] arry;


}
