/*
 * Shows one multiple-choice question, checks the user's answer and moves the quiz forward.
 * onCreateView reads the quiz counters from the arguments Bundle and loads the question row for
 * position. Through get_from_cursor and add_checkbox it builds one check box per answer, filling
 * Button_selected and Solution in the same order. The validate button runs true_or_false, which
 * builds possibilities from the boxes and adds a point when it matches Solution; the solution
 * button colours the boxes from Solution. The next button calls launch_next, which hands the same
 * Bundle to another Question_Fragment or, once untill_score reaches 6, to Score_Fragment.
 */
package com.driver.license.algeria.Fragments;

import android.database.Cursor;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.DatabaseAccess;
import com.driver.license.algeria.Gear.MyButton;
import com.driver.license.algeria.Gear.MyCheckBox;
import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Question_Fragment extends Fragment {
    @Bind(R.id.validate_btn)
    MyButton validate_btn;
    @Bind(R.id.next_btn)
    MyButton next_btn;
    @Bind(R.id.solution_btn)
    MyButton solution_btn;
    @Bind(R.id.spinners_layout)
    LinearLayout layout;
    @Bind(R.id.question_txt)
    MyTextView question_text_view;
    @Bind(R.id.number)
    TextView number;
    MyCheckBox pos_1;
    MyCheckBox pos_2;
    MyCheckBox pos_3;
    MyCheckBox pos_4;
    MyCheckBox pos_5;
    MyCheckBox pos_6;
    MyCheckBox pos_7;
    MyCheckBox pos_8;
    MyCheckBox pos_9;
    MyCheckBox pos_10;
    Animation slide_left;
    Animation slide_right;
    Animation slide_left_r;
    Animation slide_right_r;
    Animation Shake;
    Animation bounce;
    /**
     * Button_selected holds the answer check boxes in display order. Solution holds each answer's
     * correct flag at the same index, and possibilities receives the user's 1/0 choices at that
     * index during validation.
     */
    ArrayList Button_selected = new ArrayList();
    ArrayList Solution = new ArrayList();
    ArrayList possibilities = new ArrayList();
    /**
     * state flips between 0 and 1, so consecutive answer boxes slide in from opposite sides,
     * starting with slide_left.
     */
    int state = 0 ;
    int score ;
    int untill_score;
    int position;
    int list_position;
    Bundle bundle ;
    /**
     * show_ad becomes 1 once the solution has been revealed, and that makes the next tap on the
     * next button show the interstitial.
     */
    int show_ad = 0 ;
    InterstitialAd mInterstitialAd;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_questions, container, false);
        ButterKnife.bind(this,view);
        slide_left = AnimationUtils.loadAnimation(getContext(),R.anim.slide_left);
        slide_right = AnimationUtils.loadAnimation(getContext(),R.anim.slide_right);
        slide_right_r = AnimationUtils.loadAnimation(getContext(),R.anim.slide_right_r);
        slide_left_r = AnimationUtils.loadAnimation(getContext(),R.anim.slide_left_r);
        Shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        bounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);



        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestNewInterstitial();
        // Requesting a fresh ad when one closes keeps an ad loaded for the next show call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });

        // The arguments must be set before the fragment is shown; a missing int key reads as 0.
        bundle = this.getArguments();
        untill_score = bundle.getInt("untill score");
        Log.e("evaluate untill_score1", ""+untill_score);
        score = bundle.getInt("score");
        list_position = bundle.getInt("list_position");
        position = bundle.getInt("position");

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        // Column 1 of the returned row is the question text and columns 2 to 21 hold the answers.
        // If no row exists, the number, the text and the answers all stay empty.
        Cursor cursor = databaseAccess.return_question(position);
        if (cursor.moveToFirst()) {

            number.setText(position+"");
            question_text_view.setText(cursor.getString(1));
            question_text_view.setTextSize(20);
            question_text_view.setAnimation(bounce);
            question_text_view.startAnimation(bounce);
            get_from_cursor(cursor);
        }
        // Closing here is possible because get_from_cursor has already copied everything it needs
        // into views and Solution.
        cursor.close();
        databaseAccess.close();


        validate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button after one check matters because possibilities is never
                // cleared. A second check would append another set of choices, and the list would
                // then never equal Solution.
                true_or_false();
                validate_btn.setVisibility(View.GONE);
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show_ad==1){

                    mInterstitialAd.show();}

                final AlphaAnimation dissapear = new AlphaAnimation(1.0f , 1.0f );
                dissapear.setDuration(500);
                next_btn.setAnimation(dissapear);
                next_btn.startAnimation(dissapear);

                // launch_next only schedules the fragment swap. Disabling the button stops a
                // second tap from scheduling another transaction.
                launch_next();
                next_btn.setEnabled(false);
            }
        });
        solution_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Revealing the answer also hides validate, so no point can be scored afterwards,
                // and it arms the interstitial for the next tap.
                validate_btn.setVisibility(View.GONE);
                show_ad = 1;
                for (int i = 0 ; i < Button_selected.size(); i++){


                    CheckBox checkbox = (CheckBox) Button_selected.get(i);

                    // Colours follow the stored flag, not the user's ticks: correct answers turn
                    // green, and every other answer turns red and shakes. For example, Solution
                    // [1,0,0] paints the first box green and shakes the other two.
                    if(Solution.get(i).equals(1)){
                        checkbox.setBackgroundResource(R.color.green);

                    }

                    else {
                        checkbox.setBackgroundResource(R.color.Red);

                        checkbox.setAnimation(Shake);
                        checkbox.startAnimation(Shake);
                    }
                }
            }

        });


        return view;
    }

    /**
     * Creates a new check box sized to fill its parent and holding the answer text, appends it to
     * Button_selected and to layout, then animates it in. The caller adds the matching flag to
     * Solution, which keeps the indices of the two lists aligned.
     */
    public void add_checkbox (MyCheckBox checkBox, String text){
        MyCheckBox checkBox1 = new MyCheckBox(getActivity());
        checkBox1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        checkBox1.setText(text);
        checkBox1.setGravity(4);
        Button_selected.add(checkBox1);
        layout.addView(checkBox1);

            // alternate the slide-in direction for each new answer
            if (state==0){
                checkBox1.setAnimation(slide_left);
                checkBox1.startAnimation(slide_left);
                state =1;
            }
            else {
                checkBox1.setAnimation(slide_right);
                checkBox1.startAnimation(slide_right);
                state =0;
            }


    }

    // answers are stored as (text, correct flag) column pairs starting at column 2
    public void get_from_cursor(Cursor cursor){


        // Visits answer text columns 2, 4, and so on up to 20, reading each correct flag from the
        // next column, so at most ten answers appear. A null text column skips both the box and
        // its flag. For example, a row with answers only in columns 2 to 7 gives three boxes and a
        // three-entry Solution such as [0,1,0].
        for (int i = 2; i<=20; i+=2){
            // moveToFirst reselects the single row on every pass; when the cursor has no row,
            // nothing is added.
            if(cursor.moveToFirst()){
                if (cursor.getString(i) != null ) {
                    Solution.add(cursor.getInt(i+1));

                    switch(i){
                        case 2 :
                           add_checkbox(pos_1, cursor.getString(i).toString());
                            break;
                        case 4 :
                            add_checkbox(pos_2, cursor.getString(i).toString());
                            break;
                        case 6 :
                            add_checkbox(pos_3, cursor.getString(i).toString());
                            break;
                        case 8 :
                            add_checkbox(pos_4, cursor.getString(i).toString());
                            break;
                        case 10 :
                            add_checkbox(pos_5, cursor.getString(i).toString());
                            break;
                        case 12 :
                            add_checkbox(pos_6, cursor.getString(i).toString());

                            break;
                        case 14 :
                            add_checkbox(pos_7, cursor.getString(i).toString());
                            break;
                        case 16 :
                            add_checkbox(pos_8, cursor.getString(i).toString());
                            break;
                        case 18 :
                            add_checkbox(pos_9, cursor.getString(i).toString());
                            break;
                        case 20 :
                            add_checkbox(pos_10, cursor.getString(i).toString());
                            break;
                    }
                }


            }
        }
    }


    /**
     * Builds possibilities with 1 for a ticked box and 0 otherwise, in Button_selected order, then
     * compares it with Solution using ArrayList.equals. That needs equal lengths and equal Integer
     * values at every index. For example, Solution [1,0,1] with the first and third boxes ticked
     * gives [1,0,1] and counts as correct; ticking only the first gives [1,0,0] and is wrong.
     */
    public void true_or_false(){
        for (int i = 0; i<Button_selected.size(); i++){

            CheckBox checkbox = (CheckBox) Button_selected.get(i);

            if (checkbox.isChecked()){
                possibilities.add(1);
            }
            else {
                possibilities.add(0);
            }
        }
        Log.e("solutions" , possibilities+"");
        Log.e("solutions2" , Solution+"");
        Log.e("untill" , untill_score+"");


        if (possibilities.equals(Solution)){

            show_true_toast(true );
        }
        else {
            show_true_toast(false);
        }
    }

    /**
     * Shows a centred custom toast for the outcome, plays the matching sound and releases the
     * player when playback completes. Only the correct branch adds one to score, which launch_next
     * later writes into the Bundle.
     */
    public void show_true_toast(Boolean torf){
        LayoutInflater inflater = getActivity().getLayoutInflater();
        if ( torf == true ){
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.correct );
            final View truetoast = inflater.inflate(R.layout.true_toast,getActivity().findViewById(R.id.true_toast));
            final Toast true_toast = new Toast(getActivity());
            true_toast.setDuration(Toast.LENGTH_SHORT);
            true_toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL , 0,0);
            true_toast.setView(truetoast);
            true_toast.show();
            score += 1 ;
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
            final Handler handler = new Handler();
            // The toast is cancelled after 150 ms, well before LENGTH_SHORT would end it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    true_toast.cancel();
                }
            }, 150);


            final Handler autonext = new Handler();
            autonext.postDelayed(new Runnable() {
                @Override
                public void run() {



                }
            }, 500);

        } else {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.wrong );
            final View falsetoast = inflater.inflate(R.layout.false_toast,getActivity().findViewById(R.id.falsetoast));
            final Toast false_toast = new Toast(getActivity());
            false_toast.setDuration(Toast.LENGTH_SHORT);
            false_toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL , 0,0);
            false_toast.setView(falsetoast);
            false_toast.show();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    false_toast.cancel();
                }
            }, 150);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);


        }

    }

    /**
     * Begins the transaction at once but commits it from a delayed Runnable.
     * commitAllowingStateLoss lets that late commit go through even if the activity state has been
     * saved in the meantime.
     */
    public void launch_next(){
        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // With untill_score at 6 or more the round ends. Score_Fragment receives the score, a
        // maximum of 6 and the tag "questions", and that tag selects how the score is stored.
        if (untill_score >= 6 ){
            final Score_Fragment Score = new Score_Fragment();
            bundle.putInt("score",score);
            bundle.putInt("maximum points",6);
            bundle.putString("fragment","questions");
            bundle.putInt("untill score" , untill_score);
            bundle.putInt("list_position" , list_position);
            // The post-increment stores the current position and only then advances the field.
            bundle.putInt("position" , position++);
            Log.e("evaluate untill_score" , untill_score+"");
            Log.e("evaluate score" , score+"");
            Score.setArguments(bundle);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                transaction.setCustomAnimations(R.anim.fade_out,R.anim.fade_out);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(R.id.main_container,Score , "score").commitAllowingStateLoss();

                }
            }, 500);
        }

        else {
            final Fragment question_fragment = new Question_Fragment();
            bundle.putInt("score",score);
            // The counter and the position both advance by one before they are stored; for
            // example, untill_score 2 and position 10 become 3 and 11 for the next question. The
            // same Bundle instance becomes the next fragment's arguments.
            untill_score++;
            bundle.putInt("untill score" , untill_score);
            bundle.putInt("list_position" , list_position);
            Log.e("posiion" ,""+position);
            bundle.putInt("position" , ++position);
            Log.e("posiion" ,""+position);
            question_fragment.setArguments(bundle);


            // Even indices leave with slide_left_r and odd indices with slide_right_r. This
            // mirrors the entry order, since the box at index 0 came in with slide_left.
            for (int i = 0 ; i < Button_selected.size(); i++){
                CheckBox check = (CheckBox) Button_selected.get(i);

                if ( i%2 ==0){
                    check.setAnimation(slide_left_r);
                    check.startAnimation(slide_left_r);}
                else {
                    check.setAnimation(slide_right_r);
                    check.startAnimation(slide_right_r);
                }
            }

            final Handler handler = new Handler();
            Log.e("evaluate untill_score" , untill_score+"");
            Log.e("evaluate score" , score+"");
            // The replacement waits 800 ms after the exit animations start, so the user sees them
            // before this view is replaced.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    transaction.setCustomAnimations(R.anim.slide_down,R.anim.fade_out);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.replace(R.id.main_container,question_fragment , null).commitAllowingStateLoss();

                }
            }, 800);

        }

    }

    /**
     * Loads a fresh interstitial with a default request; the show call in the next-button handler
     * uses whatever this has loaded.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();


        mInterstitialAd.loadAd(adRequest);
    }

}
