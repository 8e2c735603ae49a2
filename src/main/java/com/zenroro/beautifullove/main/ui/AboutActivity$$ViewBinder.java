/*
 * Copies the title bar and version text views out of the given source into AboutActivity's two
 * fields by id, and sets both fields back to null on unbind.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not found in source,
    // so both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.about_title_bar, "field 'aboutTitleBar'");
    target.aboutTitleBar = finder.castView(view, R.id.about_title_bar, "field 'aboutTitleBar'");
    view = finder.findRequiredView(source, R.id.about_version_text, "field 'aboutVersionText'");
    target.aboutVersionText = finder.castView(view, R.id.about_version_text, "field 'aboutVersionText'");
  }

  @Override
  public void unbind(T target) {
    target.aboutTitleBar = null;
    target.aboutVersionText = null;
  }
}
