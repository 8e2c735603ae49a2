/*
 * Butter Knife view binder for AcceptGiftFragment: bind looks up the recycler view and the swipe
 * refresh layout in the source by id and casts them into the target's fields. unbind clears those
 * same two fields.
 */
package com.zenroro.beautifullove.gift.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;

public class AcceptGiftFragment$$ViewBinder<T extends AcceptGiftFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        //此处获取对应的view就像是在onCreate()里findviewbyid()，再进行强转一样。
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        //此处找到该成员属性，然后赋值。
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Nulling both references lets the fragment drop its views once unbound; they are only valid
     * again after the next bind.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
