/*
 * Lets the user pick any number of the twelve star signs and returns the choice as text. initView
 * splits the comma-separated "name" extra, marks each matching sign in a fixed list, then shows
 * the list. Tapping a row flips that sign's mark and redraws the list. The right-hand text joins
 * the marked names with commas, or sends "无" when none is marked, in a UserInfoEvent tagged
 * "contellation" on the default EventBus, then closes the screen. The back icon closes without
 * posting anything.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConstellationActivity extends BaseActivity {
    @Bind(R.id.constellation_recyclerView)
    RecyclerView constellationRecyclerView;
    @Bind(R.id.image_left)
    ImageView imageLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;

    /**
     * Holds the signs in display order. initDatas fills it once, and it is then handed to the
     * adapter.
     */
    private List<ConstellationBean> constellationBeanList = new ArrayList<ConstellationBean>();
    private ConstellationAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.constellation_activity;
    }

    @Override
    public void initView() {
        imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are read from the adapter's data in list order, so the result follows
                // display order, not the order of taps.
                List<ConstellationBean> list = adapter.getData() ;
                String name="";
                for(ConstellationBean bean : list){
                    if(bean.getSelect()==1){
                        name+=bean.getName()+",";
                    }
                }
                if(TextUtils.isEmpty(name)){
                    name="无";
                }else{
                    // Drops the comma left after the last name. For example, with 白羊座 and 金牛座
                    // marked, the loop builds "白羊座,金牛座," and this trims it to "白羊座,金牛座".
                    name = name.substring(0,name.length()-1);

                }
                UserInfoEvent userInfoEvent = new UserInfoEvent("contellation");
                userInfoEvent.setInfo(name);
                EventBus.getDefault().post(userInfoEvent);
                finish();
            }
        });
        // The extra uses the same comma format this screen posts. A part that matches no sign,
        // such as "无", marks nothing.
        String name = getIntent().getStringExtra("name");
        String[] strings = name.split(",");

        // The list must be filled before the loop below, which marks every sign whose name equals
        // one of the parts.
        initDatas();
        for(int i =0 ; i < strings.length;i++){
            for(int j = 0 ; j < constellationBeanList.size() ; j++){
                if(constellationBeanList.get(j).getName().equals(strings[i])){
                    constellationBeanList.get(j).setSelect(1);
                }
            }
        }
        // The adapter is built after the marks are set, so the first draw already shows them.
        adapter = new ConstellationAdapter(R.layout.orther_info_item, constellationBeanList);
        constellationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        constellationRecyclerView.setAdapter(adapter);
    }

    /**
     * The order here is the display order, and every sign starts unmarked.
     */
    private void initDatas(){
        constellationBeanList.add(new ConstellationBean("水瓶座",0));
        constellationBeanList.add(new ConstellationBean("双鱼座",0));
        constellationBeanList.add(new ConstellationBean("白羊座",0));
        constellationBeanList.add(new ConstellationBean("金牛座",0));
        constellationBeanList.add(new ConstellationBean("双子座",0));
        constellationBeanList.add(new ConstellationBean("巨蟹座",0));
        constellationBeanList.add(new ConstellationBean("狮子座",0));
        constellationBeanList.add(new ConstellationBean("处女座",0));
        constellationBeanList.add(new ConstellationBean("天秤座",0));
        constellationBeanList.add(new ConstellationBean("天蝎座",0));
        constellationBeanList.add(new ConstellationBean("射手座",0));
        constellationBeanList.add(new ConstellationBean("摩羯座",0));
    }

    @Override
    public void initData() {

    }

    /**
     * Each row shows the sign's name, and its check image only when select is 1.
     */
    public class ConstellationAdapter extends BaseQuickAdapter<ConstellationBean> {


        public ConstellationAdapter(int layoutResId, List<ConstellationBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final ConstellationBean constellationBean) {
            baseViewHolder.setText(R.id.orther_info_item_title, constellationBean.getName());
            ImageView imageView = baseViewHolder.getView(R.id.orther_info_item_image);
            if (constellationBean.getSelect() == 0) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            // The listener captures this row's bean and matches it by name across the data. Since
            // the twelve names are distinct, exactly one entry flips between 0 and 1.
            baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ConstellationBean> list = getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getName().equals(constellationBean.getName())) {
                            if (list.get(i).getSelect() == 1) {
                                list.get(i).setSelect(0);
                            } else {
                                list.get(i).setSelect(1);
                            }
                        }

                    }

                    // Redraws every row so each check image follows its current select value.
                    notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * select holds 0 or 1; the initial marks and the row toggles in this screen write only those
     * values.
     */
    public class ConstellationBean{
        private String name;//星座
        private int select;//是否选中 0 没有选中  1 选中

        public ConstellationBean(){}
        public ConstellationBean(String name, int select) {
            this.name = name;
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }

}
