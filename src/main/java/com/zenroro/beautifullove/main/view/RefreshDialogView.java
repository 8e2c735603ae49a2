package com.zenroro.beautifullove.main.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown when the card stack has run out: "刷新" calls refreshData(), "退出" calls exit(); either
 * closes the dialog. It cannot be closed otherwise.
 */
public class RefreshDialogView extends Dialog {

    public interface ClearRefreshListener {
        void refreshData();

        void exit();
    }

    private ClearRefreshListener clearListener;

    public RefreshDialogView(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setClearListener(ClearRefreshListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText("这里的人已经看完了，是否刷新？");
        message.setTextSize(16);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        TextView exit = new TextView(context);
        TextView refresh = new TextView(context);
        for (TextView button : new TextView[]{exit, refresh}) {
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad, pad, pad);
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        exit.setText("退出");
        refresh.setText("刷新");
        refresh.setTextColor(Color.parseColor("#FF6F60"));
        root.addView(buttons);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clearListener != null) clearListener.exit();
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clearListener != null) clearListener.refreshData();
            }
        });
        setContentView(root);
    }
}
