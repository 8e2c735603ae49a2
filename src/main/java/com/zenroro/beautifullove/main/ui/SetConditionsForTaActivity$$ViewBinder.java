/*
 * Binds the activity's title bar and list view to the views whose ids appear on its @Bind fields,
 * and clears both references on unbind. bind looks up each required view by id and casts it to the
 * field's declared type before assigning it.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.view.FillListView;

public class SetConditionsForTaActivity$$ViewBinder<T extends SetConditionsForTaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setconditions_forta_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.setconditions_forta_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.setconditions_forta_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.setconditions_forta_listview, "field 'listView'");
  }

  /**
   * Nulls both view fields so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.listView = null;
  }
}
