/*
 * Shows a centred dialog with a grid of refusal reasons, from which the user picks one. onCreate
 * sizes the window, then wires the grid and the two buttons. Tapping a cell marks that reason in
 * the shared list and remembers it in bean, and the adapter restyles each cell from its select
 * flag. The right button hands the remembered reason to the registered TableNumListener and closes
 * the dialog, or shows a toast if nothing was picked; the left button only closes it.
 */
package com.zenroro.beautifullove.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.CommonAdaper;
import com.zenroro.beautifullove.common.ViewHolder;
import com.zenroro.beautifullove.gift.bean.GiftDetailsBean;

import java.util.List;

public class RefuseGiftDialogView extends Dialog {
    private Context context;
    /**
     * Reasons come from the caller and are stored by reference, so the select flags written here
     * are visible in the caller's list too.
     */
    List<GiftDetailsBean.ReasonBlockingBean>beanList;
    private RefuseAdapter adapter;
    private TextView leftBtn;
    private TextView rightBtn;
    private GridView gridView;
    private TableNumListener tableListener;
    /**
     * Last tapped reason; it stays null until a cell is tapped, and the confirm button checks for
     * that.
     */
    GiftDetailsBean.ReasonBlockingBean bean;

    public void setOnGridViewItemListener(TableNumListener tableListener) {
        this.tableListener = tableListener;
    }

    public RefuseGiftDialogView(Context context, List<GiftDetailsBean.ReasonBlockingBean> beanList) {
        super(context, R.style.TableDialog);
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refuse_gift_layout);

        leftBtn = findViewById(R.id.accept_gift_table_leftText);
        rightBtn = findViewById(R.id.accept_gift_table_rightText);
        gridView = findViewById(R.id.accept_gift_table_grid_view);

        Window dialogWindow = getWindow();
        // The context passed to the constructor must be an Activity, since it is cast here to read
        // the display size.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Sizes use integer division: on a 1080x1920 screen the height becomes 960 and the width
        // (1080/5)*4 = 216*4 = 864.
        p.height = d.getHeight()/2;//设置高为屏幕的1/2
        p.width = (d.getWidth()/5)*4;//设置宽为屏幕的4/5
        dialogWindow.setAttributes(p);
        // The back key can still cancel the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);//设置点击外部是否可以取消弹出框 true可以取消   false不可以取消

        initView();
        initData();
        initEvent();

    }

    private void initView() {

    }

    public void initData() {
        // Relies on gridView having been looked up in onCreate, so this runs only after
        // setContentView.
        adapter = new RefuseAdapter(getContext(),beanList,R.layout.refuse_gift_dialog_view_item_layout);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single-select pass: the tapped index gets select 1 and every other item 0, so
                // only one cell ever shows the selected style.
                for (int i = 0; i < beanList.size(); i++) {
                    if (i==position){
                        beanList.get(position).setSelect(1);
                        bean = beanList.get(position);
                    }else {
                        beanList.get(i).setSelect(0);
                    }
                }
                // Redraws the grid so convert repaints each cell from its new flag.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initEvent() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean ==null){
                    ToastUitl.showShort("请选择理由", false);
                }else {
                    // A listener is optional; without one, confirming a chosen reason only closes
                    // the dialog.
                    if (tableListener != null) {
                        tableListener.tableListener(bean);
                    }
                    dismiss();
                }
            }
        });
    }

    class RefuseAdapter extends CommonAdaper<GiftDetailsBean.ReasonBlockingBean> {

        public RefuseAdapter(Context context, List<GiftDetailsBean.ReasonBlockingBean> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, GiftDetailsBean.ReasonBlockingBean item) {
            TextView textView = holder.getView(R.id.dialog_view_item_textView);
            textView.setText(item.getReasonBlocking());
            // A select value of 0 draws the plain style, and any other value draws the highlighted
            // white-text style.
            if (item.getSelect() == 0) {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_ff6f60));
                textView.setBackgroundResource(R.drawable.table_dialog_view_item_bg);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.table_dialog_view_item_select_bg);
            }
        }
    }

    public interface TableNumListener {
        void tableListener(GiftDetailsBean.ReasonBlockingBean bean);
    }
}
