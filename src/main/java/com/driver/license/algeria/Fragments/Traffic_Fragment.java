/*
 * Runs one question of a traffic-scenario quiz. It reads the database row for the position in its
 * arguments, shows the picture and question, and builds answer controls from the row's type: type
 * 1 gets a labelled spinner per filled participant column, type 3 a single spinner, and other
 * types two answer buttons. check_solution or the buttons call show_true_toast, which scores a
 * correct answer and moves on by itself. next_fragment passes position, score, count and list
 * position to a new Traffic_Fragment, or to Score_Fragment once the count reaches 8. Viewing the
 * solution arms an interstitial ad that the next button shows.
 */
package com.driver.license.algeria.Fragments;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.DatabaseAccess;
import com.driver.license.algeria.Gear.MyButton;
import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import tyrantgit.explosionfield.ExplosionField;

public class Traffic_Fragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Database row index of this question, read from the arguments and shown in the number view;
     * the next question gets position + 1.
     */
    int position;
    /**
     * Text from column 12 of the row: the expected choice for type 3, and the text that
     * show_solution reveals.
     */
    String solution_text;
    /**
     * Answer given with the two buttons: 1 for True_btn and 0 for False_btn, compared with the
     * row's column 11.
     */
    int True_or_False;
    /**
     * Question type from column 1. It selects the controls built in inject_views, the check in
     * check_solution, and whether show_solution explodes the validate button.
     */
    int type;
    /**
     * Running count of correct answers. It is carried in from the arguments, raised once per
     * correct answer and passed on.
     */
    int score;
    /**
     * How many questions came before in this run; next_fragment moves to the score screen once
     * this is at least 8, otherwise passes it on plus one. Example: a fragment given 7 creates the
     * next one with 8, and that one ends the run when it moves on.
     */
    int untill_score;
    /**
     * Passed unchanged to the next fragment or to the score screen.
     */
    int list_positon;

    /**
     * For type 1, the expected answer strings, one per built spinner, in the order the rows were
     * built (column order 3 to 10).
     */
    ArrayList solution_array = new ArrayList();
    /**
     * Column numbers (3 to 10) of the participants that got a spinner, kept parallel to
     * solution_array; check_spinner walks this list to find the matching spinners.
     */
    ArrayList selected_cars = new ArrayList();
    /**
     * Selected spinner texts that check_spinner collects in the same order, so equals against
     * solution_array compares position by position.
     */
    ArrayList my_answer = new ArrayList();
    /**
     * Spinners for type 1 questions, one per participant column; only those whose column is
     * non-null are ever assigned.
     */
    Spinner yellow;
    Spinner red;
    Spinner blue;
    Spinner green;
    Spinner white;
    Spinner men;
    Spinner truck;
    Spinner cycle;
    /**
     * The single spinner used by type 3 questions.
     */
    Spinner type2spinner;
    /**
     * Answer buttons built for types other than 1 and 3.
     */
    MyButton True_btn;
    MyButton False_btn;
    @Bind(R.id.number) TextView number;
    @Bind(R.id.traffic_image_view)ImageView image;
    @Bind(R.id.next_btn) MyButton next_btn;
    @Bind(R.id.solution_btn)MyButton solution_btn;
    @Bind(R.id.validate_btn)MyButton validate_btn;
    @Bind(R.id.spinners_layout) LinearLayout spinners_layout;
    @Bind(R.id.question_txt)MyTextView question_text;
    /**
     * Set to 1 once the solution has been viewed; the next button then shows the interstitial.
     */
    int show_ad=0;
    InterstitialAd mInterstitialAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_traffic,container,false);
        ButterKnife.bind(this,view);

        Bundle bundle=getArguments();
         // Bundle.getInt returns 0 for a missing key. These keys match the ones next_fragment
         // writes, including the space in "untill score".
         position =bundle.getInt("position");
         score =bundle.getInt("score");
         untill_score =bundle.getInt("untill score");
         list_positon =bundle.getInt("list_position");

        // Short sound for each new question; the player's completion listener below releases it.
        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.bounce);
        Log.e("Score", "" + score);
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The first ad is requested here, and the listener below requests a fresh one after each
        // close so a later show has one loaded.
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);

        DatabaseAccess databaseAccess=DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        // Columns read from this row: 1 type, 2 image bytes, 3 to 10 per-participant answers, 11
        // the correct button, 12 solution text, 13 question text.
        Cursor cursor=databaseAccess.return_traffic(position);
        // With no row, no controls are built and type stays 0.
        if (cursor.moveToFirst()) {
                number.setText(""+position);
                solution_text=cursor.getString(12);

            // The image is stored as encoded bytes and decoded straight into a Bitmap.
            byte [] encodeByte= cursor.getBlob(2);
            Bitmap bpm=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            image.setImageBitmap(bpm);

            type=cursor.getInt(1);
                question_text.setText(cursor.getString(13).toString());

            Log.e("type",""+type );
            if (type==1)
            {
                // Walks columns 3 to 10 inclusive. A null column means that participant is absent,
                // so only filled columns get a spinner row. Example: with 3 and 5 filled, two rows
                // are built, yellow then blue.
                for(int m=3;m<=10;m++)
                {

                    if (cursor.getString(m)!=null)
                    {
                        inject_views(type,m,cursor);
                    }
                }
            }else

            {

                // car_id is used only for type 1, so 0 is passed.
                inject_views(type,0,cursor);
            }
        }

        // Closing here works because inject_views reads every column it needs, including column
        // 11, while it runs.
        cursor.close();
        databaseAccess.close();



        validate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_solution(type);
                // Disabling blocks a second check, which for type 1 would append the selections to
                // my_answer again so it could never match.
                validate_btn.setEnabled(false);
                validate_btn.setVisibility(View.INVISIBLE);
            }
        });


        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next_fragment();
                // Disabled so a double tap cannot queue two fragment replacements.
                next_btn.setEnabled(false);
                if (show_ad==1)
                {
                    mInterstitialAd.show();
                }
            }
        });

        solution_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show_ad is armed only here, so only questions whose solution was viewed show an
                // ad when moving on.
                show_solution(type);
                show_ad=1;
            }
        });

        return  view;
    }

    /**
     * Adds one horizontal row to spinners_layout and fills it, or spinners_layout itself, with the
     * answer controls for the given type. For type 1 it is called once per filled participant
     * column, with car_id as that column number; for other types it is called once with car_id 0.
     */
    public void inject_views(int type, final int car_id, final Cursor cursor)
    {

        ViewGroup spinnersParent =spinners_layout;
        //First we generate a new horizontal row layout
        LinearLayout ll = new LinearLayout(getActivity());
        //Width MATCH_PARENT, height WRAP_CONTENT
        ll.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,5,0,0);

        ll.setLayoutParams(layoutParams);

        //Injecting it inside our layout

        spinnersParent.addView(ll);
        ViewGroup parent =ll;

        final Spinner spinner = new Spinner(getActivity());
        MyTextView textView=new MyTextView(getActivity());

        LinearLayout.LayoutParams LLparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(LLparams);


                if (type==1)
                {
                    // The label goes in first, so the row reads label then spinner.
                    parent.addView(textView);
                    // Each case gives the spinner a fixed id and label, appends that column's
                    // expected answer and the column number in the same order, and keeps the
                    // spinner in that participant's field for check_spinner.
                    switch (car_id)
                    {
                        case 3:
                            spinner.setId(R.id.yellow_car);

                            textView.setText("السيارة الصفراء");
                            solution_array.add(cursor.getString(3));
                            selected_cars.add(car_id);
                            yellow=spinner;
                            break;
                        case 4:
                            spinner.setId(R.id.red_car);
                            textView.setText("السيارة الحمراء");
                            solution_array.add(cursor.getString(4));
                            selected_cars.add(car_id);
                            red=spinner;
                            break;
                        case 5:
                            spinner.setId(R.id.blue_car);
                            textView.setText("السيارة الزرقاء");
                            solution_array.add(cursor.getString(5));
                            selected_cars.add(car_id);
                            blue=spinner;
                            break;
                        case 6:
                            spinner.setId(R.id.green_car);
                            textView.setText("السيارة الخضراء");
                            solution_array.add(cursor.getString(6));
                            selected_cars.add(car_id);
                            green=spinner;
                            break;
                        case 7:
                            spinner.setId(R.id.white_car);
                            textView.setText("السيارة البيضاء");
                            solution_array.add(cursor.getString(7));
                            selected_cars.add(car_id);
                            white=spinner;
                            break;
                        case 8:
                            spinner.setId(R.id.men);
                            textView.setText("الراجل");
                            solution_array.add(cursor.getString(8));
                            selected_cars.add(car_id);
                            men=spinner;
                            break;
                        case 9:
                            spinner.setId(R.id.truck);
                            textView.setText("الشاحنة");
                            solution_array.add(cursor.getString(9));
                            selected_cars.add(car_id);
                            truck=spinner;
                            break;

                        case 10:
                            spinner.setId(R.id.cycle);
                            textView.setText("الدراجة");
                            solution_array.add(cursor.getString(10));
                            selected_cars.add(car_id);
                            cycle=spinner;
                            break;
                    }

                }
        // This layout is set for every type, though only types 1 and 3 add the spinner to a
        // layout.
        spinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        if (type==1)
        {
        // Type 1 choices come from the choises array; the selected item's text is later compared
        // with the column's answer.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.choises, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(adapter);

            parent.addView(spinner);
        }

        else if(type==3)
        {
            // Type 3 uses the choises2 array and puts the spinner directly in spinners_layout
            // rather than in the new row.
            final ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(getActivity(), R.array.choises2, android.R.layout.simple_spinner_item);
            adapter2.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            spinner.setAdapter(adapter2);
            type2spinner=spinner;
            spinnersParent.addView(spinner);
        }

        else
        {
            // The row's yes column tells which button is right: 1 for True_btn, 0 for False_btn.
            final int yes = cursor.getInt(11);
            // Both buttons fill the available space; True_btn goes into spinners_layout and
            // False_btn into the new row.
            True_btn =new MyButton(getActivity());
            True_btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            False_btn =new MyButton(getActivity());
            spinnersParent.addView(True_btn);
            False_btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            // Type 2 and the remaining button types get different caption pairs.
            if (type==2)
            {
                True_btn.setText("نعم");
                False_btn.setText("لا");

            }
            else
            {
                True_btn.setText("السيارة الصاعدة");
                False_btn.setText("السيارة النازلة");

            }
            parent.addView(False_btn);

            True_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The buttons answer at once, without the validate button; both are disabled
                    // after the first tap so only one answer counts.
                    True_or_False=1;
                    show_true_toast(True_or_False==yes);
                    True_btn.setEnabled(false);
                    False_btn.setEnabled(false);

                }
            });



            // The buttons answer directly, so validate is hidden and takes no space.
            validate_btn.setEnabled(false);
            validate_btn.setVisibility(View.GONE);

            False_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    True_or_False=0;
                    show_true_toast(True_or_False==yes);
                    True_btn.setEnabled(false);
                    False_btn.setEnabled(false);

                }
            });
        }

        // Every spinner reports to this fragment, including ones never added to a layout, but the
        // callbacks are empty; selections are read only when checking.
        spinner.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Reads the current selection of each spinner in selected_cars order and appends its text to
     * my_answer. The index runs from 1 to size and reads i - 1, so each entry is visited once. It
     * is called only from check_solution.
     */
    public void check_spinner()
    {
        for (int i =1;i<=selected_cars.size();i++)
        {
            Log.e("cars",""+selected_cars.size());
            int car=(int) this.selected_cars.get(i-1);
            switch (car)
            {
                case 3:

                    my_answer.add(yellow.getSelectedItem().toString());
                    break;
                case 4:

                    my_answer.add(red.getSelectedItem().toString());
                    break;

                case 5:

                    my_answer.add(blue.getSelectedItem().toString());
                    break;
                case 6:

                    my_answer.add(green.getSelectedItem().toString());
                    break;
                case 7:

                    my_answer.add(white.getSelectedItem().toString());
                    break;
                case 8:

                    my_answer.add(men.getSelectedItem().toString());
                    break;
                case 9:

                   my_answer.add(truck.getSelectedItem().toString());
                    break;

                case 10:

                    my_answer.add(cycle.getSelectedItem().toString());
                    break;


            }
        }
    }

    /**
     * Shows a centred custom toast and plays a sound for the result. A correct answer also adds
     * one to score, disables the next button and moves to the next question after 500 ms; after a
     * wrong answer the user must press next.
     */
    public void show_true_toast (Boolean torf)
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();


        if (torf)
        {

            final MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.correct);
            View truetoast =inflater.inflate(R.layout.true_toast,
                    getActivity().findViewById(R.id.true_toast));

            final Toast true_toast=new Toast(getActivity());
            true_toast.setDuration(Toast.LENGTH_SHORT);

            true_toast.setGravity(Gravity.CENTER, 0 , 0);

            true_toast.setView(truetoast);

            true_toast.show();

            // score is raised here, before next_fragment reads it 500 ms later.
            score++;
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);

            // Cancelled after 150 ms so the toast only flashes.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    true_toast.cancel();
                }

            }, 150);

            // Stops a manual next from racing the automatic advance below.
            next_btn.setEnabled(false);
            Handler handler2 = new Handler();

            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Back may have closed this screen in the meantime.
                    if (isAdded()) {
                        next_fragment();
                    }

                }
            },500);
        }

        else
        {

            final MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.wrong);
            View falsetoast =inflater.inflate(R.layout.false_toast,
                    getActivity().findViewById(R.id.falsetoast));

            final Toast false_toast=new Toast(getActivity());
            false_toast.setDuration(Toast.LENGTH_SHORT);

            false_toast.setGravity(Gravity.CENTER, 0 , 0);

            false_toast.setView(falsetoast);

            false_toast.show();

            // Same 150 ms flash as for a correct answer; no score change and no automatic advance.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    false_toast.cancel();
                }

            }, 150);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);

        }

    }

    /**
     * Grades type 1 and type 3 questions. Button types are graded in their own click listeners, so
     * for other types this does nothing.
     */
    public void check_solution(int type)
    {
        if (type==1)
        {
            // Type 1 is correct only when every selection equals its expected answer at the same
            // position. Example: expected [A, B] and selected [A, C] gives false.
            check_spinner();
            Log.e("my_cars",""+my_answer);
            Log.e("solution_cars",""+solution_array);
            show_true_toast(my_answer.equals(solution_array));
        }

        else if (type==3)
        {
            Log.e("solution",""+solution_text);
            Log.e("solution2",""+type2spinner.getSelectedItem().toString());
            // Type 3 compares the selected item's text exactly with the solution text.
            show_true_toast(type2spinner.getSelectedItem().toString().equals(solution_text.toString()));
        }


    }

    /**
     * Replaces this fragment in main_container after a 300 ms delay, with either Score_Fragment or
     * the next Traffic_Fragment.
     */
    public void next_fragment()
    {


        // At 8 the run ends, and the score screen receives the score, the list position, the
        // source name and a maximum of 8.
        if (untill_score >= 8)
        {

        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment score_frag=new Score_Fragment();
            Bundle bundle=new Bundle();
            bundle.putInt("score",score);
            bundle.putInt("list_position",list_positon);
            bundle.putString("fragment", "traffic");
            bundle.putInt("maximum points",8);

            Log.e("evaluate untill_score", "" + untill_score);
            Log.e("evaluate score",""+score);

            score_frag.setArguments(bundle);


            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // commitAllowingStateLoss lets the delayed commit go through even if the
                    // activity saved its state during the delay.
                    transaction.replace(R.id.main_container, score_frag, "score").commitAllowingStateLoss();

                }
            }, 300);

            return;
        }
        // The next question gets the next database position, the count plus one, and the score
        // including any point just added.
        Fragment traffic =new Traffic_Fragment();
        Bundle bundle =new Bundle();
        bundle.putInt("position",position+1);
        bundle.putInt("untill score", untill_score +1);
        bundle.putInt("score",score);
        bundle.putInt("list_position",list_positon);

        Log.e("evaluate untill_score", "" + untill_score);
        Log.e("evaluate score",""+score);

        traffic.setArguments(bundle);

        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Entry and exit animations apply only to the swap from question to question.
        transaction.setCustomAnimations(R.anim.bounce,R.anim.fade_out);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                transaction.replace(R.id.main_container, traffic).commitAllowingStateLoss();
            }
        }, 300);

    }

    /**
     * Explodes the answer area and the solution button, then after one second hides them and
     * appends the solution text to validate_layout.
     */
    public void show_solution(int type) {
        ExplosionField explosionField = new ExplosionField(getContext());
        // Types 2 and 5 are skipped; inject_views has already hidden the validate button for
        // button types.
        if (type!=2&&type!=5)
        {
            explosionField.explode(validate_btn);
            validate_btn.setVisibility(View.GONE);
        }
        explosionField.explode(spinners_layout);
        explosionField.explode(solution_btn);

        // Found through the activity's views rather than this fragment's own view.
        final LinearLayout validatelayout = getActivity().findViewById(R.id.validate_layout);

        final MyTextView textView = new MyTextView(getActivity());
        textView.setText(solution_text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 40, 0, 60);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        textView.setTextSize(15);

        // The one-second delay lets the explosion run before the views are removed from the
        // layout.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                spinners_layout.setVisibility(View.GONE);
                solution_btn.setVisibility(View.GONE);
                validatelayout.addView(textView);
            }
        }, 1000);
        }

    /**
     * Loads a default ad request into mInterstitialAd; called at creation and after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
