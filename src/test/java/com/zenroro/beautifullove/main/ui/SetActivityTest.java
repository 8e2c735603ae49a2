/*
 * Checks that SetActivity's voice and vibration switches write the set_voice_switch and
 * set_vibrat_switch flags through SPUtils, and that a new instance shows them again.
 */
package com.zenroro.beautifullove.main.ui;

import android.widget.Switch;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SetActivityTest extends ServerTest {

    @Test
    public void switchesAreStoredAndShownAgain() {
        ActivityController<SetActivity> first = Robolectric.buildActivity(SetActivity.class).setup();
        Switch voice = first.get().findViewById(R.id.voice_switch);
        Switch vibration = first.get().findViewById(R.id.vibration_switch);
        assertFalse(voice.isChecked());
        assertFalse(vibration.isChecked());
        // Clicking voice alone turns only its flag on; vibration stays false.
        voice.performClick();
        assertTrue(SPUtils.getSharedBooleanData(app(), "set_voice_switch"));
        assertFalse(SPUtils.getSharedBooleanData(app(), "set_vibrat_switch"));
        // The first instance is destroyed so the second must take its state from the stored flags,
        // not from the old views.
        first.pause().stop().destroy();

        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.voice_switch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.vibration_switch)).isChecked());
        ((Switch) again.findViewById(R.id.vibration_switch)).performClick();
        ((Switch) again.findViewById(R.id.voice_switch)).performClick();
        // Clicking both switches inverts each stored flag: voice back to false, vibration to true.
        assertFalse(SPUtils.getSharedBooleanData(app(), "set_voice_switch"));
        assertTrue(SPUtils.getSharedBooleanData(app(), "set_vibrat_switch"));
    }
}
