/*
 * Connects the three menu images of exams_fragment to their views by id, failing on a missing id.
 * It clears the fields on unbind so no views stay referenced.
 */
package com.driver.license.algeria.Fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.driver.license.algeria.R;

public class exams_fragment$$ViewBinder<T extends com.driver.license.algeria.Fragments.exams_fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description names the field in any lookup or cast error.
    view = finder.findRequiredView(source, R.id.Question_img, "field 'Questions'");
    target.Questions = finder.castView(view, R.id.Question_img, "field 'Questions'");
    view = finder.findRequiredView(source, R.id.Sings_img, "field 'Sings'");
    target.Sings = finder.castView(view, R.id.Sings_img, "field 'Sings'");
    view = finder.findRequiredView(source, R.id.Traffic_img, "field 'Traffic'");
    target.Traffic = finder.castView(view, R.id.Traffic_img, "field 'Traffic'");
  }

  @Override
  public void unbind(T target) {
    target.Questions = null;
    target.Sings = null;
    target.Traffic = null;
  }
}
