/*
 * Binds the score screen's image and text fields to their views by id and clears them again on
 * unbind. bind and unbind must cover the same two fields.
 */
package com.driver.license.algeria.Fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.driver.license.algeria.Gear.MyTextView;
import com.driver.license.algeria.R;

public class Score_Fragment$$ViewBinder<T extends Score_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing score_img or Score_text fails here.
    view = finder.findRequiredView(source, R.id.score_img, "field 'image'");
    target.image = finder.castView(view, R.id.score_img, "field 'image'");
    view = finder.findRequiredView(source, R.id.Score_text, "field 'score_text'");
    target.score_text = finder.castView(view, R.id.Score_text, "field 'score_text'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.score_text = null;
  }
}
