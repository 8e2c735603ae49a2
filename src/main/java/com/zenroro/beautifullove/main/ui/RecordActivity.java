/*
 * Shows the private message history between the signed-in member and another member, lets the user
 * send a reply, and toggles whether that member is blacklisted. The signed-in member's id comes
 * from SPUtils, and the other member's id and name come from the intent extras. initData reads the
 * blacklist state and loads page 1, and each pull-down loads a further page and inserts it above
 * the shown rows. The flag field is shared by the switch listener and the blacklist callbacks, so
 * the switch starts a request only for a user toggle that is made while no other change is
 * pending. adapter1 holds the shown rows, and loads either replace them or prepend to them, while
 * sends append.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.baseview.DialogUtils;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.TimeUtil;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.WeiXinPayEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.adapter.LeaveMessageAdapter;
import com.zenroro.beautifullove.main.adapter.RecordMessagesAdapter;
import com.zenroro.beautifullove.main.bean.MessagesBean;
import com.zenroro.beautifullove.main.bean.MultiItemLeaveMessageBean;
import com.zenroro.beautifullove.main.view.KeyboardChangeListener;
import com.zenroro.beautifullove.view.ClassicsFooters;
import com.zenroro.beautifullove.view.ClassicsHeaders;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 私信记录
 */

public class RecordActivity extends BaseActivity {

    /**
     * These fields are filled by the generated ViewBinder from record_activity and stay null until
     * binding runs, so nothing may touch them before initView.
     */
    @Bind(R.id.image_left)
    ImageView backImage;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.record_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Bind(R.id.record_recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.first_no_data_view)
    LinearLayout noDataLinearlayout;

    @Bind(R.id.mymessage_reply_et)
    EditText inputComment;
    @Bind(R.id.mymessage_reply_okbtn)
    TextView replyOk;
    @Bind(R.id.record_check1)
    SwitchButton blackSwitch;

    /**
     * Created in initRefresh and passed to MoveToPosition, which reads the first and last visible
     * positions from it.
     */
    private LinearLayoutManager manager;
    private LeaveMessageAdapter adapter;

    /**
     * Page number of the last message request: onRefreshs resets it to 1, onLoadMoreRequested
     * raises it before asking and lowers it again on error.
     */
    private int pageCount = 1;
    private ArrayList<MultiItemLeaveMessageBean> listDatas = new ArrayList<MultiItemLeaveMessageBean>();
    PopupWindow popupWindow;
    private InputMethodManager imm;
    private RecordMessagesAdapter adapter1;
    /**
     * Backing list handed to adapter1; loads later replace it through setNewData, while
     * sendLeaveMessage appends straight to adapter1.getData().
     */
    private ArrayList<MessagesBean.DataBean> listData = new ArrayList<>();
    /**
     * Other member's id from the "memberId2" extra, sent as blackMemberId, receiveMemberId or
     * memberId2 depending on the request.
     */
    private String userId;
    private String userName;

    @Override
    public int getLayoutId() {
        return R.layout.record_activity;
    }

