// Stand-in for the TT ad SDK (an ad service, not rebuilt): only what the app calls.
package com.bytedance.sdk.openadsdk;

/** A reason a user can give for not liking an ad. */
public class FilterWord {
    private final String name;

    FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
