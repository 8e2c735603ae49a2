/* Stand-in for the FlycoTabLayout library (com.flyco.tablayout2, a renamed copy): only the members this app calls, written from its callers. */
package com.flyco.tablayout2.listener;

/** One tab of a CommonTabLayout: its title and, where not 0, the icons shown above it. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