    @Override
    public void initView() {
        backImage.setImageResource(R.drawable.back_image);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Precondition: the intent carries extras with "memberId2" and "userName", since both are
        // read, and userName is dereferenced, without a null check.
        userId = getIntent().getExtras().getString("memberId2");
        userName = getIntent().getExtras().getString("userName");
        inputComment.setHint("回复" + userName);
        // Names longer than six characters are cut, e.g. an eight-character name shows its first
        // six characters followed by "...".
        if (userName.length()>6){
            titleTv.setText(userName.substring(0,6) + "...");
        }else {
            titleTv.setText(userName);
        }
        // initRefresh creates adapter1, which onRefreshs and every callback use, so it has to run
        // before any message load.
        initRefresh();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        replyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text decides: input of only spaces counts as empty and shows a toast,
                // and the trimmed text is what gets sent.
                if(TextUtils.isEmpty(inputComment.getText().toString().trim())){
                    ToastUitl.showShort("消息不能为空", false);
                }else{
                    sendLeaveMessage(inputComment.getText().toString().trim());
                }
            }
        });
        blackSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only while flag is true and clears it at once, so any switch change made by
                // code while a dialog or request is pending reaches this listener and is ignored.
                if (flag) {
                    flag = false;

                    if (isChecked) {
                        // Turning the switch on asks for confirmation first; the blacklist request
                        // goes out only from the dialog's second button.
                        final NormalDialog dialog = DialogUtils.showDialog(mContext, "提示", "拉黑后将收不到对方的消息");
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                                                  @Override
                                                  public void onBtnClick() {
                                                      // The first button reverts the switch while flag is
                                                      // still false, so the listener skips that change,
                                                      // and then flag is set true again.
                                                      blackSwitch.setChecked(false);
                                                      flag = true;
                                                      dialog.dismiss();
                                                  }
                                              },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        setBlackList();
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        // Turning the switch off sends the removal request immediately, without a
                        // dialog.
                        deleteBlackList();
                    }
                }
            }
        });
                KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
                keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
                    @Override
                    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                    }
                });
    }


    // 为 true 时开关的变化才会触发拉黑/取消拉黑
    private boolean flag = false;

    /**
     * 获取当前拉黑的状态
     */
    private void getBlackList() {
        // Each server call here has this shape: build the parameter map, get a sign and timestamp
        // for it from ParamsSignUtils.getParamsSign, then post both with the map, tagged with the
        // activity.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("blackMemberId", userId);
        map.put("type", "1");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.service.example/app/blackList/getBlackList.action").tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true).execute(new JsonCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                // Only for code 1001 does the switch take the server's state (data above 0 means
                // checked) and flag become true. Because flag is still false during setChecked,
                // showing the loaded state sends no request, and for other codes flag stays false
                // so toggles do nothing.
                if (response.body().code == 1001) {
                    if (response.body().data > 0) {
                        blackSwitch.setChecked(true);
                    } else {
                        blackSwitch.setChecked(false);
                    }
                    flag = true;
                }
            }
        });
    }

    /**
     * 设置拉黑
     */
    private void setBlackList() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("blackMemberId", userId);
        map.put("type", "1");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.service.example/app/blackList/add.action").tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true).execute(new JsonCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                if (response.body().code == 1001) {
                    // For code 1001 the switch keeps its current state and flag is set true, so
                    // the user can toggle again.
                    flag = true;
                    blackSwitch.setChecked(blackSwitch.isChecked());
                    flag = true;
                }
            }

            @Override
            public void onError(Response<BaseResponse<Integer>> response) {
                super.onError(response);
                // On failure the switch is flipped back to its state before the toggle while flag
                // is false, so the listener ignores the revert; flag is then set true.
                blackSwitch.setChecked(!blackSwitch.isChecked());
                flag = true;
            }
        });
    }

    /**
     * 取消拉黑
     */
    private void deleteBlackList() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("blackMemberId", userId);
        map.put("type", "1");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.service.example/app/blackList/deleteBlackList.action").tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true).execute(new JsonCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                // Same pattern as setBlackList: keep the state and set flag true on code 1001, and
                // flip back and set flag true on error.
                if (response.body().code == 1001) {
                    blackSwitch.setChecked(blackSwitch.isChecked());
                    flag = true;
                }
            }

            @Override
            public void onError(Response<BaseResponse<Integer>> response) {
                super.onError(response);
                blackSwitch.setChecked(!blackSwitch.isChecked());
                flag = true;
            }
        });
    }




    /**
     * Sets the alpha of the whole activity window, e.g. 0.5f makes it half transparent and 1f
     * opaque, and adds FLAG_DIM_BEHIND to the window flags.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void initData() {
        // Both requests are asynchronous and their callbacks may arrive in either order;
        // getBlackList arms the switch, onRefreshs fills the list.
        getBlackList();
        onRefreshs();
    }

    private void onRefreshs() {
        // Starts over from page 1 with 10 rows, after clearing any footers from the adapter.
        adapter1.removeAllFooterView();
        pageCount = 1;
        Map<String, String> map = new HashMap<>();
        map.put("memberId1", SPUtils.getSharedStringData(mContext, "id"));
        map.put("memberId2", getIntent().getExtras().getString("memberId2"));
        map.put("page", "1");
        map.put("row", "10");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<MessagesBean>>post("https://api.service.example/app/leaveMessage/getByMemberId.action").tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true).execute(new DialogCallback<BaseResponse<MessagesBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<MessagesBean>> response) {
                if (response.body().code == 1001) {
                    if (response.body().data.getData() != null && response.body().data.getData().size() > 0) {
                        ArrayList<MessagesBean.DataBean> tempLists = new ArrayList<>();
                        // The page is reversed before display: a response [a, b, c] is shown as c,
                        // b, a, so the first returned element sits at the bottom.
                        for (int i = response.body().data.getData().size() - 1; i >= 0; i--) {
                            tempLists.add(response.body().data.getData().get(i));
                        }
                        adapter1.setNewData(tempLists);
                        recyclerView.smoothScrollToPosition(recyclerView.getBottom());
                        // The empty view appears only when the page comes back null or empty, and
                        // then the shown list is cleared.
                        adapter1.getEmptyView().setVisibility(View.GONE);
                    } else {
                        adapter1.getEmptyView().setVisibility(View.VISIBLE);
                        adapter1.setNewData(new ArrayList<MessagesBean.DataBean>());
                    }
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // Any other code keeps the current rows and shows the server's msg.
                    ToastUitl.showShort(response.body().msg, false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishLoadMore();

            }
        });
    }

    private void onLoadMoreRequested() {
        // Raised before the request so the map asks for the next page, e.g. after the first load
        // it goes from 1 to 2.
        pageCount++;
        adapter1.removeAllFooterView();
        Map<String, String> map = new HashMap<>();
        map.put("memberId1", SPUtils.getSharedStringData(mContext, "id"));
        map.put("memberId2", getIntent().getExtras().getString("memberId2"));
        map.put("page", pageCount + "");
        map.put("row", "10");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<MessagesBean>>post("https://api.service.example/app/leaveMessage/getByMemberId.action").tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true).execute(new JsonCallback<BaseResponse<MessagesBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MessagesBean>> response) {
                if (response.body().code == 1001) {
                    if (response.body().data.getData() != null && response.body().data.getData().size() > 0) {
                        // Prepends the page: each item is pushed to the front in response order,
                        // so with shown rows [c, b, a] and response [d, e, f] the result is [f, e,
                        // d, c, b, a], the same reversed order as page 1.
                        LinkedList<MessagesBean.DataBean> tempList = new LinkedList<MessagesBean.DataBean>();
                        tempList.addAll(adapter1.getData());
                        for (int i = 0; i < response.body().data.getData().size(); i++) {
                            tempList.addFirst(response.body().data.getData().get(i));
                        }
                        adapter1.setNewData(tempList);
                        // Asks for the new page's size plus 3, e.g. 10 new rows give position 13,
                        // three rows past the last inserted one at index 9.
                        MoveToPosition(manager, recyclerView, response.body().data.getData().size() + 3);
                    }
                    // An empty page leaves the rows unchanged, and pageCount stays raised.
                    smartRefreshLayout.finishRefresh();
                } else {
                    ToastUitl.showShort(response.body().msg, false);
                }
            }
            @Override
            public void onError(Response<BaseResponse<MessagesBean>> response) {
                super.onError(response);
                // The page was not loaded, so the next pull asks for it again.
                pageCount--;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Brings the row at position into view using the current visible range. Above the first
     * visible row or below the last, it uses scrollToPosition. Inside the range, it scrolls by
     * that child's top so the row reaches the top edge, e.g. with first 2, last 8 and position 5,
     * child 3 is measured.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int position) {

        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            // getChildAt counts attached children starting at the first visible row, which is why
            // the index is position minus firstItem.
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void initRefresh() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeaders(mContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooters(mContext));
        // Loading at the bottom is off, so the pull-down header is the only gesture that starts a
        // request, and it calls onLoadMoreRequested, not onRefreshs.
        smartRefreshLayout.setEnableLoadMore(false);

        // 下拉加载更早的消息
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreRequested();
            }
        });
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        adapter1 = new RecordMessagesAdapter(R.layout.item_message, listData);
        // userName is already set because initView reads the extras before calling this method.
        adapter1.setName(userName);
        // The empty view is inflated without a parent and stays hidden until onRefreshs finds no
        // messages.
        adapter1.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.list_view_nodata, null));
        adapter1.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter1);
    }

    private void sendLeaveMessage(final String content) {
        Map<String, String> map = new HashMap<>();
        map.put("sendMemberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("receiveMemberId", "" + userId);
        map.put("content", content);
        map.put("type", "1");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.service.example/app/leaveMessage/add.action").tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true).execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                if (response.body().code == 1001) {
                    // The response data is not used to build the row: for code 1001 a local
                    // DataBean is filled with the sent text, the current time, and the signed-in
                    // user's name, id and head icon from SPUtils, appended at the end and scrolled
                    // to.
                    MessagesBean.DataBean sentBean = new MessagesBean.DataBean();
                    sentBean.setContent(content);
                    sentBean.setCreatetime(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
                    sentBean.setUserName(SPUtils.getSharedStringData(mContext, "userName"));
                    sentBean.setSendMemberId(SPUtils.getSharedStringData(mContext, "id"));
                    sentBean.setReceiveMemberId(userId);
                    sentBean.setPhoto(SPUtils.getSharedStringData(mContext, "headicon"));
                    adapter1.getData().add(sentBean);
                    adapter1.notifyDataSetChanged();
                    MoveToPosition(manager, recyclerView, adapter1.getData().size() - 1);
                    Map<String, String> map = new HashMap<>();
                    map.put("memberId1", SPUtils.getSharedStringData(mContext, "id"));
                    map.put("memberId2", userId);
                    ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
                    // Then marks the conversation between the two members as read; the reply to
                    // that call is ignored.
                    OkGo.<BaseResponse<Integer>>post("https://api.service.example/app/leaveMessage/updateReadByMemberId.action").tag(this)
                            .params("sign", paramsSign.getSignParamsStr())
                            .params("timestamp", paramsSign.getTime())
                            .params(map, true).execute(new JsonCallback<BaseResponse<Integer>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<Integer>> response) {
                        }
                    });
                    // The input is cleared only after a successful send, so the text stays in the
                    // box when the code is not 1001.
                    inputComment.setText("");
                    ToastUitl.showShort("发送成功", true);
                    // Posts a WeiXinPayEvent carrying "isRecord" on the default EventBus so
                    // subscribers elsewhere learn a message was sent.
                    EventBus.getDefault().post(new WeiXinPayEvent("isRecord"));
                } else {
                    ToastUitl.showShort(response.body().msg, false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
