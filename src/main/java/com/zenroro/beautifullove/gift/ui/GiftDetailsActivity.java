/*
 * Shows one gift order's details and lets the receiver accept or refuse it. initView reads the
 * order bean and url from the intent, and initData fetches the signed details; getDataInitView
 * then fills the goods list, title and status badge, and toggles the action areas from the payment
 * and accept codes. Refusing opens a reason dialog; accepting opens a table dialog or a confirm
 * dialog, depending on the gift type. Each success posts a refresh GiftEvent and reloads. A
 * gift_success event on EventBus also reloads, and the activity is registered from onCreate until
 * onDestroy.
 */
package com.zenroro.beautifullove.gift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.basebean.SimpleResponse;
import com.obnotia.mylibrary.baseview.DialogUtils;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.GiftEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.view.FillListView;
import com.zenroro.beautifullove.gift.RefuseGiftDialogView;
import com.zenroro.beautifullove.gift.TableDialogView;
import com.zenroro.beautifullove.gift.adapter.GiftDetailsAdapter;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;
import com.zenroro.beautifullove.gift.bean.GiftDetailsBean;
import com.zenroro.beautifullove.main.ui.MyInfoActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物详情
 */
public class GiftDetailsActivity extends BaseActivity implements TableDialogView.TableNumListener, RefuseGiftDialogView.TableNumListener {

    /**
     * These view fields are filled by the view binder and must not be private; they become null
     * after unbind.
     */
    @Bind(R.id.gift_details_title_bar)
    NormalTitleBar giftDetailsTitleBar;
    @Bind(R.id.gift_details_image)
    ImageView giftDetailsImage;
    @Bind(R.id.gift_details_title)
    TextView giftDetailsTitle;
    @Bind(R.id.xuni_gift_details)
    TextView xuni_gift_details;
    @Bind(R.id.gift_details_goods)
    TextView giftDetailsGoods;
    @Bind(R.id.gift_details_bottom_layout)
    LinearLayout giftDetailsLayout;
    @Bind(R.id.liwu_shengming_layout)
    LinearLayout liwu_shengming_layout;
    @Bind(R.id.gift_details_right_image)
    ImageView giftDetailsRightImage;
    @Bind(R.id.gift_details_right_text)
    TextView giftDetailsRightText;

