/*
 * Loads a three-level place hierarchy once into index-aligned lists and drives three NumberPicker
 * wheels from it. cities.get(p) lists the cities of provinces.get(p), and areas.get(p).get(c) the
 * areas of that city. setIndexStr stores starting indices, showPickerView builds fresh wheels from
 * them on each call, and the confirm step reads the wheel positions back into names.
 */
package com.zenroro.beautifullove.main.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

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
    /**
     * Starting positions for the next showPickerView; only setIndexStr changes them, so a pick
     * made in the dialog is not kept here.
     */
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
            // The whole file is decoded at once so multi-byte UTF-8 names are never split across
            // the 4096-byte buffer reads.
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
            // A read or parse failure skips this line and leaves isLoaded false, with the lists
            // possibly part-filled; an empty province array also leaves it false.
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
        // Parts are split on single spaces; a missing or unknown name gives indexOf -1, which
        // Math.max turns into 0. Example: "广东省 深圳市" sets province and city and leaves the area at
        // that city's first entry.
        String[] parts = current == null ? new String[0] : current.trim().split(" ");
        provinceIndex = Math.max(0, provinces.indexOf(parts.length > 0 ? parts[0] : ""));
        // The city is looked up inside the chosen province, so a city paired with the wrong
        // province falls back to index 0; the lists must be loaded, as get is called without a
        // size check.
        cityIndex = Math.max(0, cities.get(provinceIndex).indexOf(parts.length > 1 ? parts[1] : ""));
        areaIndex = Math.max(0, areas.get(provinceIndex).get(cityIndex).indexOf(parts.length > 2 ? parts[2] : ""));
    }

    public void showPickerView() {
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provincePicker = wheel(wheels);
        final NumberPicker cityPicker = wheel(wheels);
        final NumberPicker areaPicker = wheel(wheels);

        fill(provincePicker, provinces, provinceIndex);
        fill(cityPicker, cities.get(provinceIndex), cityIndex);
        fill(areaPicker, areas.get(provinceIndex).get(cityIndex), areaIndex);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province resets both lower wheels to 0, since the old city and area
                // positions index a different list; the area list is that of city 0 because the
                // city wheel now sits there.
                fill(cityPicker, cities.get(newVal), 0);
                fill(areaPicker, areas.get(newVal).get(0), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The province comes from its wheel, not provinceIndex, because the user may have
                // turned it in this dialog.
                fill(areaPicker, areas.get(provincePicker.getValue()).get(newVal), 0);
            }
        });

        PickerDialog.create(context, "选择城市", wheels, new Runnable() {
            @Override
            public void run() {
                // Values are read from the wheels so a programmatic setValue also counts.
                int p = provincePicker.getValue();
                // Keeps the index inside the current list, e.g. a wheel value of 5 with 3 cities
                // gives index 2.
                int c = Math.min(cityPicker.getValue(), cities.get(p).size() - 1);
                List<String> areaNames = areas.get(p).get(c);
                int a = Math.min(areaPicker.getValue(), areaNames.size() - 1);
                if (listener != null) {
                    listener.onSelectCity(new String[]{provinces.get(p), cities.get(p).get(c), areaNames.get(a)});
                }
            }
        }).show();
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Stops the picker's inner text field from taking focus and opening the keyboard.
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
        // Set after the new range and labels, so index is taken against the new list.
        picker.setValue(index);
        // Set last, since changing the min or max lets NumberPicker recompute wrapping.
        picker.setWrapSelectorWheel(false);
    }
}
