/*
 * Shows a list of condition rows, one per ScfortaBean, and lets the user edit each row's content
 * in place. getItemViewType picks one of three row layouts from the bean's tag. getView then
 * inflates or reuses the row, fills in the title and content, and wires an editor. Tag 0 rows open
 * an option sheet, or start ConstellationActivity for one fixed title; the other rows show a
 * two-thumb RangeSeekBar built from a "low-high" content string. Each edit writes the new text
 * into the bean held in users and into the visible TextView, so getUsers returns the edited
 * values. setUsers swaps in new data and asks the list to redraw.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.main.bean.ScfortaBean;
import com.zenroro.beautifullove.main.ui.ConstellationActivity;
import com.zenroro.beautifullove.view.widget.OnRangeChangedListener;
import com.zenroro.beautifullove.view.widget.RangeSeekBar;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SetConditionsForTaAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;

    public List<ScfortaBean> getUsers() {
        return users;
    }

    /**
     * Every callback below looks its bean up by position in this list when the click or drag
     * happens, so it reads whatever bean sits at that position at that moment.
     */
    private List<ScfortaBean> users;
    /**
     * View type ids returned by getItemViewType; BaseAdapter recycling requires them to stay
     * within 0 to getViewTypeCount() - 1.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;
    /**
     * objects is kept by reference and not copied, so the caller's list, this adapter and getUsers
     * all see the same edits; it must not be null, because getCount calls size on it.
     */
    public SetConditionsForTaAdapter(Context context, List<ScfortaBean> objects) {
        this.mContext = context;
        this.users = objects;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Refills the existing list instead of replacing it, so a list handed to the constructor stays
     * the same object the caller holds. user must not be null, because addAll rejects null. It is
     * copied first, as it may be that very list (the constructor's or getUsers').
     */
    public void setUsers(List<ScfortaBean> user) {
        if (users != null) {
            List<ScfortaBean> items = new ArrayList<>(user);
            users.clear();
            users.addAll(items);
        } else {
            // Reached only when the constructor was given null; once a list exists, later calls
            // take the refill branch above.
            users = new ArrayList<>();
            users.addAll(user);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public ScfortaBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, which is three.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the bean's tag to a layout: 0 gives the option row, 1 the first range row, and any
        // other value, negatives included, the second range row; for example tag 5 gives TYPE3.
        switch (users.get(position).getTag()) {
            case 0:
                return TYPE1;
            case 1:
                return TYPE2;
            default:
                return TYPE3;
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        // Computed once and used by both the create-or-reuse branch and the bind branch, so each
        // holder cast matches the layout the view was inflated for; the framework only hands back
        // a convertView of the same type.
        int type = getItemViewType(position);
        // New row: inflate the layout for this type and store its child views in a holder set as
        // the view's tag, so later reuse skips findViewById.
        if (convertView == null) {
            switch (type) {
                case TYPE1:
                    convertView = inflater.inflate(R.layout.set_conditions_forta_item1, parent, false);
                    holder1 = new ViewHolder1();
                    holder1.title = convertView.findViewById(R.id.set_conditions_forta_item1_title);
                    holder1.content = convertView.findViewById(R.id.set_conditions_forta_item1_content);
                    convertView.setTag(holder1);
                    break;
                case TYPE2:
                    convertView = inflater.inflate(R.layout.set_conditions_forta_item2, parent, false);
                    holder2 = new ViewHolder2();
                    holder2.title2 = convertView.findViewById(R.id.set_conditions_forta_item2_title);
                    holder2.content2 = convertView.findViewById(R.id.set_conditions_forta_item2_content);
                    holder2.line = convertView.findViewById(R.id.set_conditions_forta_item2_line);
                    convertView.setTag(holder2);
                    break;
                case TYPE3:
                    convertView = inflater.inflate(R.layout.set_conditions_forta_item3, parent, false);
                    holder3 = new ViewHolder3();
                    holder3.title3 = convertView.findViewById(R.id.set_conditions_forta_item2_title);
                    holder3.content3 = convertView.findViewById(R.id.set_conditions_forta_item2_content);
                    holder3.line2 = convertView.findViewById(R.id.set_conditions_forta_item2_line);
                    convertView.setTag(holder3);
                    break;
            }
        } else {
            // Recycled row of the same type, whose tag holds the holder created in the branch
            // above.
            switch (type) {
                case TYPE1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
                case TYPE3:
                    holder3 = (ViewHolder3) convertView.getTag();
                    break;
            }
        }
        // Data and listeners are bound on every call, because a reused view still carries the
        // listeners from the position it showed last; replacing them points the callbacks at the
        // current position.
        switch (type) {
            case TYPE1:
                holder1.title.setText(users.get(position).getTitle());
                holder1.content.setText(users.get(position).getContent());
                final ViewHolder1 finalHolder = holder1;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the one title compared here, ConstellationActivity starts with the
                        // current content as the "name" extra; every other tag 0 row shows its
                        // bean's getStrings() options instead.
                        if ("星座".equals(users.get(position).getTitle())) {
                            Intent intent = new Intent(mContext, ConstellationActivity.class);
                            intent.putExtra("name", users.get(position).getContent());
                            mContext.startActivity(intent);
                        } else {
                            showOptionsDialog(finalHolder.content, position, users.get(position).getStrings());
                        }
                    }
                });
                break;
            case TYPE2:
                holder2.title2.setText(users.get(position).getTitle());
                holder2.content2.setText(users.get(position).getContent());
                // Content must be two numbers joined by "-", such as "20-30", which sets the
                // thumbs to 20.0 and 30.0; with fewer parts the array access throws
                // ArrayIndexOutOfBoundsException, and non-numeric parts make parseFloat throw
                // NumberFormatException.
                final String[] ages = users.get(position).getContent().split("-");
                holder2.line.setTypeface(Typeface.DEFAULT_BOLD);
                holder2.line.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
                holder2.line.setIndicatorTextDecimalFormat("0");
                holder2.line.setValue(Float.parseFloat(ages[0]), Float.parseFloat(ages[1]));
                final ViewHolder2 finalHolder2 = holder2;
                holder2.line.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                        // Each thumb is rounded to the nearest whole number and stored back as
                        // "low-high", the same shape that is parsed above; leftValue 24.6 and
                        // rightValue 30.2 give "25-30". This runs whether or not isFromUser is
                        // set.
                        users.get(position).setContent(Math.round(leftValue) + "-" + Math.round(rightValue));
                        finalHolder2.content2.setText(Math.round(leftValue) + "-" + Math.round(rightValue));
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                    }
                });
                break;
            case TYPE3:
                holder3.title3.setText(users.get(position).getTitle());
                holder3.content3.setText(users.get(position).getContent());
                // Parses "low-high" and writes it back exactly like the tag 1 row, using the third
                // layout's holder and seek bar.
                final String[] heights = users.get(position).getContent().split("-");
                holder3.line2.setTypeface(Typeface.DEFAULT_BOLD);
                holder3.line2.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
                holder3.line2.setIndicatorTextDecimalFormat("0");
                holder3.line2.setValue(Float.parseFloat(heights[0]), Float.parseFloat(heights[1]));
                final ViewHolder3 finalHolder3 = holder3;
                holder3.line2.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                        users.get(position).setContent(Math.round(leftValue) + "-" + Math.round(rightValue));
                        finalHolder3.content3.setText(Math.round(leftValue) + "-" + Math.round(rightValue));
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Caches the title and content views of an option row so a reused row skips lookups.
     */
    public class ViewHolder1 {
        TextView title;
        TextView content;
    }

    /**
     * Caches the title, content and seek bar of a tag 1 range row.
     */
    public class ViewHolder2 {
        TextView title2;
        TextView content2;
        RangeSeekBar line;
    }

    /**
     * Caches the title, content and seek bar of a range row with any other tag.
     */
    public class ViewHolder3 {
        TextView title3;
        TextView content3;
        RangeSeekBar line2;
    }

    /**
     * rowPosition is the list position. The chosen option is stored as that bean's
     * content and shown in contentView. strs must not be null.
     */
    public void showOptionsDialog(TextView contentView, final int rowPosition, List<String> strs) {

        // The click callback indexes this array by the sheet's item position, so it must keep the
        // order of strs; an empty strs gives a sheet with no options.
        final String[] stringItems = new String[strs.size()];
        for (int i = 0; i < strs.size(); i++) {
            stringItems[i] = strs.get(i);
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);

        // The sheet's title repeats the row's title; the remaining calls fix text sizes, heights
        // and colors before show().
        dialog.title(users.get(rowPosition).getTitle())
                .titleTextSize_SP(15f)
                .titleTextColor(Color.parseColor("#666666"))
                .titleHeight(61f)
                .itemTextColor(Color.parseColor("#333333"))
                .itemTextSize(17f)
                .itemHeight(52f)
                .cancelTextSize(17f)
                .cancelText(Color.parseColor("#333333"))
                .show();

        // A tap stores the chosen string in the bean at rowPosition and sets contentView directly,
        // so the row updates without a full list redraw; then the sheet closes.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                users.get(rowPosition).setContent(stringItems[position]);
                contentView.setText(stringItems[position]);
                dialog.dismiss();
            }
        });

    }
}
