/* Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): only the members this app calls, written from its callers. */
package com.bigkoo.convenientbanner.listener;

/** Called with the data position of the tapped page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
