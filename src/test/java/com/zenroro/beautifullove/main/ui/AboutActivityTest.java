/*
 * Opens AboutActivity with no extras and checks its version label and that a view carrying the
 * title text 关于 exists.
 */
package com.zenroro.beautifullove.main.ui;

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
        assertEquals("当前版本 1.0.0", text(about, R.id.about_version_text));
        notNull(byText(about.getWindow().getDecorView(), "关于"));
    }
}
