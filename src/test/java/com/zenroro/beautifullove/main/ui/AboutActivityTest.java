package com.zenroro.beautifullove.main.ui;

import android.widget.TextView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AboutActivityTest extends ServerTest {

    @Test
    public void showsTheAppsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // versionName of the manifest
        assertEquals("当前版本 1.0.0", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());
        notNull(byText(about.getWindow().getDecorView(), "关于"));
    }
}
