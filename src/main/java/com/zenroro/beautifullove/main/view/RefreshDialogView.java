package com.zenroro.beautifullove.main.view;

import android.content.Context;

/**
 * Shown when the card stack has run out: "刷新" calls refreshData(), "退出" calls exit(); either
 * closes the dialog. It cannot be closed otherwise.
 */
public class RefreshDialogView extends TwoButtonDialog {

    public interface ClearRefreshListener {
        void refreshData();

        void exit();
    }

    private ClearRefreshListener clearListener;

    public RefreshDialogView(Context context) {
        super(context, "这里的人已经看完了，是否刷新？", "退出", "刷新");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setClearListener(ClearRefreshListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    void onLeft() {
        if (clearListener != null) clearListener.exit();
    }

    @Override
    void onRight() {
        if (clearListener != null) clearListener.refreshData();
    }
}
