/*
 * Backs a ListView of profile info rows in two layouts: header rows that show only a title, and
 * key/value rows. getItemViewType picks the layout from each item's tag. getView reuses recycled
 * views through a holder for each type, stored as the view's tag. Value rows pad short titles with
 * spaces or cut long ones. Flagged values get a color that cycles through
 * AppConstant.COLOR.colors, based on the row's distance from the first flagged item.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.main.bean.AddUserBean;

import java.util.List;
import java.util.Random;

public class MyInfoAdapter extends BaseAdapter {
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, so addData and clearData change the caller's list too.
     */
    private List<AddUserBean> users;
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;

    Random random = new Random();

    public MyInfoAdapter(Context context, List<AddUserBean> objects) {
        ctx = context;
        users = objects;
        inflater = LayoutInflater.from(ctx);
    }

    public List<AddUserBean> getUsers() {
        return users;
    }

    /**
     * Appends the new items and refreshes the list view.
     */
    public void addData(List<AddUserBean> data) {
        users.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the view changes only after a later refresh, such as
     * addData.
     */
    public void clearData() {
        users.clear();
    }


    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public AddUserBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so the ListView recycles views only
        // within the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Tag 0 means the header layout; any other tag value means a key/value row.
        return users.get(position).getTag() == 0 ? TYPE1 : TYPE2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder2 = null;
        ViewHolder1 holder1 = null;
        int type = getItemViewType(position);
        // A new view gets its holder built and attached as the tag. A recycled view already holds
        // the holder for its type, because recycling keeps view types apart.
        if (convertView == null) {
            switch (type) {
                case TYPE1:
                    convertView = inflater.inflate(R.layout.add_user_item_layout1, parent, false);
                    holder1 = new ViewHolder1();
                    holder1.add_user_layout1_title = convertView.findViewById(R.id.add_user_layout1_title);
                    convertView.setTag(holder1);
                    break;
                case TYPE2:
                    convertView = inflater.inflate(R.layout.my_info_layout, parent, false);
                    holder2 = new ViewHolder2();
                    holder2.add_user_layout2_title = convertView.findViewById(R.id.add_user_layout2_title);
                    holder2.add_user_layout2_value = convertView.findViewById(R.id.add_user_layout2_value);
                    holder2.line = convertView.findViewById(R.id.line);
                    convertView.setTag(holder2);
                    break;
            }
        } else {

            switch (type) {
                case TYPE1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE1:
                holder1.add_user_layout1_title.setText(users.get(position).getTitle());
                break;

            case TYPE2:
                String title = users.get(position).getTitle();
                // Pads titles so they line up: one character gets 16 spaces, two get 12, three get
                // 8, four get 4. Longer titles keep their first four characters plus "...". Empty
                // or null titles are left unchanged.
                if (!TextUtils.isEmpty(title)) {
                    if (title.length() == 1) {
                        title = title + "                ";
                    } else if (title.length() == 2) {
                        title = title + "            ";
                    } else if (title.length() == 3) {
                        title = title + "        ";
                    } else if (title.length() == 4) {
                        title = title + "    ";
                    } else if (title.length() > 4) {
                        title = title.substring(0, 4) + "...";
                    }

                }

                holder2.add_user_layout2_title.setText("" + title);

                holder2.add_user_layout2_value.setText(users.get(position).getValue());

                // Only items with tag1 equal to 1 get a computed color; all others use
                // black111111.
                if (users.get(position).getTag1() == 1) {

                    int index;
                    int count = 0;

                    // The loop ends with count equal to the index of the first item whose tag1 is
                    // 1. This item has tag1 equal to 1, so a match is always found at or before
                    // position.
                    for (int i = 0; i < users.size(); i++) {
                        count++;
                        if (users.get(i).getTag1() == 1) {
                            count--;
                            break;
                        }
                    }

                    // The offset from the first flagged item wraps every 12. For example, if the
                    // first flagged item is at 3 and position is 17, the index is 14 % 12 = 2.
                    index = (position - count) % 12;

                    // A tag2 of 0 keeps the default black even for flagged rows.
                    if (users.get(position).getTag2() == 0) {
                        holder2.add_user_layout2_value.setTextColor(ctx.getResources().getColor(R.color.black111111));
                    } else {
                        holder2.add_user_layout2_value.setTextColor(ctx.getResources().getColor(AppConstant.COLOR.colors[index]));
                    }
                } else {
                    holder2.add_user_layout2_value.setTextColor(ctx.getResources().getColor(R.color.black111111));
                }
                break;
        }

        return convertView;
    }

    public class ViewHolder1 {
        TextView add_user_layout1_title;
    }

    public class ViewHolder2 {
        TextView add_user_layout2_title;
        TextView add_user_layout2_value;
        View line;
    }

}
