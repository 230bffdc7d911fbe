/*
 * Inflates the shared activity_main layout and fills main_container with exams_fragment when the
 * intent's "fragment_type" extra is "exams".
 */
package com.driver.license.algeria.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.driver.license.algeria.Fragments.exams_fragment;
import com.driver.license.algeria.R;

/**
 * Shows the fragment named by the "fragment_type" extra in main_container: "exams" is
 * exams_fragment.
 */
public class Exam_or_Study extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Calling equals on the literal means a missing extra (null) skips the replace without an
        // exception, and main_container then keeps whatever activity_main gives it.
        if ("exams".equals(getIntent().getStringExtra("fragment_type"))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new exams_fragment()).commit();
        }
    }
}
