package com.zenroro.beautifullove.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A centred line of text for the refresh header and footer: the idle text, the text shown when
 * letting go would start, and the text while refreshing or loading.
 */
abstract class ClassicsText extends TextView {
    private final RefreshState mRelease;
    private final RefreshState mBusy;
    private final String[] mTexts;

    ClassicsText(Context context, int padDp, RefreshState release, RefreshState busy, String... idleReleaseBusy) {
        super(context);
        mRelease = release;
        mBusy = busy;
        mTexts = idleReleaseBusy;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padDp, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#666666"));
        setText(mTexts[0]);
    }

    public View getView() {
        return this;
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        setText(mTexts[newState == mRelease ? 1 : newState == mBusy ? 2 : 0]);
    }
}
