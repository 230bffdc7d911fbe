/*
 * Binds the answer-sheet fragment's nine layout fields to their views by id, and clears them
 * again. bind looks up each required view in the inflated source and casts it to the field's
 * LinearLayout type. unbind sets every one of those fields back to null.
 */
package com.driver.license.algeria.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.driver.license.algeria.R;

public class Official_Answers_Fragment$$ViewBinder<T extends Official_Answers_Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error that is raised when the id is absent from
        // the source view.
        view = (View) finder.findRequiredView(source, R.id.pannel_images_1, "field 'pannel_layout_1'");
        // castView converts the found View to the field's declared type.
        target.pannel_layout_1 = finder.castView(view, R.id.pannel_images_1, "field 'pannel_layout_1'");
        view = (View) finder.findRequiredView(source, R.id.pannel_images_2, "field 'pannel_layout_2'");
        target.pannel_layout_2 = finder.castView(view, R.id.pannel_images_2, "field 'pannel_layout_2'");
        view = (View) finder.findRequiredView(source, R.id.pannel_images_3, "field 'pannel_layout_3'");
        target.pannel_layout_3 = finder.castView(view, R.id.pannel_images_3, "field 'pannel_layout_3'");
        view = (View) finder.findRequiredView(source, R.id.pannel_images_4, "field 'pannel_layout_4'");
        target.pannel_layout_4 = finder.castView(view, R.id.pannel_images_4, "field 'pannel_layout_4'");
        view = (View) finder.findRequiredView(source, R.id.traffic_layout_1, "field 'traffic_layout_1'");
        target.traffic_layout_1 = finder.castView(view, R.id.traffic_layout_1, "field 'traffic_layout_1'");
        view = (View) finder.findRequiredView(source, R.id.traffic_layout_2, "field 'traffic_layout_2'");
        target.traffic_layout_2 = finder.castView(view, R.id.traffic_layout_2, "field 'traffic_layout_2'");
        view = (View) finder.findRequiredView(source, R.id.traffic_layout_3, "field 'traffic_layout_3'");
        target.traffic_layout_3 = finder.castView(view, R.id.traffic_layout_3, "field 'traffic_layout_3'");
        view = (View) finder.findRequiredView(source, R.id.question_layout, "field 'question_layout'");
        target.question_layout = finder.castView(view, R.id.question_layout, "field 'question_layout'");
        view = (View) finder.findRequiredView(source, R.id.traffic_layout_4, "field 'traffic_layout_4'");
        target.traffic_layout_4 = finder.castView(view, R.id.traffic_layout_4, "field 'traffic_layout_4'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references keeps the fragment from holding views after they have been
        // released.
        target.pannel_layout_1 = null;
        target.pannel_layout_2 = null;
        target.pannel_layout_3 = null;
        target.pannel_layout_4 = null;
        target.traffic_layout_1 = null;
        target.traffic_layout_2 = null;
        target.traffic_layout_3 = null;
        target.question_layout = null;
        target.traffic_layout_4 = null;
    }
}
