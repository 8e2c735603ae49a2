/*
 * Inflates every XML file in the layout resource folder into a themed context and measures it at
 * 480 by 800. It fails with the layout's name on the first one that throws.
 */
package com.zenroro.beautifullove;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** Every layout of the app inflates with the view classes it names (stand-ins and own views included) and lays out. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        String[] files = new File("src/main/res/layout").list();
        // Makes the test fail if only a handful of layouts are found, so the loop cannot pass with
        // next to nothing to check.
        assertTrue(files.length > 80);
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        for (String file : files) {
            String name = file.replace(".xml", "");
            // The id comes from the generated R.layout field named after the file. A file with no
            // such field ends the test with NoSuchFieldException.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // The parent supplies layout params for the root's attributes, while attachToRoot
                // false keeps the view out of it.
                View view = LayoutInflater.from(context).inflate(id, parent, false);
                view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
