/*
 * Binds each CenterDataBean to a row with a title and a tag cloud: the content string is split on
 * commas and each piece becomes a tag view in a TagFlowLayout. Tag text colour and background are
 * both chosen from the row's adapter position modulo 6, with getBackGround supplying the drawable.
 * So all tags in one row look alike, and the look repeats every six rows.
 */
package com.zenroro.beautifullove.center.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.center.bean.CenterDataBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public  class HobbiesAdapter extends BaseQuickAdapter<CenterDataBean> {
    public HobbiesAdapter(int layoutResId, List<CenterDataBean> data) {
        super(layoutResId, data);
    }

    public HobbiesAdapter(List<CenterDataBean> data) {
        super(data);
    }

    public HobbiesAdapter(View contentView, List<CenterDataBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final CenterDataBean dataBean) {
        ((TextView) baseViewHolder.getView(R.id.data_item_title)).setText(dataBean.getTitle());
        // With empty or null content the tag layout gets no new adapter; the tags a recycled row
        // shows from its last item are removed.
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            // Example: "reading,music" gives two tags; String.split drops trailing empty pieces,
            // so "a,b," also gives two, while "a,,b" gives three with an empty middle tag.
            String[] strs = dataBean.getContent().split(",");
            List<String> newlist = new ArrayList<>();
            for (int i = 0; i < strs.length; i++) {
                newlist.add(strs[i]);
            }
            ((TagFlowLayout) baseViewHolder.getView(R.id.data_item_content)).setAdapter(new TagAdapter<String>(newlist) {

                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    // The flow layout is passed as parent only for layout params; attachToRoot is
                    // false because the view is returned to the tag adapter rather than added
                    // here.
                    final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hobbies_tag_view,
                            (TagFlowLayout) baseViewHolder.getView(R.id.data_item_content), false);
                    // Uses the row position, not the tag position, so for row 7 both colour and
                    // background use index 7 % 6 = 1.
                    tv.setTextColor(mContext.getResources().getColor(AppConstant.HOBBIESCOLOR.colors[baseViewHolder.getPosition()%6]));
                    tv.setBackgroundResource(getBackGround(baseViewHolder.getPosition()));
                    tv.setText(bean);
                    return tv;
                }
            });
        } else {
            ((TagFlowLayout) baseViewHolder.getView(R.id.data_item_content)).removeAllViews();
        }

    }

    /**
     * Maps a row position to one of six tag background drawables by position % 6; for position 13
     * the remainder is 1 and the second drawable is returned.
     */
    private int getBackGround(int position) {
        int drawables;
        switch (position%6){
            case 0:
                drawables = R.drawable.hobbiesf7b0a4;
                break;
            case 1:
                drawables = R.drawable.hobbiesedc4e2;
                break;
            case 2:
                drawables = R.drawable.hobbiesfbebbd;
                break;
            case 3:
                drawables = R.drawable.hobbiescfeabd;
                break;
            case 4:
                drawables = R.drawable.hobbiesc4cded;
                break;
            case 5:
                drawables = R.drawable.hobbiesc8bdeb;
                break;
                // Reached only for a negative position, because Java's % keeps the sign of the
                // dividend; it then falls back to the first drawable.
                default:
                    drawables = R.drawable.hobbiesf7b0a4;
                    break;
        }
        return drawables;
    }


}
