/*
 * Connects AddUserInfoActivity's view fields and its single click handler to the inflated layout.
 * bind looks up each id through the ButterKnife Finder, casts the view to the field's declared
 * type and stores it on the target. For clickable ids it also attaches a DebouncingOnClickListener
 * that passes the clicked view to target.onViewClicked, which tells the views apart by id. unbind
 * later clears the 32 fields, so bind must run before any field is read, and the activity must not
 * use the fields after unbind.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.view.FillListView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements ButterKnife's ViewBinder for AddUserInfoActivity or any subclass. The activity's
 * fields are package-visible and this class is in the same package, so it can assign them
 * directly; making a bound field private would stop this class from compiling.
 */
public class AddUserInfoActivity$$ViewBinder<T extends com.zenroro.beautifullove.main.ui.AddUserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup is finished with it before the next
        // one overwrites it, and the anonymous listeners capture target rather than view, so
        // reusing it is harmless.
        View view;
        // findRequiredView fails at bind time, quoting the description string in its message, when
        // the layout lacks the id. Every id listed here must therefore exist in the inflated
        // layout; the description has no other effect.
        view = finder.findRequiredView(source, R.id.add_user_info_title_bar, "field 'titleBar'");
        // castView converts the found View to the field type inferred from the assignment, here
        // NormalTitleBar. A layout element of a different class makes bind fail at once instead of
        // failing later on first use.
        target.titleBar = finder.castView(view, R.id.add_user_info_title_bar, "field 'titleBar'");
        // The main head-photo slot keeps its field and also forwards clicks. onViewClicked records
        // slot 0 for it and opens the camera-or-album choice.
        view = finder.findRequiredView(source, R.id.user_info_head_image, "field 'userInfoHeadImage' and method 'onViewClicked'");
        target.userInfoHeadImage = finder.castView(view, R.id.user_info_head_image, "field 'userInfoHeadImage'");
        // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
        // a fast double tap does not open two dialogs. Every listener in bind forwards to the same
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, the same object just stored in the field, so the handler
                // can switch on p0.getId().
                target.onViewClicked(p0);
            }
        });
        // Gallery slots 1 to 5 follow the same pattern as the head slot. Their position in the
        // activity's imageViews array equals the slot number used for uploads and deletes.
        view = finder.findRequiredView(source, R.id.user_info_head_image1, "field 'userInfoHeadImage1' and method 'onViewClicked'");
        target.userInfoHeadImage1 = finder.castView(view, R.id.user_info_head_image1, "field 'userInfoHeadImage1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_info_head_image2, "field 'userInfoHeadImage2' and method 'onViewClicked'");
        target.userInfoHeadImage2 = finder.castView(view, R.id.user_info_head_image2, "field 'userInfoHeadImage2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_info_head_image3, "field 'userInfoHeadImage3' and method 'onViewClicked'");
        target.userInfoHeadImage3 = finder.castView(view, R.id.user_info_head_image3, "field 'userInfoHeadImage3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_info_head_image4, "field 'userInfoHeadImage4' and method 'onViewClicked'");
        target.userInfoHeadImage4 = finder.castView(view, R.id.user_info_head_image4, "field 'userInfoHeadImage4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_info_head_image5, "field 'userInfoHeadImage5' and method 'onViewClicked'");
        target.userInfoHeadImage5 = finder.castView(view, R.id.user_info_head_image5, "field 'userInfoHeadImage5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This unnumbered delete icon is stored in a field but gets no listener, unlike the
        // numbered ones below, so a tap on it does nothing through this binder.
        view = finder.findRequiredView(source, R.id.user_info_head_delete_image, "field 'userInfoHeadDeleteImage'");
        target.userInfoHeadDeleteImage = finder.castView(view, R.id.user_info_head_delete_image, "field 'userInfoHeadDeleteImage'");
        // Numbered delete icons for slots 1 to 5. A click reaches onViewClicked, which asks the
        // server to remove that slot's photo once the user confirms.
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
        // Like the unnumbered delete icon above, the D variant is only assigned to a field and has
        // no click listener.
        view = finder.findRequiredView(source, R.id.user_info_head_delete_image_d, "field 'userInfoHeadDeleteImageD'");
        target.userInfoHeadDeleteImageD = finder.castView(view, R.id.user_info_head_delete_image_d, "field 'userInfoHeadDeleteImageD'");
        // The A icons for slots 1 to 5 are visible in place of the delete icons while a slot is
        // empty. Clicking one starts the same picker flow as clicking that slot's image.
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
        // The name field is an EditText bound without a listener. The activity reads its text when
        // saving.
        view = finder.findRequiredView(source, R.id.base_info_user_name, "field 'baseInfoUserName'");
        target.baseInfoUserName = finder.castView(view, R.id.base_info_user_name, "field 'baseInfoUserName'");
        // baseMe is both stored and clickable. onViewClicked opens the self-introduction screen
        // from it.
        view = finder.findRequiredView(source, R.id.base_info_me_layout, "field 'baseMe' and method 'onViewClicked'");
        target.baseMe = finder.castView(view, R.id.base_info_me_layout, "field 'baseMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The prompt container is only stored here. The close icon bound further down hides it
        // through onViewClicked.
        view = finder.findRequiredView(source, R.id.add_user_info_pormpt_rl, "field 'infoPormptRl'");
        target.infoPormptRl = finder.castView(view, R.id.add_user_info_pormpt_rl, "field 'infoPormptRl'");
        // The text views from sex through residence address are display fields. The activity's
        // pickers write into them and saveData reads them back; the row layouts that open the
        // pickers are bound separately below.
        view = finder.findRequiredView(source, R.id.base_info_sex, "field 'baseInfoSex'");
        target.baseInfoSex = finder.castView(view, R.id.base_info_sex, "field 'baseInfoSex'");
        view = finder.findRequiredView(source, R.id.base_info_birthday, "field 'baseInfoBirthday'");
        target.baseInfoBirthday = finder.castView(view, R.id.base_info_birthday, "field 'baseInfoBirthday'");
        view = finder.findRequiredView(source, R.id.base_info_national, "field 'baseInfoNational'");
        target.baseInfoNational = finder.castView(view, R.id.base_info_national, "field 'baseInfoNational'");
        // The phone view shows the stored login name. saveData never sends it back.
        view = finder.findRequiredView(source, R.id.base_info_phone, "field 'baseInfoPhone'");
        target.baseInfoPhone = finder.castView(view, R.id.base_info_phone, "field 'baseInfoPhone'");
        // baseInfoMe is the text inside the clickable baseMe row. The activity refreshes it from
        // stored preferences each time it resumes.
        view = finder.findRequiredView(source, R.id.add_user_layout2_value_me, "field 'baseInfoMe'");
        target.baseInfoMe = finder.castView(view, R.id.add_user_layout2_value_me, "field 'baseInfoMe'");
        // The FillListView is only stored here. The activity sets its adapter and item-click
        // listener once the option list arrives from the server.
        view = finder.findRequiredView(source, R.id.add_user_info_listView, "field 'fillListView'");
        target.fillListView = finder.castView(view, R.id.add_user_info_listView, "field 'fillListView'");
        view = finder.findRequiredView(source, R.id.base_info_height, "field 'baseInfoHeight'");
        target.baseInfoHeight = finder.castView(view, R.id.base_info_height, "field 'baseInfoHeight'");
        view = finder.findRequiredView(source, R.id.base_info_weight, "field 'baseInfoWeight'");
        target.baseInfoWeight = finder.castView(view, R.id.base_info_weight, "field 'baseInfoWeight'");
        view = finder.findRequiredView(source, R.id.base_info_address, "field 'baseInfoAddress'");
        target.baseInfoAddress = finder.castView(view, R.id.base_info_address, "field 'baseInfoAddress'");
        // Both address views hold space-separated province, city and area parts, which saveData
        // splits apart again.
        view = finder.findRequiredView(source, R.id.base_info_residence_address, "field 'baseInfoResidenceAddress'");
        target.baseInfoResidenceAddress = finder.castView(view, R.id.base_info_residence_address, "field 'baseInfoResidenceAddress'");
        // From here on only listeners are attached and no field is assigned. These views cannot be
        // reached from the activity, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.base_info_national_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sex row forwards clicks like the other rows, but onViewClicked has no case for its
        // id, so a tap on it changes nothing.
        view = finder.findRequiredView(source, R.id.base_info_sex_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The birthday row opens a date picker that is preset from the stored birthday when one
        // exists.
        view = finder.findRequiredView(source, R.id.base_info_birthday_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both address rows open a city picker only after its data has loaded; a tap before then
        // does nothing.
        view = finder.findRequiredView(source, R.id.base_info_residence_address_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.base_info_address_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Close icon of the prompt container; its click hides infoPormptRl.
        view = finder.findRequiredView(source, R.id.add_user_info_pormpt_x_img, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Height and weight rows open number pickers, and the picked value is written into the
        // matching text view with a unit suffix.
        view = finder.findRequiredView(source, R.id.base_info_height_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.base_info_weight_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.userInfoHeadImage = null;
        target.userInfoHeadImage1 = null;
        target.userInfoHeadImage2 = null;
        target.userInfoHeadImage3 = null;
        target.userInfoHeadImage4 = null;
        target.userInfoHeadImage5 = null;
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
        target.baseInfoUserName = null;
        target.baseMe = null;
        target.infoPormptRl = null;
        target.baseInfoSex = null;
        target.baseInfoBirthday = null;
        target.baseInfoNational = null;
        target.baseInfoPhone = null;
        target.baseInfoMe = null;
        target.fillListView = null;
        target.baseInfoHeight = null;
        target.baseInfoWeight = null;
        target.baseInfoAddress = null;
        target.baseInfoResidenceAddress = null;
    }
}
