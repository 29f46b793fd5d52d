/*
 * The ad kinds; AdManager.get matches an ad point string against these exact names.
 */
package celb.work;

public enum ADType {
    Banner, Inline, HC, FullScreenVideo, RewardVideo
}
