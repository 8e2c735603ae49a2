package com.zenroro.beautifullove.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenroro.beautifullove.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / area picker. The place list comes from res/raw/city.json
 * ([{name, city:[{name, area:[...]}]}]); it is read in the constructor, after which isLoaded is
 * true. showPickerView() opens a dialog with three linked wheels; "确定" hands the three names to
 * the listener.
 */
public class SelectCityView {

    public interface SelectCityListener {
        void onSelectCity(String[] str);
    }

    /** True once the place list has been read. */
    public boolean isLoaded;

    private Context context;
    private SelectCityListener listener;
    private List<String> provinces = new ArrayList<>();
    private List<List<String>> cities = new ArrayList<>();
    private List<List<List<String>>> areas = new ArrayList<>();
    private int provinceIndex, cityIndex, areaIndex;

    public SelectCityView(Context context) {
        this.context = context;
        try {
            InputStream in = context.getResources().openRawResource(R.raw.city);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONArray provinceArr = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinceArr.length(); i++) {
                JSONObject p = provinceArr.getJSONObject(i);
                provinces.add(p.getString("name"));
                JSONArray cityArr = p.getJSONArray("city");
                List<String> cityNames = new ArrayList<>();
                List<List<String>> cityAreas = new ArrayList<>();
                for (int j = 0; j < cityArr.length(); j++) {
                    JSONObject c = cityArr.getJSONObject(j);
                    cityNames.add(c.getString("name"));
                    JSONArray areaArr = c.getJSONArray("area");
                    List<String> areaNames = new ArrayList<>();
                    for (int k = 0; k < areaArr.length(); k++) {
                        areaNames.add(areaArr.getString(k));
                    }
                    cityAreas.add(areaNames);
                }
                cities.add(cityNames);
                areas.add(cityAreas);
            }
            isLoaded = !provinces.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectCityListener(SelectCityListener listener) {
        this.listener = listener;
    }

    /**
     * Preselects the wheels from text like "广东省 深圳市 南山区". Names not in the list (or missing
     * parts) select the first entry.
     */
    public void setIndexStr(String current) {
        String[] parts = current == null ? new String[0] : current.trim().split(" ");
        provinceIndex = Math.max(0, provinces.indexOf(parts.length > 0 ? parts[0] : ""));
        cityIndex = Math.max(0, cities.get(provinceIndex).indexOf(parts.length > 1 ? parts[1] : ""));
        areaIndex = Math.max(0, areas.get(provinceIndex).get(cityIndex).indexOf(parts.length > 2 ? parts[2] : ""));
    }

    public void showPickerView() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton("取消", Gravity.START);
        TextView title = barButton("选择城市", Gravity.CENTER);
        TextView ok = barButton("确定", Gravity.END);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provincePicker = wheel(wheels);
        final NumberPicker cityPicker = wheel(wheels);
        final NumberPicker areaPicker = wheel(wheels);
        root.addView(wheels);

        fill(provincePicker, provinces, provinceIndex);
        fill(cityPicker, cities.get(provinceIndex), cityIndex);
        fill(areaPicker, areas.get(provinceIndex).get(cityIndex), areaIndex);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                areaIndex = 0;
                fill(cityPicker, cities.get(provinceIndex), 0);
                fill(areaPicker, areas.get(provinceIndex).get(0), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                areaIndex = 0;
                fill(areaPicker, areas.get(provinceIndex).get(cityIndex), 0);
            }
        });
        areaPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                areaIndex = newVal;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the wheels so a programmatic setValue also counts.
                provinceIndex = provincePicker.getValue();
                cityIndex = Math.min(cityPicker.getValue(), cities.get(provinceIndex).size() - 1);
                List<String> areaNames = areas.get(provinceIndex).get(cityIndex);
                areaIndex = Math.min(areaPicker.getValue(), areaNames.size() - 1);
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelectCity(new String[]{provinces.get(provinceIndex),
                            cities.get(provinceIndex).get(cityIndex), areaNames.get(areaIndex)});
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private TextView barButton(String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void fill(NumberPicker picker, List<String> names, int index) {
        // The old labels are dropped first: NumberPicker checks them against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(index);
        picker.setWrapSelectorWheel(false);
    }
}
