package com.driver.license.algeria.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.driver.license.algeria.Fragments.Official_Answers_Fragment;
import com.driver.license.algeria.R;

/**
 * Shows one test's answers. Official_Answers_Fragment reads the start ids from this activity's
 * intent.
 */
public class Study_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new Official_Answers_Fragment()).commit();
    }
}
