/*
 * Callbacks for a full-screen video that failed or was closed.
 */
package com.yd.sdk.api;

/** The game's full-screen video callbacks. */
public interface FullScreenLister {
    void OnFullScreenFail();

    void OnFullScreenClose();
}
