/*
 * Connects SetActivity's title bar and its two Switch views to its fields for ButterKnife. bind
 * looks each one up by id in source and casts it to the field's type, and unbind clears the three
 * fields again. No listeners are attached here; SetActivity wires the switches itself.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the layout, or findRequiredView fails with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.set_title_bar, "field 'setTitleBar'");
    target.setTitleBar = finder.castView(view, R.id.set_title_bar, "field 'setTitleBar'");
    view = finder.findRequiredView(source, R.id.voice_switch, "field 'voiceSwitch'");
    target.voiceSwitch = finder.castView(view, R.id.voice_switch, "field 'voiceSwitch'");
    view = finder.findRequiredView(source, R.id.vibration_switch, "field 'vibrationSwitch'");
    target.vibrationSwitch = finder.castView(view, R.id.vibration_switch, "field 'vibrationSwitch'");
  }

  @Override
  public void unbind(T target) {
    target.setTitleBar = null;
    target.voiceSwitch = null;
    target.vibrationSwitch = null;
  }
}
