/*
 * Connects the question screen's fields to the views of its inflated layout, and later disconnects
 * them. bind looks up each of the six ids in source, casts each view to its field's declared type
 * and assigns it to target. unbind clears the same six fields, so the two methods must be changed
 * together whenever a field is added or renamed.
 */
package com.driver.license.algeria.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.MyButton;
import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;

public class Question_Fragment$$ViewBinder<T extends Question_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source.
    // A layout without any one of these ids therefore stops binding here, rather than leaving a
    // null field to fail later.
    view = finder.findRequiredView(source, R.id.validate_btn, "field 'validate_btn'");
    target.validate_btn = finder.castView(view, R.id.validate_btn, "field 'validate_btn'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view = finder.findRequiredView(source, R.id.solution_btn, "field 'solution_btn'");
    target.solution_btn = finder.castView(view, R.id.solution_btn, "field 'solution_btn'");
    view = finder.findRequiredView(source, R.id.spinners_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.spinners_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.question_txt, "field 'question_text_view'");
    target.question_text_view = finder.castView(view, R.id.question_txt, "field 'question_text_view'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the fragment let go of its views once the layout is released.
    target.validate_btn = null;
    target.next_btn = null;
    target.solution_btn = null;
    target.layout = null;
    target.question_text_view = null;
    target.number = null;
  }
}
