package com.driver.license.algeria.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.driver.license.algeria.Fragments.Question_Fragment;
import com.driver.license.algeria.Fragments.Traffic_Fragment;
import com.driver.license.algeria.Fragments.sings_fragment;
import com.driver.license.algeria.R;

/**
 * Starts the quiz named by the "quiz type" extra (sings, traffic or questions) in main_container.
 * The fragment gets the intent's extras as its arguments, and replaces itself from there on.
 */
public class Quiz_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Bundle bundle = getIntent().getExtras();
        Fragment fragment;
        if (bundle.get("quiz type").equals("sings")) {
            fragment = new sings_fragment();
        } else if (bundle.get("quiz type").equals("traffic")) {
            fragment = new Traffic_Fragment();
        } else {
            fragment = new Question_Fragment();
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
