/*
 * Shows a menu of three exam categories as images. Each tap starts list_activity with an "exam
 * type" extra naming the category. ButterKnife binds the images before the listeners are attached,
 * because the fields are null until bound.
 */
package com.driver.license.algeria.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.driver.license.algeria.Activities.list_activity;
import com.driver.license.algeria.R;

public class exams_fragment extends Fragment   {

    /**
     * Opens the traffic list; the other two images open the signs and questions lists.
     */
    @Bind(R.id.Traffic_img)ImageView Traffic;
    @Bind(R.id.Sings_img)ImageView Sings;
    @Bind(R.id.Question_img)ImageView Questions;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exams, container,false);
        ButterKnife.bind(this,view);

        Questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three listeners differ only in the extra value: "questions", "sings" or
                // "traffic". The started activity chooses its content from that extra.
                Intent intent =new Intent(getActivity(),list_activity.class);
                intent.putExtra("exam type","questions");
                startActivity(intent);
            }
        });

        Sings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),list_activity.class);
                intent.putExtra("exam type","sings");
                startActivity(intent);

            }
        });

        Traffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),list_activity.class);
                intent.putExtra("exam type","traffic");
                startActivity(intent);
            }
        });


        // The inflated view with its listeners attached becomes the fragment's content.
        return view;
    }

}
