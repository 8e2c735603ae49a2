/*
 * ListView adapter that lays out a profile form from a list of AddUserBean rows in three layouts.
 * The layouts are a section title, a label with its value or placeholder, and a hobby row whose
 * comma-separated value becomes coloured tags. getItemViewType picks the layout from each bean's
 * tag and hobbies fields. getView inflates or reuses a matching holder, then binds the row. Hobby
 * rows take one of six colour pairs from their rank among earlier rows, which is kept in the
 * hobbyRowIndex field and read by the tag views.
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AddUserInfoAdapter extends BaseAdapter {

    /**
     * Held by reference and returned by getUsers, so beans changed there are what the next getView
     * shows.
     */
    private List<AddUserBean> users;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Type values 0 to 2 must stay below getViewTypeCount, or ListView rejects them.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;
    public List<AddUserBean> getUsers() {
        return users;
    }

    public AddUserInfoAdapter(Context context, List<AddUserBean> objects) {
        mContext = context;
        users = objects;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // An empty list shows no rows; a null list makes this call throw.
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
        // Must cover every value getItemViewType can return, here 0, 1 and 2.
        return 3;
    }
    @Override
    public int getItemViewType(int position) {
        // tag 0 always gives TYPE1. Otherwise hobbies 0 gives TYPE3 and any other value TYPE2,
        // e.g. tag 2 with hobbies 0 becomes a hobby row.
        AddUserBean info =users.get(position);
        int type=TYPE2;
        if(info.getTag()==0){
            type=TYPE1;
        }else{
            if(info.getHobbies()==0){
                type=TYPE3;
            }
        }
        return type;

    }

    /**
     * Written by getView for each hobby row just before that row's tag adapter is created; the tag
     * views read it to choose colours.
     */
    private int hobbyRowIndex;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder1 holder1=null;
        ViewHolder2 holder2=null;
        ViewHolder3 holder3=null;
        // The same type drives inflating, the holder lookup and the binding, so all three always
        // agree.
        int type = getItemViewType(position);
        if(convertView==null){
            switch(type){
                case TYPE1:
                    // Inflated against the parent for layout params but not attached; ListView
                    // attaches the returned view itself.
                    convertView= inflater.inflate(R.layout.add_user_item_layout1, parent,false);
                    holder1 = new ViewHolder1();
                    holder1.add_user_layout1_title= convertView.findViewById(R.id.add_user_layout1_title);
                    convertView.setTag(holder1);
                    break;
                case TYPE2:
                    convertView = inflater.inflate(R.layout.add_user_item_layout2, parent,false);
                    holder2=new ViewHolder2();
                    holder2.add_user_layout2_title= convertView.findViewById(R.id.add_user_layout2_title);
                    holder2.add_user_layout2_value= convertView.findViewById(R.id.add_user_layout2_value);
                    holder2.xinghao = convertView.findViewById(R.id.xinghao);
                    convertView.setTag(holder2);
                    break;
                case TYPE3:
                    convertView = inflater.inflate(R.layout.hobbies_adapter_item, parent, false);
                    holder3 = new ViewHolder3();
                    holder3.add_user_layout3_title = convertView.findViewById(R.id.data_item_title);
                    holder3.add_user_layout3_content = convertView.findViewById(R.id.data_item_content1);
                    holder3.tagFlowLayout = convertView.findViewById(R.id.data_item_content);
                    convertView.setTag(holder3);
                    break;
            }

        }else{

            // ListView only hands back a recycled view built for the same type, so the stored tag
            // is the matching holder class.
            switch(type){
                case TYPE1:
                    holder1=(ViewHolder1)convertView.getTag();
                    break;
                case TYPE2:
                    holder2=(ViewHolder2)convertView.getTag();
                    break;
                case TYPE3:
                    holder3=(ViewHolder3)convertView.getTag();
                    break;
            }

        }

        switch(type){
            case TYPE1:
                holder1.add_user_layout1_title.setText(users.get(position).getTitle());
                break;

            case TYPE2:
                // isFill 1 shows the xinghao view and any other value hides it; both states are
                // set because the view may be recycled.
                if(users.get(position).getIsFill()==1){
                    holder2.xinghao.setVisibility(View.VISIBLE);
                }else{
                    holder2.xinghao.setVisibility(View.GONE);
                }
                    // Prefixing "" turns a null title into the text "null".
                    holder2.add_user_layout2_title.setText("" + users.get(position).getTitle());
                    // A null or empty value shows the placeholder in color_bcbcc2; a real value
                    // shows in black111111.
                    if (TextUtils.isEmpty(users.get(position).getValue())) {
                        holder2.add_user_layout2_value.setText(users.get(position).getPlaceholder());
                        holder2.add_user_layout2_value.setTextColor(mContext.getResources().getColor(R.color.color_bcbcc2));
                    } else {
                        holder2.add_user_layout2_value.setText(users.get(position).getValue());
                        holder2.add_user_layout2_value.setTextColor(mContext.getResources().getColor(R.color.black111111));
                    }

                break;
            case TYPE3:
                holder3.add_user_layout3_title.setText(users.get(position).getTitle());
                // Visibility is set both ways because a recycled hobby row may last have shown the
                // other view.
                if (TextUtils.isEmpty(users.get(position).getValue())) {
                    holder3.add_user_layout3_content.setVisibility(View.VISIBLE);
                    holder3.tagFlowLayout.setVisibility(View.GONE);
                    holder3.add_user_layout3_content.setText(""+users.get(position).getPlaceholder());
                } else {
                    holder3.add_user_layout3_content.setVisibility(View.GONE);
                    holder3.tagFlowLayout.setVisibility(View.VISIBLE);
                    // "music,travel" gives two tags; Java's split drops trailing empty pieces, but
                    // "a,,b" keeps an empty middle tag.
                    String[] strs = users.get(position).getValue().split(",");
                    List<String> newList = new ArrayList<>();
                    for (int i = 0; i < strs.length; i++) {
                        newList.add(strs[i]);
                    }
                    // The anonymous adapter below needs a final reference to this row's holder.
                    final ViewHolder3 finalHolder = holder3;
                    int count=0;
                    // Counts the rows above this one whose hobbies value is not 0.
                    for(int i=0;i<position;i++){
                        count++;
                        if(users.get(i).getHobbies()==0){
                            count--;
                        }
                    }
                    // Example: with 3 rows above position 4 whose hobbies are not 0, hobbyRowIndex
                    // is 1 (the second hobby row).
                    hobbyRowIndex = position-count;
                    // A new adapter is built on every bind, so the flow layout always shows this
                    // row's tags.
                    holder3.tagFlowLayout.setAdapter(new TagAdapter<String>(newList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String bean) {
                            // Inflated with the flow layout as parent for layout params, but not
                            // attached; the flow layout adds it.
                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hobbies_tag_view, finalHolder.tagFlowLayout, false);
                            // The text colour and the background both use hobbyRowIndex % 6, so each
                            // hobby row gets a matching pair. The colours array needs at least 6
                            // entries.
                            tv.setTextColor(mContext.getResources().getColor(AppConstant.HOBBIESCOLOR.colors[hobbyRowIndex%6]));
                            // Uses the same hobbyRowIndex % 6 as the text colour, so text and
                            // background always come from one pair.
                            tv.setBackgroundResource(getBackGround(hobbyRowIndex));
                            tv.setText(bean);
                            return tv;
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    /**
     * Maps position % 6 to one of six backgrounds, e.g. 7 gives 1. The default only runs for a
     * negative remainder, which Java's % returns for negative input.
     */
    private int getBackGround(int position){
        int backgroundRes;
        switch (position%6){
            case 0:
                backgroundRes = R.drawable.hobbiesf7b0a4;
                break;
            case 1:
                backgroundRes = R.drawable.hobbiesedc4e2;
                break;
            case 2:
                backgroundRes = R.drawable.hobbiesfbebbd;
                break;
            case 3:
                backgroundRes = R.drawable.hobbiescfeabd;
                break;
            case 4:
                backgroundRes = R.drawable.hobbiesc4cded;
                break;
            case 5:
                backgroundRes = R.drawable.hobbiesc8bdeb;
                break;
            default:
                backgroundRes = R.drawable.hobbiesf7b0a4;
                break;
        }
        return backgroundRes;
    }


    /**
     * Views of the label and value layout; xinghao is shown or hidden from the bean's isFill.
     */
    public class ViewHolder2{
        TextView add_user_layout2_title;
        TextView add_user_layout2_value;
        TextView xinghao;
    }
    public class ViewHolder1{
        TextView add_user_layout1_title;
    }
    /**
     * Views of the hobby layout, where the plain text view and the tag flow layout are shown one
     * at a time.
     */
    public class ViewHolder3{
        TextView add_user_layout3_title;
        TextView add_user_layout3_content;
        TagFlowLayout tagFlowLayout;
    }
}
