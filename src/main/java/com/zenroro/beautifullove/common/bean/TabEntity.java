package com.zenroro.beautifullove.common.bean;

import com.flyco.tablayout2.listener.CustomTabEntity;

/**
 * A text-only tab: it has a title and no icons.
 */
public class TabEntity implements CustomTabEntity {
    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