    @Bind(R.id.gift_details_right_layout)
    LinearLayout giftDetailsRightLayout;
    @Bind(R.id.gift_details_list_view)
    FillListView listView;
    @Bind(R.id.gift_details_bottom_message_layout)
    LinearLayout gift_details_bottom_message_layout;
    @Bind(R.id.gift_details_reasons_refusal_layout)
    LinearLayout gift_details_reasons_refusal_layout;
    @Bind(R.id.gift_details_reasons_refusal_content)
    TextView gift_details_reasons_refusal_content;
    @Bind(R.id.gift_details_message_layout)
    LinearLayout gift_details_message_layout;
    @Bind(R.id.gift_details_message_content)
    TextView gift_details_message_content;
    /**
     * Backs the goods list; it starts with no data and is refilled on every load.
     */
    GiftDetailsAdapter adapter;
    /**
     * Null until the first details request succeeds. Refuse, accept and the evaluate title read it
     * without a check, so they rely on a completed load.
     */
    GiftDetailsBean detailsBean;
    /**
     * Order passed in the bean extra; initData reads its order number, so the extra must be
     * present before loading.
     */
    AcceptGiftBean acceptGiftBean;
    /**
     * Selects the received or sent view. A url whose path names the received-gift endpoint
     * counts as received; any other value, including a missing extra, takes the sent branch.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are delivered only between creation
        // and destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//接收事件
    public void onMessageEvent(GiftEvent event) {
        // Only gift_success triggers a reload. The events this class posts carry refresh, which
        // falls into default, so its own posts never loop back into another load here.
        switch (event.message) {
            case "gift_success":
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_details;
    }

    @Override
    public void initView() {
        // url is null when the extra is absent; every later check tests for null before matching
        // the path.
        url = getIntent().getStringExtra("url");
        acceptGiftBean = (AcceptGiftBean) getIntent().getSerializableExtra("bean");

        giftDetailsTitleBar.setTitleText("礼物详情");
        giftDetailsTitleBar.setOnLeftImagListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right title opens the evaluate screen with the loaded gift. getDataInitView hides it
        // on each load and shows it again only for an accepted gift whose ifComment is 0.
        giftDetailsTitleBar.setRightTitle("评价");
        giftDetailsTitleBar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GiftDetailsActivity.this, GiftEvaluateActivity.class);
                intent.putExtra("bean", detailsBean.getGift());
                startActivity(intent);
            }
        });


        // Built with null data, so the list stays empty until getDataInitView adds the goods.
        adapter = new GiftDetailsAdapter(mContext, null, R.layout.gift_details_item);
        listView.setAdapter(adapter);

    }

    /**
     * Needs initView to have set acceptGiftBean and url first. Builds the parameter map, signs it,
     * and sends that same map together with sign and timestamp. type is 2 in the received view and
     * 1 in the sent view, and the hint text under the image changes to match.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", acceptGiftBean.getOrderNo());
        if (url != null && url.endsWith("/order/queryGiftByMyAccept.action")) {
            map.put("type", "2");

            xuni_gift_details.setText("如您接收礼物中有虚拟礼物，可在“礼物兑换”中，兑换等值商品");
        } else {
            map.put("type", "1");
            xuni_gift_details.setText("如您送出礼物中有虚拟礼物，对方可在“礼物兑换”中，兑换等值商品");
        }
        // The signature covers only the entries already in map, so any new parameter must be put
        // in before this call, or it will not be signed.
        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<GiftDetailsBean>>get("https://api.example/carvingtime/order/queryGiftDetail.action")
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<GiftDetailsBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<GiftDetailsBean>> response) {
                        // Replaces the previous details, so a reload started by an event or an
                        // action rebuilds the whole view state from the new response.
                        detailsBean = response.body().data;
                        getDataInitView();
                    }

                });
    }

    private void getDataInitView() {
        // Clearing first stops a reload from appending a second copy of the goods.
        adapter.clearDatas();
        adapter.addData(detailsBean.getGoods());

        ImageLoaderUtils.displayHead(mContext, giftDetailsImage, detailsBean.getGift().getPhoto());
        giftDetailsGoods.setText(detailsBean.getGift().getName());
        // Reset on every load so that only the accepted, uncommented branch below can show the
        // evaluate title again.
        giftDetailsTitleBar.setRightTitleVisibility(false);


        // The note and refusal areas are only ever made visible here, never hidden again, so once
        // shown they stay shown across reloads.
        if (!TextUtils.isEmpty(detailsBean.getGift().getOrderNote())) {
            gift_details_message_layout.setVisibility(View.VISIBLE);
            gift_details_message_content.setText(detailsBean.getGift().getOrderNote());
        }

        if (!TextUtils.isEmpty(detailsBean.getGift().getReasonBlocking())) {
            gift_details_reasons_refusal_layout.setVisibility(View.VISIBLE);
            gift_details_reasons_refusal_content.setText(detailsBean.getGift().getReasonBlocking());
        }
        GiftDetailsBean.GiftBean gift = detailsBean.getGift();
        if (url != null && url.endsWith("/order/queryGiftByMyAccept.action")) {
            giftDetailsTitle.setText(gift.getUserName() + " 送给您 " + gift.getNum() + "件礼物");
        } else {
            giftDetailsTitle.setText("您送给 " + gift.getUserName() + " " + gift.getNum() + "件礼物");
        }

        // Payment status 4 overrides any accept code. The refunded badge is shown, both action
        // areas are hidden, and the early return skips the accept branches; for example, status 4
        // with accept 1 shows no buttons even in the received view.
        if (detailsBean.getGift().getPaymentStatus() == 4) {
            giftDetailsRightImage.setImageResource(R.drawable.gift_details_refu_gift);
            giftDetailsRightText.setText("已退款");
            giftDetailsLayout.setVisibility(View.GONE);
            liwu_shengming_layout.setVisibility(View.GONE);
            return;
        }
        // Accept code 1 is still open, and the accept, refuse and statement areas appear only in
        // the received view. Codes 2 and 4 hide them. Code 3 hides them too but shows the bottom
        // message area. Any other code leaves the badge as the layout defines it.
        if (detailsBean.getGift().getAccept() == 1) {
            giftDetailsRightImage.setImageResource(R.drawable.gift_details_no_accept_gift);
            giftDetailsRightText.setText("未选择");
            giftDetailsRightText.setTextColor(getResourcesColor(R.color.color_ff6f60));
            if (url != null && url.endsWith("/order/queryGiftByMyAccept.action")) {
                giftDetailsLayout.setVisibility(View.VISIBLE);
                liwu_shengming_layout.setVisibility(View.VISIBLE);
            } else {
                giftDetailsLayout.setVisibility(View.GONE);
                liwu_shengming_layout.setVisibility(View.GONE);
            }
        } else if (detailsBean.getGift().getAccept() == 2) {
            giftDetailsRightImage.setImageResource(R.drawable.gift_details_refu_gift);
            giftDetailsRightText.setText("已拒绝");
            giftDetailsRightText.setTextColor(getResourcesColor(R.color.color_999999));
            giftDetailsLayout.setVisibility(View.GONE);
            liwu_shengming_layout.setVisibility(View.GONE);
        } else if (detailsBean.getGift().getAccept() == 3) {
            giftDetailsRightImage.setImageResource(R.drawable.gift_details_accept_gift);
            giftDetailsRightText.setText("已接收");
            giftDetailsRightText.setTextColor(getResourcesColor(R.color.color_ff6f60));
            giftDetailsLayout.setVisibility(View.GONE);
            liwu_shengming_layout.setVisibility(View.GONE);
            if (detailsBean.getGift().getIfComment() == 0) {
                giftDetailsTitleBar.setRightTitleVisibility(true);
            } else {
                giftDetailsTitleBar.setRightTitleVisibility(false);
            }
            gift_details_bottom_message_layout.setVisibility(View.VISIBLE);
        } else if (detailsBean.getGift().getAccept() == 4) {
            giftDetailsRightImage.setImageResource(R.drawable.gift_details_refu_gift);
            giftDetailsRightText.setText("已过期");
            giftDetailsRightText.setTextColor(getResourcesColor(R.color.color_999999));
            giftDetailsLayout.setVisibility(View.GONE);
            liwu_shengming_layout.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.gift_details_no_btn, R.id.gift_details_yes_btn, R.id.gift_details_send_message_btn, R.id.gift_details_top_layout})
    public void onViewClicked(View view) {
        // All four bound ids arrive here through the view binder's debounced listeners.
        switch (view.getId()) {
            case R.id.gift_details_no_btn:
                refuseGift();
                break;
            case R.id.gift_details_yes_btn:
                // Gift type 2 is accepted after a confirm dialog, and types 1 and 3 first go
                // through the table dialog. Any other type makes the accept button do nothing.
                if (detailsBean.getGift().getType() == 2) {//无需选择桌号
                    acceptGiftWithoutTable();
                } else if (detailsBean.getGift().getType() == 1 || detailsBean.getGift().getType()==3) {//需选择桌号
                    acceptGift();
                }
                break;
            case R.id.gift_details_send_message_btn:
                if (detailsBean != null) {
                }
                break;
            case R.id.gift_details_top_layout:
                Bundle bundle = new Bundle();
                // Opening the profile needs the loaded user id, so a tap before the first load is
                // ignored.
                if (detailsBean != null) {
                    bundle.putString("userId", detailsBean.getGift().getUserId());
                    startActivity(MyInfoActivity.class, bundle);
                }

                break;
            default:
                break;
        }
    }

    private void refuseGift() {
        // Clears the select flag on every reason first, so the dialog never opens with the choice
        // from an earlier attempt.
        List<GiftDetailsBean.ReasonBlockingBean> beanList = detailsBean.getReasonBlocking();
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setSelect(0);
        }
        RefuseGiftDialogView dialogView = new RefuseGiftDialogView(mContext, detailsBean.getReasonBlocking());
        // The dialog reports the chosen reason through tableListener(ReasonBlockingBean).
        dialogView.setOnGridViewItemListener(this);
        dialogView.show();
    }

    /**
     * Two interfaces share the name TableNumListener and the method tableListener. This overload,
     * which takes a reason, is the refusal path; the other, which takes a table, is the acceptance
     * path.
     */
    @Override
    public void tableListener(GiftDetailsBean.ReasonBlockingBean reasonBean) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", detailsBean.getGift().getOrderNo());
        map.put("reasonBlocking", reasonBean.getReasonBlocking());
        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<SimpleResponse>get("https://api.example/carvingtime/order/rejectGift.action")
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new DialogCallback<SimpleResponse>(this) {
                    @Override
                    public void onSuccess(Response<SimpleResponse> response) {
                        // Posts refresh for other subscribers, then reloads this screen directly,
                        // because refresh does not trigger onMessageEvent here.
                        EventBus.getDefault().post(new GiftEvent("refresh"));
                        initData();
                        ToastUitl.showShort("已拒绝", false);
                    }
                });
    }


    /**
     * 确认后直接接收礼物，不选择桌号
     */
    private void acceptGiftWithoutTable() {
        // The first button only closes the dialog. The second sends the accept request with an
        // empty tableId and closes the dialog at once, without waiting for the reply.
        final NormalDialog dialog = DialogUtils.showDialog(this, "提示", "是否接受礼物？");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Map<String, String> map = new HashMap<>();
                        map.put("orderNo", detailsBean.getGift().getOrderNo());
                        map.put("tableId", "");
                        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
                        // Inside this listener, this in the tag call refers to the OnBtnClickL
                        // object, not the activity, and the callback is built from mContext.
                        OkGo.<SimpleResponse>get("https://api.example/carvingtime/order/acceptGift.action")
                                .tag(this)
                                .params("sign", bean.getSignParamsStr())
                                .params("timestamp", bean.getTime())
                                .params(map, true)
                                .execute(new DialogCallback<SimpleResponse>(mContext) {
                                    @Override
                                    public void onSuccess(Response<SimpleResponse> response) {
                                        EventBus.getDefault().post(new GiftEvent("refresh"));
                                        initData();
                                        ToastUitl.showShort("已接受", true);
                                    }
                                });
                        dialog.dismiss();

                    }
                }

        );
    }

    private void acceptGift() {//选择桌号

        // Resets each table's select flag before showing the dialog, as refuseGift does for
        // reasons; the picked table comes back through tableListener(TableNumBean).
        List<GiftDetailsBean.TableNumBean> beanList = detailsBean.getTableNum();
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setSelect(0);
        }
        TableDialogView dialogView = new TableDialogView(mContext, beanList);
        dialogView.setOnGridViewItemListener(this);
        dialogView.show();
    }

    /**
     * Sends the chosen table's id with the order number. On success it does what the other two
     * actions do: post refresh, reload, then show a toast.
     */
    @Override
    public void tableListener(GiftDetailsBean.TableNumBean tableNumBean) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", detailsBean.getGift().getOrderNo());
        map.put("tableId", tableNumBean.getId());
        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<SimpleResponse>get("https://api.example/carvingtime/order/acceptGift.action")
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new DialogCallback<SimpleResponse>(this) {
                    @Override
                    public void onSuccess(Response<SimpleResponse> response) {
                        EventBus.getDefault().post(new GiftEvent("refresh"));
                        initData();
                        ToastUitl.showShort("已接受", true);
                    }
                });
    }
}
