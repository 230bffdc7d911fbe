/*
 * Shows the result of a finished round and records it. onCreateView reads the score, the maximum
 * points, the list position and a source tag from its arguments. It picks a rating text, image and
 * sound by comparing the score with fractions of the maximum. It then stores a scaled score in the
 * "pannel_score" preferences, under a key built from the source tag and the list position.
 */
package com.driver.license.algeria.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;

public class Score_Fragment extends Fragment {
    @Bind(R.id.score_img)
    ImageView image;
    @Bind(R.id.Score_text)
    MyTextView score_text;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_score, container, false);
        ButterKnife.bind(this,view);

        // The arguments must be set, and a missing int key reads as 0. A missing "fragment" string
        // reads as null, and switching on a null String throws NullPointerException below.
        Bundle bundle = getArguments();
        int maximum = bundle.getInt("maximum points");
        int score=bundle.getInt("score");
        Log.e("score" , score +"");

        Log.e("score2" , maximum +"");
        int list_position=bundle.getInt("list_position");
        float score_float = score;
        String fragment = bundle.getString("fragment");

       Animation fade_in = AnimationUtils.loadAnimation(getContext(),R.anim.fade_in);

        // The thresholds use integer division. With maximum 6, maximum/2 + maximum/4 is 4 and
        // maximum/2 - maximum/4 is 2, so 6 takes this branch, 5 the next, 2 to 4 the third, and 0
        // or 1 the last.
        if (score==maximum){
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.gta_good );
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
            score_text.setText("ممتاز");

            image.setImageResource(R.drawable.bira);
            image.setAnimation(fade_in);
            image.startAnimation(fade_in);
        }
        else if (score > (maximum/2 + maximum/4)){
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.gta_good );
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
            score_text.setText("حسن");
            image.setImageResource(R.drawable.bira);
            image.setAnimation(fade_in);
            image.startAnimation(fade_in);
        }
        else if (score <= (maximum/2 + maximum/4) && score >= (maximum/2  - maximum/4 )){
            // This middle range shows the neutral image and plays no sound.
            score_text.setText("ضعيف");
            image.setImageResource(R.drawable.normal);
            image.setAnimation(fade_in);
            image.startAnimation(fade_in);
        }
        else {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.chao_khan );
            image.setImageResource(R.drawable.othman);
            image.setAnimation(fade_in);
            image.startAnimation(fade_in);
            score_text.setText("عاود قرايتك يابني");
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
        }

        // commit writes synchronously, so the new value is already in place when the log call
        // reads the preferences back.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pannel_score", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
         // Each source tag scales the score differently and keys it by list_position plus one. For
         // "questions", list_position 0 with score 6 stores 4.0 under Question_1, and score 3
         // stores 2.0. A tag that matches no case stores nothing.
         switch (fragment){

             case "sings" :
                 list_position+=1;
                 editor.putFloat("Sings_"+list_position, (score_float/4));
                 editor.commit();
                 Log.e("evaluate",sharedPreferences.getAll()+"");
                break;
             case "traffic" :
                 list_position+=1;
                 editor.putFloat("Traffic_"+list_position, (score_float/2));
                 editor.commit();
                 Log.e("evaluate",sharedPreferences.getAll()+"");
                 break;
             case "questions" :
                 list_position+=1;
                 editor.putFloat("Question_"+list_position, (score_float*2/3));
                 editor.commit();
                 Log.e("evaluate",sharedPreferences.getAll()+"");
                 break;
         }


        return view;}
}
