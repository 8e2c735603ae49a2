/*
 * Wires the login screen's views into the activity's fields and attaches click handlers. bind
 * looks up each view by id in the source, casts it into the matching field, and sets a debouncing
 * listener wherever a method is bound. The code text calls getVerificationCode, while the two
 * clear icons, the login text and the bottom text all call onViewClicked, which tells them apart
 * by id. unbind sets all eight fields back to null.
 */
package com.zenroro.beautifullove.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.beautifullove.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field and method, so a missing or wrongly typed
   * view reports exactly which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.login_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_v_code, "field 'verText' and method 'getVerificationCode'");
    target.verText = finder.castView(view, R.id.tv_v_code, "field 'verText'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not fire two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.phone_delete_image, "field 'deleteImage' and method 'onViewClicked'");
    target.deleteImage = finder.castView(view, R.id.phone_delete_image, "field 'deleteImage'");
    // The clicked view is forwarded unchanged, because onViewClicked switches on its id to tell
    // the four views that share this handler apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_delete_image1, "field 'deleteImage1' and method 'onViewClicked'");
    target.deleteImage1 = finder.castView(view, R.id.phone_delete_image1, "field 'deleteImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_v_code, "field 'etVCode'");
    target.etVCode = finder.castView(view, R.id.et_v_code, "field 'etVCode'");
    view = finder.findRequiredView(source, R.id.login_text, "field 'loginText' and method 'onViewClicked'");
    target.loginText = finder.castView(view, R.id.login_text, "field 'loginText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_bottom_text, "field 'bottomText' and method 'onViewClicked'");
    target.bottomText = finder.castView(view, R.id.register_bottom_text, "field 'bottomText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the views keep the listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.verText = null;
    target.editPhone = null;
    target.deleteImage = null;
    target.deleteImage1 = null;
    target.etVCode = null;
    target.loginText = null;
    target.bottomText = null;
  }
}
