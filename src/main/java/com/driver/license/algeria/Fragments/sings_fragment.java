/*
 * Runs one road-sign question and then replaces itself with the next one. onCreateView reads the
 * counters from the arguments Bundle, loads the sign image and its answer from the database, and
 * shows that answer beside two others on shuffled buttons. A tap is graded by comparing the button
 * text with the stored answer. A correct tap raises the score and moves on; the solution button
 * reveals the answer and arms an interstitial ad that the next button shows. The same Bundle is
 * updated and handed on until the progress counter reaches 16, when a score fragment takes over.
 */
package com.driver.license.algeria.Fragments;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.DatabaseAccess;
import com.driver.license.algeria.Gear.MyButton;
import com.driver.license.algeria.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import tyrantgit.explosionfield.ExplosionField;

public class sings_fragment extends Fragment {
    @Bind(R.id.choise_1_btn)
    MyButton Choise_1;
    @Bind(R.id.choise_2_btn)
    MyButton Choise_2;
    @Bind(R.id.sing_solution_btn)
    MyButton solution;
    @Bind(R.id.choise_3_btn)
    MyButton Choise_3;
    @Bind(R.id.next_solution_btn)
    MyButton next;
    @Bind(R.id.img_sing)
    ImageView sing_img;
    @Bind(R.id.number)
    TextView number;
    /**
     * Question number used for the database query; it is advanced while building the next
     * fragment's arguments.
     */
    int position;
    int score;
    /**
     * Count of questions passed so far in this run; nextfragment compares it with 16 to decide
     * when to show the score screen.
     */
    int untill_score;
    /**
     * Answer text of the current sign. Every grading and reveal step compares button text with it,
     * and it stays null if the query returns no row.
     */
    String solution_string;
    /**
     * Only carried over from the incoming arguments to the next fragment's arguments.
     */
    int list_position;
    Animation slide_left, slide_right;
    Bundle bundle;
    /**
     * Set to 1 once the solution has been revealed; the next button shows the ad only in that
     * case.
     */
    int show_ad = 0;

