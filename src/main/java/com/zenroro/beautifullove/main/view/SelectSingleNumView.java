/*
 * Builds one NumberPicker over a list of option strings inside a PickerDialog. Calls must come in
 * order: an initOptionData variant fills options, initOptionPicker builds the dialog from them,
 * then show opens it; show before initOptionPicker has no dialog to show.
 */
package com.zenroro.beautifullove.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;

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
    private List<String> options;
    private Dialog dialog;

    public SelectSingleNumView(Activity activity) {
        this.activity = activity;
    }

    public void initOptionData(int min, int max) {
        options = new ArrayList<>();
        // Inclusive range: min 18, max 20 gives "18", "19", "20"; a min above max gives an empty
        // list.
        for (int i = min; i <= max; i++) {
            options.add(String.valueOf(i));
        }
    }

    public void initOptionData() {
        options = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.select_national_options)));
    }

    public void initOptionPicker() {
        final NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        // The wheel value is the position in options, so index i shows and returns options.get(i).
        picker.setMaxValue(options.size() - 1);
        picker.setDisplayedValues(options.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        dialog = PickerDialog.create(activity, null, picker, new Runnable() {
            @Override
            public void run() {
                // The listener is read at confirm time, so it may be set after initOptionPicker.
                if (listener != null) listener.onSelect(options.get(picker.getValue()));
            }
        });
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
