/*
 * Confirms a submitted withdrawal by showing "¥" followed by the extra "money" exactly as passed,
 * with no formatting or check, so a missing extra shows "¥null". Both the back arrow and the
 * confirm button only close the screen; nothing is loaded or sent.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.TextView;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

/**
 * Shown after a withdrawal was submitted, with the amount typed (extra "money").
 */
public class WithdrawalSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.withdrawal_success_title_bar);
        titleBar.setTitleText("提现");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.withdrawal_success_money)).setText("¥" + getIntent().getStringExtra("money"));
        // Closing goes back to whichever screen started this one.
        findViewById(R.id.withdrawal_success_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