    InterstitialAd mInterstitialAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sings, container, false);
        ButterKnife.bind(this, view);

        slide_left = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
        slide_right = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);

        bundle = getArguments();
        // Missing keys read as 0. The arguments must be set before the view is created, or bundle
        // is null at this point.
        position = bundle.getInt("position");
        score = bundle.getInt("score");
        untill_score = bundle.getInt("untill score");
        list_position = bundle.getInt("list_position");

        ///ads
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        // Another ad is requested each time one closes, so a later show has a freshly loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        //////////

        Handler handler = new Handler();
        // The 50 ms delay plays the fade-in sound just after the view is built, and the player
        // releases itself when playback ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.fade_in);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
            }
        }, 50);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        // The first row holds the sign image as a blob in column 1 and its answer text in column
        // 3.
        final Cursor cursor = databaseAccess.return_pannel(position);

        if (cursor.moveToFirst()) {

            number.setText("" + position);
            byte[] image = cursor.getBlob(1);
            Bitmap bpm = BitmapFactory.decodeByteArray(image, 0, image.length);
            sing_img.setImageBitmap(bpm);

            solution_string = cursor.getString(3).toString();
            ///faza w hiya randoma chwiya
            final Cursor cursor2 = databaseAccess.return_pannel2(cursor);
            final Cursor cursor3 = databaseAccess.return_pannel3(cursor, cursor2.getString(3).toString());
            ArrayList<String> choices = new ArrayList<String>();
            choices.add(cursor.getString(3).toString());
            choices.add(cursor2.getString(3).toString());
            choices.add(cursor3.getString(3).toString());
            Log.e("collection 1", "" + choices);
            // Shuffling only changes the button order. Grading compares text, so the correct
            // answer is found wherever it lands, and equal texts on two rows would make both count
            // as correct.
            Collections.shuffle(choices, new Random());
            Log.e("collection 2", "" + choices);

            ////////fin
            Choise_1.setText(choices.get(0));
            Choise_1.setAnimation(slide_left);
            Choise_1.startAnimation(slide_left);

            Choise_2.setText(choices.get(1));
            Choise_2.setAnimation(slide_right);
            Choise_2.startAnimation(slide_right);

            Choise_3.setText(choices.get(2));
            Choise_3.setAnimation(slide_left);
            Choise_3.startAnimation(slide_left);

            cursor2.close();
            cursor3.close();
        }

        // The cursors and the database are closed before any listener runs; the later steps use
        // only solution_string and the button texts.
        cursor.close();
        databaseAccess.close();
        // Stores the current position and then advances the field. With position 5, the Bundle
        // gets 5 and the field becomes 6, which nextfragment passes on.
        bundle.putInt("position", position++);

        Choise_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                True_or_Flase(Choise_1);
            }
        });

        Choise_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                True_or_Flase(Choise_2);
            }
        });

        Choise_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                True_or_Flase(Choise_3);

            }
        });

        solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Start_solution();
                show_ad = 1;
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // next is disabled right after the transition is scheduled, so a second tap cannot
                // queue another replace during the 800 ms delay.
                nextfragment(bundle);
                next.setEnabled(false);
                if (show_ad == 1) {
                    mInterstitialAd.show();
                }
            }
        });


        return view;
    }

    /**
     * Chooses the next screen from untill_score and schedules its replace 800 ms later. The
     * transaction is begun now and committed inside the Runnable with commitAllowingStateLoss,
     * which does not throw if the activity has already saved its state.
     */
    private void nextfragment(Bundle bundle) {
        // Create New Fragment
        final android.support.v4.app.FragmentTransaction manager = getFragmentManager().beginTransaction();

        // For example, a fragment that received 15 passes 16 to its successor, and that successor
        // goes to the score screen after its own answer. This branch reuses this fragment's
        // Bundle, so keys it does not overwrite, such as "untill score", carry over.
        if (untill_score >= 16) {
            final Fragment score_frag = new Score_Fragment();
            bundle.putInt("maximum points", 16);
            bundle.putInt("score", score);
            bundle.putString("fragment", "sings");
            bundle.putInt("position", position);
            bundle.putInt("list_position", list_position);

            score_frag.setArguments(bundle);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The custom animations must be set before replace for them to apply to it.
                    manager.setCustomAnimations(R.anim.fade_out, R.anim.fade_out);
                    manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    manager.replace(R.id.main_container, score_frag, "score").commitAllowingStateLoss();
                }
            }, 800);
        } else {

            final Fragment fragment = new sings_fragment();
            // position was already advanced once in onCreateView, so with an incoming 5 this
            // stores 6 and moves the field to 7. The pre-increment of untill_score stores the
            // raised count.
            bundle.putInt("position", position++);
            bundle.putInt("score", score);
            bundle.putInt("list_position", list_position);
            bundle.putInt("untill score", ++untill_score);


            ///
            fragment.setArguments(bundle);


            Log.e("untill score", "" + untill_score);
            Log.e(" score", "" + score);
            ////
            manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ////
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.replace(R.id.main_container, fragment).commitAllowingStateLoss();
                }
            }, 800);
        }
    }

    /**
     * Plays a correct or wrong sound, shows a centred custom toast and cancels it after 150 ms.
     * Only the true case raises score, and it does so before the caller builds the next fragment's
     * arguments.
     */
    public void show_true_toast(Boolean torf) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        if (torf) {

            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.correct);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);

            View truetoast = inflater.inflate(R.layout.true_toast, getActivity().findViewById(R.id.true_toast));
            final Toast true_toast = new Toast(getActivity());

            true_toast.setDuration(Toast.LENGTH_SHORT);
            true_toast.setGravity(Gravity.CENTER, 0, 0);
            true_toast.setView(truetoast);
            true_toast.show();

            score++;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    true_toast.cancel();
                }
            }, 150);

        } else {

            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.wrong);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);

            View falsetoast = inflater.inflate(R.layout.false_toast, getActivity().findViewById(R.id.falsetoast));
            final Toast false_toast = new Toast(getActivity());
            false_toast.setDuration(Toast.LENGTH_SHORT);
            false_toast.setGravity(Gravity.CENTER, 0, 0);
            false_toast.setView(falsetoast);
            false_toast.show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    false_toast.cancel();
                }
            }, 150);
        }

    }

    /**
     * Grades one tap. On a match, show_true_toast runs first so the raised score is in place
     * before nextfragment copies it into the Bundle; then reverse slide animations play and the
     * fragment moves on. Either way all three choices are disabled, which allows one answer per
     * question, and after a wrong answer only the solution and next buttons stay usable.
     */
    private void True_or_Flase(Button button) {
        if (button.getText().equals(solution_string)) {
            show_true_toast(true);
            Animation slide_left_r = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_r);
            Animation slide_right_r = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_r);
            Choise_1.setAnimation(slide_left_r);
            Choise_2.setAnimation(slide_right_r);
            Choise_3.setAnimation(slide_left_r);
            Choise_1.startAnimation(slide_left_r);
            Choise_2.startAnimation(slide_right_r);
            Choise_3.startAnimation(slide_left_r);


            nextfragment(bundle);
            next.setEnabled(false);

        } else show_true_toast(false);

        Choise_1.setEnabled(false);
        Choise_2.setEnabled(false);
        Choise_3.setEnabled(false);
    }

    /**
     * Reveals the answer by passing all three choices and the solution button itself to
     * explode_wrong; each one whose text does not match solution_string is exploded.
     */
    private void Start_solution() {
        explode_wrong(Choise_1);
        explode_wrong(Choise_2);
        explode_wrong(Choise_3);
        explode_wrong(solution);

    }

    public void explode_wrong(final Button button) {
        final ColorDrawable[] color = {new ColorDrawable(Color.GRAY), new ColorDrawable(Color.GREEN)};
        final TransitionDrawable trans = new TransitionDrawable(color);
        // The matching button fades from gray to green over 1000 ms. Every other button is made
        // unclickable at once and exploded 500 ms later.
        if (button.getText().equals(solution_string)) {

            button.setBackgroundDrawable(trans);
            trans.startTransition(1000);
            button.setClickable(false);


        } else {
            button.setClickable(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ExplosionField explosionField = new ExplosionField(getContext());
                    explosionField.explode(button);
                    button.setClickable(false);
                }
            }, 500);
        }
    }

    public void fade_in_button(final Button button) {
        Handler handler = new Handler();
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setAnimation(animation);
            }
        }, 1000);
    }

    /**
     * Builds a default request and loads it into the shared interstitial; it is called at creation
     * and after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
