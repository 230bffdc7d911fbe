/*
 * Copies seven views of the sign-question layout into the matching fields of a sings_fragment by
 * resource id, casting each one to the field's declared type. Unbind nulls the same fields. Five
 * of the fields are MyButton, one is an ImageView and one is a TextView, so the layout's widgets
 * must be compatible with those types.
 */
package com.driver.license.algeria.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.MyButton;
import com.driver.license.algeria.R;

public class sings_fragment$$ViewBinder<T extends sings_fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with a message naming the field when its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.choise_1_btn, "field 'Choise_1'");
    target.Choise_1 = finder.castView(view, R.id.choise_1_btn, "field 'Choise_1'");
    view = finder.findRequiredView(source, R.id.choise_2_btn, "field 'Choise_2'");
    target.Choise_2 = finder.castView(view, R.id.choise_2_btn, "field 'Choise_2'");
    view = finder.findRequiredView(source, R.id.sing_solution_btn, "field 'solution'");
    target.solution = finder.castView(view, R.id.sing_solution_btn, "field 'solution'");
    view = finder.findRequiredView(source, R.id.choise_3_btn, "field 'Choise_3'");
    target.Choise_3 = finder.castView(view, R.id.choise_3_btn, "field 'Choise_3'");
    view = finder.findRequiredView(source, R.id.next_solution_btn, "field 'next'");
    target.next = finder.castView(view, R.id.next_solution_btn, "field 'next'");
    view = finder.findRequiredView(source, R.id.img_sing, "field 'sing_img'");
    target.sing_img = finder.castView(view, R.id.img_sing, "field 'sing_img'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  /**
   * Clears every bound reference so the fragment stops holding views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.Choise_1 = null;
    target.Choise_2 = null;
    target.solution = null;
    target.Choise_3 = null;
    target.next = null;
    target.sing_img = null;
    target.number = null;
  }
}
