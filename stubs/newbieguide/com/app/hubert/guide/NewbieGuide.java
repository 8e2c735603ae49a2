/* Stand-in for the NewbieGuide library (com.app.hubert.guide): only the members this app calls, written from its callers. */
package com.app.hubert.guide;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;

/** Entry point: NewbieGuide.with(fragment).setLabel(..).addGuidePage(..).show(). */
public class NewbieGuide {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    /** Forgets that the guide with this label was shown, so it shows again. */
    public static void resetLabel(Context context, String label) {
        context.getSharedPreferences(Controller.PREFS, Context.MODE_PRIVATE).edit().remove(label).apply();
    }
}
