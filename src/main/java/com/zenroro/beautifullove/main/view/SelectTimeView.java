/*
 * Keeps six date-time slots in values and builds a fresh row of wheels for the shown slots on each
 * show(). Wheel turns write straight back into values, so a later show() starts from the last
 * positions even if the dialog was cancelled. Confirm copies the wheels, clamps the day to the
 * month length and formats only the shown slots.
 */
package com.zenroro.beautifullove.main.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date (and time) picker dialog. initTimePicker says which wheels to show (year, month, day,
 * hour, minute, second); setPvTime preselects a date (month zero-based, as in Calendar); the
 * default is today. "确定" hands the listener the shown parts as "yyyy-MM-dd" (date wheels) and
 * "HH:mm:ss" (time wheels), joined by a space when both are shown.
 */
public class SelectTimeView {

    public interface SelectListener {
        void onSelect(String date);
    }

    private static final int FIRST_YEAR = 1900;

    private Activity activity;
    private SelectListener listener;
    private boolean[] shown = {true, true, true, false, false, false};
    // year, month (1-12), day, hour, minute, second
    private int[] values = new int[6];

    public SelectTimeView(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which setPvTime expects; hour, minute and second stay 0.
        setPvTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public void initTimePicker(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        shown = new boolean[]{year, month, day, hour, minute, second};
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    /** month is zero-based (0 = January). */
    public void setPvTime(int year, int month, int day) {
        values[0] = year;
        // Stored one-based so it fits the 1..12 month wheel and the output directly; month 0 is
        // kept as 1.
        values[1] = month + 1;
        values[2] = day;
    }

    public void show() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int[] min = {FIRST_YEAR, 1, 1, 0, 0, 0};
        // The year wheel ends at this year or the preset year, whichever is later; the day wheel
        // ends at the preset month's length, e.g. 29 for a February in a leap year.
        int[] max = {Math.max(thisYear, values[0]), 12, daysIn(values[0], values[1]), 23, 59, 59};
        LinearLayout wheels = new LinearLayout(activity);
        final NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!shown[i]) continue;
            NumberPicker picker = new NumberPicker(activity);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            // A preset outside a wheel's range is clamped into it, e.g. a year before 1900 starts
            // at 1900.
            picker.setValue(Math.max(min[i], Math.min(max[i], values[i])));
            picker.setWrapSelectorWheel(false);
            final int index = i;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    values[index] = newVal;
                    // A new year or month changes the length of the month.
                    if (index < 2 && pickers[2] != null) {
                        // Only the year and month wheels reach this; values already holds the new
                        // number, and NumberPicker lowers a current day above the new maximum.
                        pickers[2].setMaxValue(daysIn(values[0], values[1]));
                    }
                }
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        PickerDialog.create(activity, "选择日期", wheels, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 6; i++) {
                    if (pickers[i] != null) values[i] = pickers[i].getValue();
                }
                // Covers a stored day no wheel adjusted, e.g. day 31 with month 4 becomes 30.
                values[2] = Math.min(values[2], daysIn(values[0], values[1]));
                if (listener != null) listener.onSelect(format());
            }
        }).show();
    }

    private String format() {
        List<String> date = new ArrayList<>();
        List<String> time = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (!shown[i]) continue;
            // Year is padded to four digits and other parts to two, e.g. year 987, month 3, day 5
            // gives "0987-03-05".
            String v = String.format(Locale.US, i == 0 ? "%04d" : "%02d", values[i]);
            if (i < 3) date.add(v); else time.add(v);
        }
        String d = TextUtils.join("-", date);
        String t = TextUtils.join(":", time);
        // Only time wheels gives "HH:mm:ss" alone; no shown wheels gives the empty string.
        return d.isEmpty() ? t : t.isEmpty() ? d : d + " " + t;
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() drops the current time so only the given year, month and day 1 are set; month
        // goes back to Calendar's zero-based form.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
