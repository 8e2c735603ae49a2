/*
 * Lets the user turn the voice and vibration settings on and off, and keeps them in shared
 * preferences. initView loads each stored flag into its switch and only then registers the
 * activity as the switches' listener. onCheckedChanged writes the new state back under the same
 * key that switch was read from.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.utils.SPUtils;

public class SetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @Bind(R.id.set_title_bar)
    NormalTitleBar setTitleBar;
    @Bind(R.id.vibration_switch)
    Switch vibrationSwitch;
    @Bind(R.id.voice_switch)
    Switch voiceSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_set;
    }

    @Override
    public void initView() {
        setTitleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleBar.setTitleText("设置");

        // These keys must match the ones written in onCheckedChanged; the value returned for a
        // missing key is up to SPUtils.
        boolean voice = SPUtils.getSharedBooleanData(this, "set_voice_switch");
        voiceSwitch.setChecked(voice);
        boolean vibrat = SPUtils.getSharedBooleanData(this, "set_vibrat_switch");
        vibrationSwitch.setChecked(vibrat);

        // Listeners are attached after setChecked, so restoring the saved state does not trigger a
        // write back to preferences.
        voiceSwitch.setOnCheckedChangeListener(this);
        vibrationSwitch.setOnCheckedChangeListener(this);

    }

    /**
     * Nothing to load here; all state comes from preferences in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // One listener serves both switches, told apart by view id; any other id writes nothing.
        switch (buttonView.getId()) {
            case R.id.voice_switch:
                SPUtils.setSharedBooleanData(this, "set_voice_switch", isChecked);
                break;
            case R.id.vibration_switch:
                SPUtils.setSharedBooleanData(this, "set_vibrat_switch", isChecked);
                break;


        }
    }
}
