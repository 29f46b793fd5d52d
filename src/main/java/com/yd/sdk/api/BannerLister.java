/*
 * Callbacks that the 4399 channel makes when its banner appears and when it closes.
 */
package com.yd.sdk.api;

/** The game's banner callbacks. */
public interface BannerLister {
    void showBanner();

    void closeBanner();
}
