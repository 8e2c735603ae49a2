/*
 * Connects the fields of UploadAvatarActivity to views in its layout and routes their clicks to
 * one handler. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and stores it on the target. For all but two of the views, bind also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked, which tells the views apart by
 * id. unbind nulls every field that bind set, so bind must run before the fields are read and
 * unbind once the views are no longer needed.
 */
package com.zenroro.beautifullove.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.beautifullove.R;

/**
 * The type parameter lets one binder serve UploadAvatarActivity or a subclass of it. The binder
 * writes the activity's package-visible fields directly, so those fields cannot be made private
 * without breaking this class.
 */
public class UploadAvatarActivity$$ViewBinder<T extends com.zenroro.beautifullove.login.UploadAvatarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved from source through finder. Every step reuses the single view local, so
   * each listener must be installed before view is reassigned to the next lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not found in source, and
    // castView fails with it if the view is not the field's type. The title bar gets no click
    // listener.
    view = finder.findRequiredView(source, R.id.upload_avatar_title_bar, "field 'uploadAvatarTitleBar'");
    target.uploadAvatarTitleBar = finder.castView(view, R.id.upload_avatar_title_bar, "field 'uploadAvatarTitleBar'");
    view = finder.findRequiredView(source, R.id.upload_avatar_head_image, "field 'uploadAvatarHeadImage' and method 'onViewClicked'");
    target.uploadAvatarHeadImage = finder.castView(view, R.id.upload_avatar_head_image, "field 'uploadAvatarHeadImage'");
    // Every listener passes the clicked view to the same onViewClicked, which switches on its id.
    // The anonymous class captures target, which is why the parameter is final.
    // DebouncingOnClickListener drops a click that arrives before the reset posted after the
    // previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // upload_avatar_btn reaches the same handler as the image taps. There it is the button that
    // opens OtherUserInfoActivity once the head and photo checks pass.
    view = finder.findRequiredView(source, R.id.upload_avatar_btn, "field 'upload_avatar_btn' and method 'onViewClicked'");
    target.upload_avatar_btn = finder.castView(view, R.id.upload_avatar_btn, "field 'upload_avatar_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image slots begin here. In onViewClicked's switch, upload_head_image is slot 0 and the
    // numbered views are slots 1 to 5.
    view = finder.findRequiredView(source, R.id.upload_head_image, "field 'upload_head_image' and method 'onViewClicked'");
    target.upload_head_image = finder.castView(view, R.id.upload_head_image, "field 'upload_head_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_head_image1, "field 'upload_head_image1' and method 'onViewClicked'");
    target.upload_head_image1 = finder.castView(view, R.id.upload_head_image1, "field 'upload_head_image1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_head_image2, "field 'upload_head_image2' and method 'onViewClicked'");
    target.upload_head_image2 = finder.castView(view, R.id.upload_head_image2, "field 'upload_head_image2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_head_image3, "field 'upload_head_image3' and method 'onViewClicked'");
    target.upload_head_image3 = finder.castView(view, R.id.upload_head_image3, "field 'upload_head_image3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_head_image4, "field 'upload_head_image4' and method 'onViewClicked'");
    target.upload_head_image4 = finder.castView(view, R.id.upload_head_image4, "field 'upload_head_image4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_head_image5, "field 'upload_head_image5' and method 'onViewClicked'");
    target.upload_head_image5 = finder.castView(view, R.id.upload_head_image5, "field 'upload_head_image5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userInfoHeadDeleteImage is bound as a field only. No listener is set on it, so taps on it
    // never reach onViewClicked through this binder.
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image, "field 'userInfoHeadDeleteImage'");
    target.userInfoHeadDeleteImage = finder.castView(view, R.id.user_info_head_delete_image, "field 'userInfoHeadDeleteImage'");
    // Delete images 1 to 5 forward to onViewClicked, which turns each one into a deleteImg call
    // for the same slot number.
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image1, "field 'userInfoHeadDeleteImage1' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage1 = finder.castView(view, R.id.user_info_head_delete_image1, "field 'userInfoHeadDeleteImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image2, "field 'userInfoHeadDeleteImage2' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage2 = finder.castView(view, R.id.user_info_head_delete_image2, "field 'userInfoHeadDeleteImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image3, "field 'userInfoHeadDeleteImage3' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage3 = finder.castView(view, R.id.user_info_head_delete_image3, "field 'userInfoHeadDeleteImage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image4, "field 'userInfoHeadDeleteImage4' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage4 = finder.castView(view, R.id.user_info_head_delete_image4, "field 'userInfoHeadDeleteImage4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image5, "field 'userInfoHeadDeleteImage5' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage5 = finder.castView(view, R.id.user_info_head_delete_image5, "field 'userInfoHeadDeleteImage5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The D image and the numbered _a images also forward to onViewClicked. There they count as
    // taps on slots 0 to 5 and open the picture source sheet.
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image_d, "field 'userInfoHeadDeleteImageD' and method 'onViewClicked'");
    target.userInfoHeadDeleteImageD = finder.castView(view, R.id.user_info_head_delete_image_d, "field 'userInfoHeadDeleteImageD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image1_a, "field 'userInfoHeadDeleteImage1A' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage1A = finder.castView(view, R.id.user_info_head_delete_image1_a, "field 'userInfoHeadDeleteImage1A'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image2_a, "field 'userInfoHeadDeleteImage2A' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage2A = finder.castView(view, R.id.user_info_head_delete_image2_a, "field 'userInfoHeadDeleteImage2A'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image3_a, "field 'userInfoHeadDeleteImage3A' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage3A = finder.castView(view, R.id.user_info_head_delete_image3_a, "field 'userInfoHeadDeleteImage3A'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image4_a, "field 'userInfoHeadDeleteImage4A' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage4A = finder.castView(view, R.id.user_info_head_delete_image4_a, "field 'userInfoHeadDeleteImage4A'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_head_delete_image5_a, "field 'userInfoHeadDeleteImage5A' and method 'onViewClicked'");
    target.userInfoHeadDeleteImage5A = finder.castView(view, R.id.user_info_head_delete_image5_a, "field 'userInfoHeadDeleteImage5A'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all 21 fields that bind assigned, so the target stops holding the views. Listeners
   * already set on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.uploadAvatarTitleBar = null;
    target.uploadAvatarHeadImage = null;
    target.upload_avatar_btn = null;
    target.upload_head_image = null;
    target.upload_head_image1 = null;
    target.upload_head_image2 = null;
    target.upload_head_image3 = null;
    target.upload_head_image4 = null;
    target.upload_head_image5 = null;
    target.userInfoHeadDeleteImage = null;
    target.userInfoHeadDeleteImage1 = null;
    target.userInfoHeadDeleteImage2 = null;
    target.userInfoHeadDeleteImage3 = null;
    target.userInfoHeadDeleteImage4 = null;
    target.userInfoHeadDeleteImage5 = null;
    target.userInfoHeadDeleteImageD = null;
    target.userInfoHeadDeleteImage1A = null;
    target.userInfoHeadDeleteImage2A = null;
    target.userInfoHeadDeleteImage3A = null;
    target.userInfoHeadDeleteImage4A = null;
    target.userInfoHeadDeleteImage5A = null;
  }
}
