/*
 * Binds eight views from the RecordActivity layout into its @Bind fields and clears them again on
 * unbind. For each id, bind asks the finder for a view that must exist, then casts it to the
 * field's type. The quoted field name is passed along so a missing or wrongly typed view can be
 * reported by field.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over RecordActivity and its subclasses, so one binder fills the package-visible fields
 * of whichever activity instance is passed as target.
 */
public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is held here only until it is cast
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.image_left, "field 'backImage'");
    target.backImage = finder.castView(view, R.id.image_left, "field 'backImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.record_refreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.record_refreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.record_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.record_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.first_no_data_view, "field 'noDataLinearlayout'");
    target.noDataLinearlayout = finder.castView(view, R.id.first_no_data_view, "field 'noDataLinearlayout'");
    view = finder.findRequiredView(source, R.id.mymessage_reply_et, "field 'inputComment'");
    target.inputComment = finder.castView(view, R.id.mymessage_reply_et, "field 'inputComment'");
    view = finder.findRequiredView(source, R.id.mymessage_reply_okbtn, "field 'replyOk'");
    target.replyOk = finder.castView(view, R.id.mymessage_reply_okbtn, "field 'replyOk'");
    // The record_check1 id is bound as the blacklist switch; the cast only succeeds if that view
    // in the layout is a SwitchButton.
    view = finder.findRequiredView(source, R.id.record_check1, "field 'blackSwitch'");
    target.blackSwitch = finder.castView(view, R.id.record_check1, "field 'blackSwitch'");
  }

  /**
   * Sets to null every field that bind filled, so the activity keeps no references to the old
   * views, and any later access to them throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.backImage = null;
    target.titleTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLinearlayout = null;
    target.inputComment = null;
    target.replyOk = null;
    target.blackSwitch = null;
  }
}
