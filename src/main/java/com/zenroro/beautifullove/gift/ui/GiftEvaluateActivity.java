/*
 * Lets the user rate the person from a gift order, which arrives as the "bean" intent extra.
 * initView fills the header from that bean and wires five star views, initData fetches the
 * selectable labels into a TagFlowLayout, and the title bar's right text submits. Star taps set
 * isSelectStar and the score in start. Tag clicks flip each label's select flag, capped at two
 * through toatleNum, and upLoadEva reads both before posting the review. A successful save
 * broadcasts a "gift_success" GiftEvent and closes the screen, and tapping the avatar opens that
 * user's profile.
 */
package com.zenroro.beautifullove.gift.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.GiftEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.gift.bean.EvaluateAfterBean;
import com.zenroro.beautifullove.gift.bean.EvaluateTagBean;
import com.zenroro.beautifullove.gift.bean.GiftDetailsBean;
import com.zenroro.beautifullove.main.ui.MyInfoActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：礼物评价
 */
public class GiftEvaluateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.gift_evaluate_title_bar)
    NormalTitleBar giftEvaluateTitleBar;
    @Bind(R.id.gift_evaluate_image)
    ImageView giftEvaluateImage;
    @Bind(R.id.gift_evaluate_name)
    TextView giftEvaluateName;
    @Bind(R.id.gift_evaluate_sex_image)
    ImageView giftEvaluateSexImage;
    @Bind(R.id.gift_evaluate_age)
    TextView giftEvaluateAge;
    @Bind(R.id.gift_evaluate_constellation)
    TextView giftEvaluateConstellation;
    /**
     * Only tag clicks change this count, by one per selection or deselection. It must equal the
     * number of labels with select 1 for the two-label cap to hold.
     */
    int toatleNum = 0;//选中的标签个数
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Index i here is star i+1. starImages is filled in the same order, so both lists share
     * indexes.
     */
    int[] starId = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    List<ImageView> starImages = new ArrayList<>();
    Random random = new Random();
    List<EvaluateTagBean> evBeanList = new ArrayList<>();
    private GiftDetailsBean.GiftBean giftBean;
    /**
     * isSelectStar becomes true on the first star tap and is never reset. start holds the score 1
     * to 5, or 0 until a star is tapped.
     */
    boolean isSelectStar = false;
    int start = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_evaluate;
    }

    @Override
    public void initView() {
        // This view is inflated only to reach its background drawable. Calling setColor on the
        // un-mutated drawable changes the state shared with tags inflated later from the same
        // layout, so their fill starts white.
        TextView tagView = (TextView) mInflater.inflate(R.layout.evalue_tag_view, mFlowLayout, false);
        GradientDrawable myGrad = (GradientDrawable) tagView.getBackground();
        myGrad.setColor(mContext.getResources().getColor(R.color.white));
        // Everything below reads giftBean, so the screen depends on the launching intent supplying
        // a GiftBean under "bean".
        giftBean = (GiftDetailsBean.GiftBean) getIntent().getSerializableExtra("bean");
        ImageLoaderUtils.displayHead(this, giftEvaluateImage, giftBean.getPhoto());
        giftEvaluateName.setText(giftBean.getUserName());
        // Any sex value other than the exact string "男", including null, shows the girl icon.
        if ("男".equals(giftBean.getSex())) {
            giftEvaluateSexImage.setImageResource(R.drawable.man_image);
        } else {
            giftEvaluateSexImage.setImageResource(R.drawable.gril_image);
        }
        // Appending "" makes a String for setText, whatever type getAge returns.
        giftEvaluateAge.setText(giftBean.getAge() + "");
        giftEvaluateConstellation.setText(giftBean.getConstellation());
        giftEvaluateTitleBar.setTitleText("评价");
        giftEvaluateTitleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        giftEvaluateTitleBar.setRightTitle("保存");
        giftEvaluateTitleBar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadEva();
            }
        });
        //初始化星星
        for (int i = 0; i < starId.length; i++) {
            // findViewById searches the activity's layout, so all five star ids must exist there;
            // this activity receives their clicks through onClick.
            ImageView dynamicStar = findViewById(starId[i]);
            dynamicStar.setOnClickListener(this);
            starImages.add(dynamicStar);
        }
    }

    @Override
    public void initData() {
        // The signature is built with no extra params, matching a request that carries only sign
        // and timestamp.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign();
        OkGo.<BaseResponse<List<EvaluateTagBean>>>post("https://server.example/carvingtime/userAssess/queryAssessLabelList.action").tag(this)
                .params("sign", paramsSign.getSignParamsStr()).params("timestamp", paramsSign.getTime())
                .execute(new DialogCallback<BaseResponse<List<EvaluateTagBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<EvaluateTagBean>>> response) {
                        // A null data field keeps the previous list, which is the empty one on
                        // first load, and the size check below then skips building tags.
                        if (response.body().data != null) evBeanList = response.body().data;
                        if (evBeanList != null && evBeanList.size() > 0) {
                            TagAdapter<EvaluateTagBean> tagAdapter = new TagAdapter<EvaluateTagBean>(evBeanList) {
                                @Override
                                public View getView(FlowLayout parent, int position, EvaluateTagBean tagBean) {
                                    TextView tagView = (TextView) mInflater.inflate(R.layout.evalue_tag_view,
                                            mFlowLayout, false);
                                    // Each label gets a random text colour from an index between 0
                                    // and colors.length - 1, chosen anew whenever the adapter
                                    // builds the view.
                                    int index = random.nextInt(AppConstant.COLOR.colors.length);
                                    tagView.setTextColor(mContext.getResources().getColor(AppConstant.COLOR.colors[index]));
                                    tagView.setText(tagBean.getLabel());
                                    return tagView;
                                }
                            };
                            mFlowLayout.setAdapter(tagAdapter);
                            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    // The clicked view is searched for the text view with id
                                    // my_info_tag_text, so evalue_tag_view must contain that id.
                                    TextView tagView = view.findViewById(R.id.my_info_tag_text);
                                    // mutate: the tags' backgrounds share one state, which this
                                    // tag's colour must not change.
                                    GradientDrawable myGrad = (GradientDrawable) tagView.getBackground().mutate();
                                    // A fresh random index picks the fill for a new selection and
                                    // the text colour when a tag is cleared, so a tag's colours
                                    // can change on every toggle.
                                    int index = random.nextInt(AppConstant.COLOR.colors.length);
                                    if (evBeanList.get(position).getSelect() == 0) { //默认不选择
                                        // With two labels already chosen, a third is refused and
                                        // its flag stays 0. For example, toatleNum 2 shows the
                                        // toast and leaves the tag white.
                                        if (toatleNum >= 2) {
                                            ToastUitl.showShort("最多可选两项", false);
                                        } else {
                                            myGrad.setColor(mContext.getResources().getColor(AppConstant.COLOR.colors[index]));
                                            tagView.setTextColor(mContext.getResources().getColor(R.color.white));
                                            evBeanList.get(position).setSelect(1);
                                            toatleNum = toatleNum + 1;
                                        }
                                    } else {  //已经选择
                                        // Clearing restores the white fill and lowers the count,
                                        // freeing a slot under the two-label cap.
                                        myGrad.setColor(mContext.getResources().getColor(R.color.white));
                                        tagView.setTextColor(mContext.getResources().getColor(AppConstant.COLOR.colors[index]));
                                        evBeanList.get(position).setSelect(0);
                                        toatleNum = toatleNum - 1;
                                    }
                                    return true;
                                }
                            });
                        }
                    }
                });
    }

    @OnClick(R.id.gift_evaluate_image)
    public void onViewClicked() {
        // Passes the reviewed user's id under "userId" for MyInfoActivity to load.
        Bundle bundle = new Bundle();
        bundle.putString("userId", giftBean.getUserId());
        startActivity(MyInfoActivity.class, bundle);
    }

    //保存评论标签
    public void upLoadEva() {
        // A score is required first; the label check only runs once a star has been tapped.
        if (!isSelectStar) {
            ToastUitl.showShort("请给TA打个分吧 ^_^");
        } else {
            String tagStr = "";
            // Joins the selected labels with a trailing comma. For example, "A" and "B" give
            // "A,B,", and the substring below trims that to "A,B". An empty result means no label
            // is selected.
            for (int i = 0; i < evBeanList.size(); i++) {
                if (evBeanList.get(i).getSelect() == 1) {
                    tagStr = tagStr + evBeanList.get(i).getLabel() + ",";
                }
            }
            if (tagStr.length() == 0) {
                ToastUitl.showShort("至少选择一个标签", false);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("beUserId", giftBean.getUserId());
                // The reviewer's id comes from the shared preferences key "id".
                params.put("userId", SPUtils.getSharedStringData(mContext, "id"));
                params.put("orderNo", giftBean.getOrderNo());
                params.put("assessContent", tagStr.substring(0, tagStr.length() - 1));
                params.put("start", start + "");
                // The same map goes into the signature and into the request, so the signed values
                // match the sent values.
                ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(params);
                OkGo.<BaseResponse<List<EvaluateAfterBean>>>post("https://server.example/carvingtime/userAssess/addUserAssess.action").tag(this)
                        .params("sign", paramsSign.getSignParamsStr()).params("timestamp", paramsSign.getTime())
                        .params(params, true).execute(new DialogCallback<BaseResponse<List<EvaluateAfterBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<EvaluateAfterBean>>> response) {
                        // Listeners for GiftEvent receive "gift_success" before this screen
                        // closes; MyGiftActivity reacts only to "refresh".
                        EventBus.getDefault().post(new GiftEvent("gift_success"));
                        finish();
                    }
                });
            }
        }

    }


    @Override
    public void onClick(View view) {
        isSelectStar = true;
        // Finds the tapped star's index i, records score i+1, fills stars 0..i and empties the
        // rest. For example, tapping star3 (i = 2) gives start 3 with three filled stars.
        for (int i = 0; i < starId.length; i++) {//逐个比对星星的id
            if (starId[i] == view.getId()) {//遍历所有的id，判断当前用户点击
                start = i + 1;
                for (int j = 0; j < starImages.size(); j++) {
                    //指定的星星以及之前的星星都是选中状态
                    //指定星星之后的都变回空星
                    if (j <= i) {//判断当前五个star中的i
                        starImages.get(j).setImageResource(R.drawable.evaluate_star_select);
                    } else {
                        starImages.get(j).setImageResource(R.drawable.evaluate_star_no_select);
                    }
                }
                break; //跳出循环
            }
        }
    }
}
