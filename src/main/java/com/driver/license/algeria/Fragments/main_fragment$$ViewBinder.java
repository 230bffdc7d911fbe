/*
 * Copies five views from an inflated layout into the matching fields of a main_fragment, looking
 * each one up by resource id and casting it to the field's type. Unbind clears those fields again.
 * The field names used here must match the fields declared in main_fragment.
 */
package com.driver.license.algeria.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;

public class main_fragment$$ViewBinder<T extends main_fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the layout lacks the id, so
    // every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.exam_img, "field 'Exam'");
    target.Exam = finder.castView(view, R.id.exam_img, "field 'Exam'");
    view = finder.findRequiredView(source, R.id.study_img, "field 'Study'");
    target.Study = finder.castView(view, R.id.study_img, "field 'Study'");
    view = finder.findRequiredView(source, R.id.main_rb, "field 'main_ratingbar'");
    target.main_ratingbar = finder.castView(view, R.id.main_rb, "field 'main_ratingbar'");
    view = finder.findRequiredView(source, R.id.main_tv, "field 'textView'");
    target.textView = finder.castView(view, R.id.main_tv, "field 'textView'");
    view = finder.findRequiredView(source, R.id.language_button, "field 'language'");
    target.language = finder.castView(view, R.id.language_button, "field 'language'");
  }

  /**
   * Drops each view reference so the fragment no longer holds the old view tree.
   */
  @Override public void unbind(T target) {
    target.Exam = null;
    target.Study = null;
    target.main_ratingbar = null;
    target.textView = null;
    target.language = null;
  }
}
