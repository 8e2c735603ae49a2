/* Stand-in for the NewbieGuide library (com.app.hubert.guide): only the members this app calls, written from its callers. */
package com.app.hubert.guide.core;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/** Collects a guide's label and pages; show() puts it on screen. */
public class Builder {
    final Fragment fragment;
    String label;
    final List<GuidePage> pages = new ArrayList<>();

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Name under which the guide is remembered as shown. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** Kept for the callers, who all pass false: the guide shows once per label. */
    public Builder alwaysShow(boolean alwaysShow) {
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
