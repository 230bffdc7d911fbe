/*
 * Builds an answer sheet for one test. Start ids come from the host activity's intent, then
 * DatabaseAccess supplies 16 sign panels, 8 traffic images and 6 questions. Images become
 * thumbnails spread over row layouts, and questions become text pairs showing the question and its
 * solution. Tapping a thumbnail opens a dialog whose next button walks through the cached bitmaps
 * and solutions. The four lists are filled during onCreateView and read later by the dialog
 * listeners, so they must be loaded before any tap.
 */
package com.driver.license.algeria.Fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.DatabaseAccess;
import com.driver.license.algeria.Gear.MyButton;
import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;

import java.util.ArrayList;

public class Official_Answers_Fragment extends Fragment {


    /**
     * 1-based first ids of this test's panels, traffic items and questions; getInt gives 0 for a
     * missing key.
     */
    int position_pannel;
    int position_traffic;
    int position_questions;
    /**
     * Parallel lists filled in query order. A row is appended only when its query finds it, so
     * index k matches offset k only while every earlier row exists.
     */
    ArrayList pannel_solution = new ArrayList();
    ArrayList pannel_images = new ArrayList();
    ArrayList traffic_solution = new ArrayList();
    ArrayList traffic_images = new ArrayList();
    @Bind(R.id.pannel_images_1)
    LinearLayout pannel_layout_1;
    @Bind(R.id.pannel_images_2)
    LinearLayout pannel_layout_2;
    @Bind(R.id.pannel_images_3)
    LinearLayout pannel_layout_3;
    @Bind(R.id.pannel_images_4)
    LinearLayout pannel_layout_4;
    @Bind(R.id.traffic_layout_1)
    LinearLayout traffic_layout_1;
    @Bind(R.id.traffic_layout_2)
    LinearLayout traffic_layout_2;
    @Bind(R.id.traffic_layout_3)
    LinearLayout traffic_layout_3;
    @Bind(R.id.question_layout)
    LinearLayout question_layout;
    @Bind(R.id.traffic_layout_4)
    LinearLayout traffic_layout_4;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_answers, container, false);
        // Binding must come before the loop, which adds children to the bound layouts.
        ButterKnife.bind(this, view);

        Bundle bundle = getActivity().getIntent().getExtras();

        position_pannel = bundle.getInt("position_pannel");
        position_traffic = bundle.getInt("position_traffic");
        position_questions = bundle.getInt("position_question");


        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());

        // One open connection serves all 30 queries and is closed after the loop.
        databaseAccess.open();

        // A single loop of 16 passes loads a panel on each pass, a traffic item on the first 8 and
        // a question on the first 6.
        for (int i = 0; i < 16; i++) {

            Cursor cursor = databaseAccess.return_pannel(position_pannel + i);
            Bitmap bpm = null;
            String solution = null;
            if (cursor.moveToFirst()) {

                // Panel rows hold the image blob in column 1 and the solution text in column 3.
                byte[] byteArray = cursor.getBlob(1);
                bpm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                solution = cursor.getString(3).toString();
                pannel_solution.add(solution);
                pannel_images.add(bpm);

                // Panels go four per row: offsets 0–3 into the first layout, 4–7 the second, 8–11
                // the third, 12–15 the fourth.
                if (i < 4) {

                    get_pannel_image(bpm, pannel_layout_1, i, solution, "photo");

                } else if (i < 8)

                    get_pannel_image(bpm, pannel_layout_2, i, solution, "photo");

                else if (i < 12) {

                    get_pannel_image(bpm, pannel_layout_3, i, solution, "photo");
                }
                else get_pannel_image(bpm, pannel_layout_4, i, solution, "photo");
            }
            cursor.close();


            if (i < 8) {

                // Traffic rows hold the image in column 2 and the solution in column 12, split 3,
                // 3 and 2 across three layouts.
                Cursor cursor_traffic = databaseAccess.return_traffic(position_traffic + i);

                if (cursor_traffic.moveToFirst()) {

                    byte[] byteArray = cursor_traffic.getBlob(2);
                    solution = cursor_traffic.getString(12);
                    bpm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                    traffic_images.add(bpm);
                    traffic_solution.add(solution);
                    if (i < 3) {

                        get_pannel_image(bpm, traffic_layout_1, i, solution, "traffic");


                    } else if (i < 6) {

                        get_pannel_image(bpm, traffic_layout_2, i, solution, "traffic");


                    } else if (i < 8) {

                        get_pannel_image(bpm, traffic_layout_3, i, solution, "traffic");

                    }


                }
                cursor_traffic.close();


            }
            if (i < 6) {
                // Question rows supply the text from column 1 and the solution from column 22.
                Cursor cursor1_questions = databaseAccess.return_question_2(position_questions + i);
                if (cursor1_questions.moveToFirst()) {
                    String question = cursor1_questions.getString(1);
                    String solution1 = cursor1_questions.getString(22);
                    getquestions(question_layout, i, question, solution1);

                }
                cursor1_questions.close();


            }

        }

        databaseAccess.close();

        return view;
    }


    /**
     * Adds a thumbnail to viewGroup, 100×100 for "photo" and 140×100 otherwise, and returns it.
     * Its click listener opens a dialog with the image and solution, an ok button that cancels it
     * and a next button that steps forward.
     */
    public ImageView get_pannel_image(final Bitmap bitmap, final LinearLayout viewGroup, final int position, final String solution, final String type) {
        ImageView imageview = new ImageView(getActivity());
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageview.setLayoutParams(buttonLayoutParams);
        Log.e("position",""+position);
        imageview.setImageBitmap(bitmap);
        if (type.equals("photo")) {

            imageview.getLayoutParams().height = 100;
            imageview.getLayoutParams().width = 100;
        }else {

            imageview.getLayoutParams().height = 100;
            imageview.getLayoutParams().width = 140;
        }


        imageview.setClickable(true);
        imageview.performClick();
        viewGroup.addView(imageview);
        imageview.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Log.e("clicked", "clicked");
                final Dialog dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.custom_dialog);
                dialog.setTitle("photo" + position);
                final ImageView imageView = dialog.findViewById(R.id.dialog_img);
                imageView.setImageBitmap(bitmap);
                final MyTextView textView = dialog.findViewById(R.id.dialog_text);
                textView.setText(solution);
                final MyButton next = dialog.findViewById(R.id.dialog_next);
                MyButton ok = dialog.findViewById(R.id.dialog_ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.cancel();
                    }
                });
                // Offset 15 is the last panel, so next starts disabled when that panel is tapped.
                if (position == 15) {
                    next.setEnabled(false);
                }
                next.setOnClickListener(new View.OnClickListener() {
                    // j and d start at the tapped item's absolute id and persist across presses
                    // within one dialog.
                    int j = position + position_pannel;
                    int d = position + position_traffic;
                    @Override
                    public void onClick(View v) {

                        if (type.equals("photo")) {

                            // The check runs before the increment. For example, tapping offset 14:
                            // the first press shows offset 15, and the second press disables next
                            // and shows 15 again.
                            if (j == position_pannel + 15) {
                                next.setEnabled(false);

                            }
                            if (j != position_pannel + 15 && j != position_pannel - 1) {
                                next.setEnabled(true);

                            }

                            if (j < position_pannel + 15)
                                j++;
                            Log.e("position", "" + position_pannel);
                            Log.e("position j", "" + j);

                            // The absolute id minus the start id gives the index into the cached
                            // lists.
                            if (j < (position_pannel + 16) && j > (position_pannel - 1)) {
                                imageView.setImageBitmap((Bitmap) pannel_images.get(j - position_pannel));
                                textView.setText(pannel_solution.get(j - position_pannel)+"");

                            }

                        }else   {

                            // Traffic follows the same steps over 8 items, with offset 7 as the
                            // last.
                            if (d == position_traffic + 7) {
                                next.setEnabled(false);

                            }
                            if (d != position_traffic + 7 && d != position_traffic - 1) {
                                next.setEnabled(true);

                            }

                            if (d < position_traffic + 7)
                                d++;
                            Log.e("position", "" + position_traffic);
                            Log.e("position j", "" + j);

                            if (d < (position_traffic + 8) && d > (position_traffic - 1)) {
                                imageView.setImageBitmap((Bitmap) traffic_images.get(d - position_traffic));
                                textView.setText(traffic_solution.get(d - position_traffic)+"");

                            }

                        }
                    }
                });

                dialog.show();
            }


        });


        return imageview;

    }

    /**
     * setTextAlignment needs API 17, the level this annotation names. Two full-width, centred
     * texts are added: the question on red, then the answer on green, sharing one params object
     * with a 10 px top margin.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void getquestions(LinearLayout viewgroupe, int i, String question, String solution) {
        MyTextView textView1 = new MyTextView(getActivity());
        LinearLayout.LayoutParams buttonLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams1.setMargins(0, 10, 0, 0);
        textView1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView1.setLayoutParams(buttonLayoutParams1);
        textView1.setText(question);
        textView1.setBackgroundResource(R.color.Red);


        MyTextView textView = new MyTextView(getActivity());
        textView.setLayoutParams(buttonLayoutParams1);
        textView.setText(solution);
        textView.setBackgroundResource(R.color.green);

        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        viewgroupe.addView(textView1);
        viewgroupe.addView(textView);
    }


}
