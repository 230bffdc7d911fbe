/*
 * Builds the home screen: it inflates the layout, binds its views, averages three stored category
 * scores into the rating bar and picks a message from that rating. Each of the three buttons gets
 * a listener. One opens the exam chooser, one opens the study list, and one asks in a dialog
 * whether to open the store page of a French-language version. All wiring happens inside
 * onCreateView, so the views must be bound before any later step touches them.
 */
package com.driver.license.algeria.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.driver.license.algeria.Activities.Exam_or_Study;
import com.driver.license.algeria.Activities.list_activity;
import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;

public class main_fragment extends Fragment {

    @Bind(R.id.exam_img)
    ImageView Exam;
    @Bind(R.id.study_img)
    ImageView Study;
    @Bind(R.id.main_rb)
    RatingBar main_ratingbar;
    @Bind(R.id.main_tv)
    MyTextView textView;
    @Bind(R.id.language_button)
    Button language;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //hna ti bind les layout m3a butterknife
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Fills the @Bind fields from the inflated view; every later line uses those fields, so
        // this call must come first.
        ButterKnife.bind(this, view);

        // The scores are read from the "pannel_score" file.
        SharedPreferences sharedPreferences_pannel = getActivity().getSharedPreferences("pannel_score", Context.MODE_PRIVATE);

        // Each key defaults to 0 when it is absent, so an unplayed category pulls the average
        // down. For example, 4, 3 and 2 give 3.0. Keys must match the writer's spelling exactly,
        // including "Question" and "Sings".
        Float average_rating = (sharedPreferences_pannel.getFloat("Question", 0) + sharedPreferences_pannel.getFloat("Traffic", 0) + sharedPreferences_pannel.getFloat("Sings", 0)) / 3;


        Log.e("ana", "" + sharedPreferences_pannel.getAll());
        main_ratingbar.setRating(average_rating);

        //ch7al afssa fraja ?
        if (main_ratingbar.getRating() <= 1) {
            textView.setText("غير ماكان لاه تعقب ");
        } else if (main_ratingbar.getRating() <= 2) {
            textView.setText("مزالك ضعيف جدا ماتديش الكود هكدا");
        } else if (main_ratingbar.getRating() <= 3) {
            textView.setText("ممكن تدي البارمي هك ");
        } else if (main_ratingbar.getRating() <= 4) {
            textView.setText("روح تعقب تدي انشاء الله");
        }

        //kif a5'ssk tfar9 bin le exam w li dirassa
        Exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exam_or_Study receives the extra "fragment_type" set to "exams". The study path
                // below uses the different key "exam type", so each receiving activity must read
                // its own key.
                Intent i = new Intent(getActivity(), Exam_or_Study.class);
                i.putExtra("fragment_type", "exams");
                startActivity(i);
            }
        });
        Study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), list_activity.class);
                i.putExtra("exam type", "study");
                startActivity(i);
            }
        });
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle("Version Française")
                        .setMessage("Voulez vous telecharger la version française?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String appPackageName = "com.example.dev.learnthecodeoftheroadfr";
                                // Builds a view intent for the store web page of the given package
                                // name.
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // These flags open the store screen as a separate document task
                                // that is not kept in the back history.
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    // If no activity accepts the flagged intent, the same address
                                    // is retried as a plain view intent without the extra flags.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // Nothing is done here; the dialog closes by itself when either button
                            // is pressed.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        return view;
    }
}
