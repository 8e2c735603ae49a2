/* Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): only the members this app calls, written from its callers. */
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
