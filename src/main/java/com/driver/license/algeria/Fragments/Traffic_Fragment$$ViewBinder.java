/*
 * Connects the seven view fields of Traffic_Fragment to the views of its inflated layout, and
 * clears them again. bind looks up each view by id in source and casts it to the field's type.
 * unbind sets every field back to null, so the fragment holds no views after teardown.
 */
package com.driver.license.algeria.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.MyButton;
import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;

public class Traffic_Fragment$$ViewBinder<T extends com.driver.license.algeria.Fragments.Traffic_Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted field name goes into
    // that error, and castView uses it too when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.traffic_image_view, "field 'image'");
    target.image = finder.castView(view, R.id.traffic_image_view, "field 'image'");
    view = finder.findRequiredView(source, R.id.spinners_layout, "field 'spinners_layout'");
    target.spinners_layout = finder.castView(view, R.id.spinners_layout, "field 'spinners_layout'");
    view = finder.findRequiredView(source, R.id.validate_btn, "field 'validate_btn'");
    target.validate_btn = finder.castView(view, R.id.validate_btn, "field 'validate_btn'");
    view = finder.findRequiredView(source, R.id.solution_btn, "field 'solution_btn'");
    target.solution_btn = finder.castView(view, R.id.solution_btn, "field 'solution_btn'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view = finder.findRequiredView(source, R.id.question_txt, "field 'question_text'");
    target.question_text = finder.castView(view, R.id.question_txt, "field 'question_text'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  @Override
  public void unbind(T target) {
    // With the fields cleared, any use before the next bind fails on null.
    target.image = null;
    target.spinners_layout = null;
    target.validate_btn = null;
    target.solution_btn = null;
    target.next_btn = null;
    target.question_text = null;
    target.number = null;
  }
}
