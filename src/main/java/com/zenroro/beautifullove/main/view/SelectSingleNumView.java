package com.zenroro.beautifullove.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenroro.beautifullove.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One-wheel picker dialog. Its choices are the numbers min..max (initOptionData(int, int)) or the
 * nationality list from R.array.select_national_options (initOptionData()). initOptionPicker()
 * builds the dialog over the current choices; "确定" hands the chosen text to the listener.
 */
public class SelectSingleNumView {

    public interface SelectListener {
        void onSelect(String str);
    }

    private Activity activity;
    private SelectListener listener;
    private List<String> options = new ArrayList<>();
    private Dialog dialog;
    private NumberPicker picker;

    public SelectSingleNumView(Activity activity) {
        this.activity = activity;
    }

    public void initOptionData(int min, int max) {
        options = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            options.add(String.valueOf(i));
        }
    }

    public void initOptionData() {
        options = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.select_national_options)));
    }

    public void initOptionPicker() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = barButton("取消", Gravity.START);
        TextView ok = barButton("确定", Gravity.END);
        bar.addView(cancel);
        bar.addView(ok);
        root.addView(bar);

        picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, options.size() - 1));
        if (!options.isEmpty()) picker.setDisplayedValues(options.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        root.addView(picker);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && !options.isEmpty()) {
                    listener.onSelect(options.get(picker.getValue()));
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) initOptionPicker();
        dialog.show();
    }

    private TextView barButton(String text, int gravity) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }
}
