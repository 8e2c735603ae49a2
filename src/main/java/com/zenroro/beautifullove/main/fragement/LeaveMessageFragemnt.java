/*
 * Shows the signed-in member's message conversations in a pull-to-refresh list and opens a
 * conversation record when an item is tapped. initView sets up the refresh layout, the adapter and
 * a keyboard listener, and initData runs the first load; onRefreshs uses newAdapter, which only
 * initRefresh creates, so initView has to come before any refresh. Each request is an OkGo POST
 * whose parameter map is signed by ParamsSignUtils, with the signature and timestamp sent beside
 * the map's own entries. The current member's id is always read from shared preferences under the
 * key "id".
 */
package com.zenroro.beautifullove.main.fragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseFragment;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.TimeUtil;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.adapter.LeaveMessageNewAdapter;
import com.zenroro.beautifullove.main.bean.LeaveMessageNewBean;
import com.zenroro.beautifullove.main.bean.LeaveMsgBean;
import com.zenroro.beautifullove.main.bean.MultiItemLeaveMessageBean;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;
import com.zenroro.beautifullove.main.ui.RecordActivity;
import com.zenroro.beautifullove.main.view.KeyboardChangeListener;
import com.zenroro.beautifullove.view.ClassicsFooters;
import com.zenroro.beautifullove.view.ClassicsHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveMessageFragemnt extends BaseFragment {

    /**
     * These three views are filled by the generated binder and set back to null by its unbind, so
     * they are only usable between the two.
     */
    @Bind(R.id.leavemsg_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.leavemsg_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.first_no_data_view)
    LinearLayout noDataLinearlayout;
    /**
     * Dismissed when the soft keyboard hides or after a reply is sent; the keyboard listener
     * checks it for null first.
     */
    PopupWindow popupWindow;
    private LeaveMessageNewAdapter newAdapter;
    private EditText inputComment;
    /**
     * Reset to 1 by each refresh and incremented before each load-more request, so the first
     * load-more after a refresh asks for page 2.
     */
    private int pageCount = 1;
    private InputMethodManager imm;
    /**
     * Initial backing list handed to the adapter when it is created.
     */
    private ArrayList<LeaveMessageNewBean> newListDatas = new ArrayList<>();
    private ArrayList<LeaveMsgBean> listDatasL = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.leave_message_fragment;
    }

    @Override
    public void initView() {
        initRefresh();
        imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);

        // When the keyboard closes while the popup is showing, the window opacity is restored to
        // 1.0 before the popup is dismissed, so the dimmed background does not outlast the input
        // popup.
        new KeyboardChangeListener(getActivity()).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {

            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (!isShow) {

                    if (popupWindow != null && popupWindow.isShowing()) {
                        backgroundAlpha(1.0f);
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        onRefreshs();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Sets the whole host window's alpha; 1.0f is fully opaque and smaller values dim it.
     * FLAG_DIM_BEHIND is added on every call, including when restoring to 1.0f.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;//透明度
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Posts a reply to message. The receiver is that message's sender, and pId links the reply
     * to the message it answers.
     */
    private void sendLeaveMessage(final int position, final LeaveMsgBean.DataBeanX.DataBean message, final String content) {
        // The sender is always the current member, and type is fixed at "1".
        Map<String, String> map = new HashMap<>();
        map.put("sendMemberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("receiveMemberId", message.getSendMemberId()+"");
        map.put("content", content);
        map.put("pId", message.getId()+"");
        map.put("type", "1");
        // The signature is computed over this map before the request is built, so any entry added
        // to the map afterwards would not be covered by it.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.service.example/carvingtime/leaveMessage/add.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map,true)
                .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {

            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                // Only code 1001 builds the local reply: a SECOND_TYPE item wraps the message and
                // gets a new reply record made from the typed content, the current time and the
                // stored userName, id and headicon. If the message already has replies, the new
                // record goes first and the old ones follow (two existing replies become three,
                // newest first); otherwise the list holds just the new record.
                if (response.body().code == 1001) {
                    MultiItemLeaveMessageBean beans = new MultiItemLeaveMessageBean(MultiItemLeaveMessageBean.SECOND_TYPE, message);
                    if (beans.getData().getReceive() != null && beans.getData().getReceive().size() > 0) {
                        ArrayList<LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX> receiveBeanXes = new ArrayList<>();
                        LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX receiveBeanX = new LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX();
                        receiveBeanX.setContent(content);
                        receiveBeanX.setCreatetime(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
                        receiveBeanX.setUserName(SPUtils.getSharedStringData(mContext, "userName"));
                        receiveBeanX.setSendMemberId(SPUtils.getSharedStringData(mContext, "id"));
                        receiveBeanX.setPhoto(SPUtils.getSharedStringData(mContext, "headicon"));
                        receiveBeanXes.add(receiveBeanX);
                        receiveBeanXes.addAll(beans.getData().getReceive());
                        beans.getData().setReceive(receiveBeanXes);
                    } else {
                        ArrayList<LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX> receiveBeanXes = new ArrayList<>();
                        LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX receiveBeanX = new LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX();
                        receiveBeanX.setContent(content);
                        receiveBeanX.setCreatetime(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
                        receiveBeanX.setUserName(SPUtils.getSharedStringData(mContext, "userName"));
                        receiveBeanX.setSendMemberId(SPUtils.getSharedStringData(mContext, "id"));
                        receiveBeanX.setPhoto(SPUtils.getSharedStringData(mContext, "headicon"));
                        receiveBeanXes.add(receiveBeanX);
                        beans.getData().setReceive(receiveBeanXes);
                    }
                    ToastUitl.showShort("发送成功", true);
                    popupWindow.dismiss();
                } else {
                    // Any other code shows the server's msg text.
                    ToastUitl.showShort(response.body().msg, false);
                }

            }
        });
    }

    /**
     * Load-more is switched off, so only a pull-down triggers a request from the layout. The empty
     * view is created here but hidden until a load returns no data.
     */
    private void initRefresh() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeaders(mContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooters(mContext));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshs();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        newAdapter = new LeaveMessageNewAdapter(R.layout.item_leave_message_last, newListDatas);
        // Inflated with no parent; the adapter decides where it is placed.
        newAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.list_view_nodata, null));
        newAdapter.getEmptyView().setVisibility(View.GONE);
        newAdapter.setListener(new LeaveMessageNewAdapter.onClickListener() {
            @Override
            public void onItemOnClickListener(View view, int position, final LeaveMessageNewBean messageNewBean) {
                // Mark the conversation with the other member as read
                Map<String, String> map = new HashMap<>();
                map.put("memberId1", SPUtils.getSharedStringData(mContext, "id"));
                // memberId2 is whichever side of the tapped message is not the current member.
                // Example: current id "7", sender "7", receiver "12" gives memberId2 "12"; if the
                // sender were "12", it would still be "12".
                if (SPUtils.getSharedStringData(mContext, "id").equals(messageNewBean.getSendMemberId())) {
                    map.put("memberId2", messageNewBean.getReceiveMemberId());
                } else {
                    map.put("memberId2", messageNewBean.getSendMemberId());
                }

                ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
                // Inside this anonymous listener, tag(this) tags the request with the listener
                // object rather than the fragment.
                OkGo.<BaseResponse<Integer>>post("https://api.service.example/carvingtime/leaveMessage/updateReadByMemberId.action")
                        .tag(this)
                        .params("sign", paramsSign.getSignParamsStr())
                        .params("timestamp", paramsSign.getTime())
                        .params(map,true)
                        .execute(new JsonCallback<BaseResponse<Integer>>() {


                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        // Reloads the list once the read-state update succeeds, so the updated
                        // read state is shown.
                        onRefreshs();
                    }
                });
                // Navigation starts right away, without waiting for the read-update response;
                // RecordActivity gets the other member's id and name in the bundle.
                if (SPUtils.getSharedStringData(mContext, "id").equals(messageNewBean.getSendMemberId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId2",messageNewBean.getReceiveMemberId());

                    bundle.putString("userName",messageNewBean.getReceiveMemberName());
                    startActivity(RecordActivity.class,bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId2",messageNewBean.getSendMemberId());
                    bundle.putString("userName",messageNewBean.getSenderMemberName());
                    startActivity(RecordActivity.class,bundle);
                }
            }
        });

        recyclerView.setAdapter(newAdapter);
    }

    /**
     * Sends only memberId, with no page or row parameters; pageCount is reset so a later load-more
     * continues from the first page.
     */
    private void onRefreshs() {
        newAdapter.removeAllFooterView();
        pageCount = 1;
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<List<LeaveMessageNewBean>>>post("https://api.service.example/carvingtime/leaveMessage/getMemberList.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map,true)
                .execute(new JsonCallback<BaseResponse<List<LeaveMessageNewBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<LeaveMessageNewBean>>> response) {
                if (response.body().code == 1001) {

                    // With non-empty data, the host activity's initData is called through a cast,
                    // so this fragment must sit in a MyNewMessageActivity. Null or empty data
                    // shows the empty view and gives the adapter an empty list instead.
                    if (response.body().data!=null&&response.body().data.size() > 0) {
                        ( (MyNewMessageActivity) getActivity()).initData();
                        newAdapter.setNewData(response.body().data);
                        newAdapter.getEmptyView().setVisibility(View.GONE);
                    } else {
                        newAdapter.getEmptyView().setVisibility(View.VISIBLE);
                        newAdapter.setNewData(new ArrayList<LeaveMessageNewBean>());
                    }
                    // Stops the refresh header only on code 1001; onFinish below stops it in every
                    // other case as well.
                    smartRefreshLayout.finishRefresh();
                } else {
                    ToastUitl.showShort(response.body().msg, false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after both success and error, so the refresh indicator stops
                // even when the request fails.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Pages hold a fixed 10 rows. Example: right after a refresh pageCount is 1, so this request
     * asks for page 2 of 10 rows.
     */
    private void onLoadMoreRequested() {
        pageCount++;

        newAdapter.removeAllFooterView();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", pageCount + "");
        map.put("row", "10");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<LeaveMsgBean.DataBeanX>>post("https://api.service.example/carvingtime/leaveMessage/findMemberPagination.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map,true)
                .execute(new JsonCallback<BaseResponse<LeaveMsgBean.DataBeanX>>() {


            @Override
            public void onSuccess(Response<BaseResponse<LeaveMsgBean.DataBeanX>> response) {
                if (response.body().code == 1001) {
                    if (response.body().data.getData() != null && response.body().data.getData().size() > 0) {
                        ArrayList<MultiItemLeaveMessageBean> lists = new ArrayList<>();
                        for (int i = 0; i < response.body().data.getData().size(); i++) {
                            // Entries of type 1 become SECOND_TYPE items and every other type
                            // becomes FIRST_TYPE.
                            if (response.body().data.getData().get(i).getType()==1){
                                lists.add(new MultiItemLeaveMessageBean(MultiItemLeaveMessageBean.SECOND_TYPE,response.body().data.getData().get(i)));
                            }else {
                                lists.add(new MultiItemLeaveMessageBean(MultiItemLeaveMessageBean.FIRST_TYPE,response.body().data.getData().get(i)));
                            }
                        }

                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUitl.showShort(response.body().msg, false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the load-more footer always stops even when the
                // request fails.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }
}
