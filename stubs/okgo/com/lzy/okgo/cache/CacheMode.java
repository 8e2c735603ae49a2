/* Stand-in for the OkGo library (com.lzy.okgo): only the members this app calls, written from its callers. */
package com.lzy.okgo.cache;

/** Cache modes the app names. No response cache is kept here: every mode goes to the network. */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
