/*
 * Binds the complaint screen's views to the activity's fields by resource id and clears those
 * fields again on unbind. bind finds each required view, casts it to the field's type and stores
 * it in the target. The submit button also gets a click listener that forwards to the activity's
 * onViewClicked.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.main.utils.CameraView;

public class ComplaintsActivity$$ViewBinder<T extends com.zenroro.beautifullove.main.ui.ComplaintsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.complaints_title_bar, "field 'titleBar'");
    target.titleBar = (NormalTitleBar) finder.castView(view, R.id.complaints_title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.complaints_content_edit, "field 'contentEt'");
    target.contentEt = (EditText) finder.castView(view, R.id.complaints_content_edit, "field 'contentEt'");
    view = (View) finder.findRequiredView(source, R.id.complaints_phonenum_edit, "field 'phoneEt'");
    target.phoneEt = (EditText) finder.castView(view, R.id.complaints_phonenum_edit, "field 'phoneEt'");
    // The description names both the field and the click method, so the error raised for a missing
    // view covers both uses of this view.
    view = (View) finder.findRequiredView(source, R.id.complaints_ok_btn_tv, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = (TextView) finder.castView(view, R.id.complaints_ok_btn_tv, "field 'okBtn'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so fast repeated taps on submit reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.complaints_comearview, "field 'cameraView'");
    target.cameraView = (CameraView) finder.castView(view, R.id.complaints_comearview, "field 'cameraView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.contentEt = null;
    target.phoneEt = null;
    target.okBtn = null;
    target.cameraView = null;
  }
}
