/*
 * Connects MyFragement to its inflated view: bind looks up four display views and nine clickable
 * rows inside source and stores or wires them on the target, and unbind clears the stored fields
 * again. The four display views are cast and assigned to fields that the fragment reads later.
 * Each of the nine clickable rows gets its own listener that forwards to the single
 * target.onViewClicked, which then branches on the view id. bind has to run before the fragment
 * touches any of those fields.
 */
package com.zenroro.beautifullove.main.fragement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public class MyFragement$$ViewBinder<T extends MyFragement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is stored or wired before the next lookup
    // replaces it.
    View view;
    // findRequiredView fails with an error naming the quoted description if the id is absent from
    // source, so a layout missing any of these ids fails at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView checks the type: a title_bar that is not a NormalTitleBar fails here, again
    // reported with the field description.
    target.titleBar = (NormalTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson'");
    target.ivPerson = (CircularImageView) finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fragment_my_phone_text, "field 'fragment_my_phone_text'");
    target.fragment_my_phone_text = (TextView) finder.castView(view, R.id.fragment_my_phone_text, "field 'fragment_my_phone_text'");
    // The description names the method rather than a field because this view is only wired for
    // clicks and never stored on the target.
    view = finder.findRequiredView(source, R.id.rl_person, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before its previous click has finished
    // being handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fragement_my_order_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fragement_my_version_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_about_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_protocol_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_exit_login_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fragement_my_info_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_phone_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_share_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the four stored fields are cleared; the click listeners stay on their views and are
   * released together with the view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.ivPerson = null;
    target.tvName = null;
    target.fragment_my_phone_text = null;
  }
}
