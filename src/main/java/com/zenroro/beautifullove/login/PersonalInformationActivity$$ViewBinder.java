/*
 * Binds the activity's annotated view fields to views found in a source by resource id, and routes
 * clicks on four of those views to the activity's single onViewClicked handler. bind must run
 * before the activity touches any of the fields. unbind nulls them again so the activity no longer
 * holds the views.
 */
package com.zenroro.beautifullove.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // string names the field in that failure message; castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.personal_infomation_title_bar, "field 'personalInfomationTitleBar'");
    target.personalInfomationTitleBar = finder.castView(view, R.id.personal_infomation_title_bar, "field 'personalInfomationTitleBar'");
    view = finder.findRequiredView(source, R.id.personal_infomation_edit, "field 'personalInfomationEdit'");
    target.personalInfomationEdit = finder.castView(view, R.id.personal_infomation_edit, "field 'personalInfomationEdit'");
    view = finder.findRequiredView(source, R.id.personal_infomation_man, "field 'personalInfomationMan' and method 'onViewClicked'");
    target.personalInfomationMan = finder.castView(view, R.id.personal_infomation_man, "field 'personalInfomationMan'");
    // The debouncing listener ignores rapid repeat taps, so one tap on a sex option runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_infomation_woman, "field 'personalInfomationWoman' and method 'onViewClicked'");
    target.personalInfomationWoman = finder.castView(view, R.id.personal_infomation_woman, "field 'personalInfomationWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_infomation_birthday_text, "field 'personalInfomationBirthdayText'");
    target.personalInfomationBirthdayText = finder.castView(view, R.id.personal_infomation_birthday_text, "field 'personalInfomationBirthdayText'");
    // Next is both stored in a field, so its background can be recolored later, and given the
    // shared click handler.
    view = finder.findRequiredView(source, R.id.personal_infomation_next_text, "field 'personalInfomationNextText' and method 'onViewClicked'");
    target.personalInfomationNextText = finder.castView(view, R.id.personal_infomation_next_text, "field 'personalInfomationNextText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The birthday row has a click handler but no field, so it is looked up only to attach the
    // listener, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.personal_infomation_birthday_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.personalInfomationTitleBar = null;
    target.personalInfomationEdit = null;
    target.personalInfomationMan = null;
    target.personalInfomationWoman = null;
    target.personalInfomationBirthdayText = null;
    target.personalInfomationNextText = null;
  }
}
