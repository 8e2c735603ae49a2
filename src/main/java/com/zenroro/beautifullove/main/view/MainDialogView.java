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
 * Asks the user to complete the profile: "去完善" calls addInfoListener(), "以后再说" only closes.
 */
public class MainDialogView extends Dialog {

    public interface AddUserInfoListener {
        void addInfoListener();
    }

    private AddUserInfoListener addUserInfoListener;

    public MainDialogView(Context context) {
        super(context);
    }

    public void setAddUserInfoListener(AddUserInfoListener addUserInfoListener) {
        this.addUserInfoListener = addUserInfoListener;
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
        message.setText("完善个人资料，让更多人认识你");
        message.setTextSize(16);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        TextView later = new TextView(context);
        TextView go = new TextView(context);
        for (TextView button : new TextView[]{later, go}) {
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad, pad, pad);
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        later.setText("以后再说");
        go.setText("去完善");
        go.setTextColor(Color.parseColor("#FF6F60"));
        root.addView(buttons);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (addUserInfoListener != null) addUserInfoListener.addInfoListener();
            }
        });
        setContentView(root);
    }
}
