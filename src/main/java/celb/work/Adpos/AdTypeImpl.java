/*
 * Abstract base for one ad kind. A SKU registers it and init runs once. The game then calls show
 * with an ad point and a parameter, hidden to remove the ad, and isReady to poll whether it can
 * show.
 */
package celb.work.Adpos;

import celb.work.ADType;
import celb.work.SKUPlayerAcitvity;

/** One ad type of a SKU, found by the name of its ADType. */
public abstract class AdTypeImpl {
    /** The ad point of the latest show call. */
    protected static String adpoint;

    /**
     * The runtime subclass's simple name, so each ad type logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    /** The ad types reach their activity through MyMainActivity.sInstance. */
    public AdTypeImpl(SKUPlayerAcitvity act) {
    }

    public abstract ADType getADType();

    /** Prepares or preloads the ad; called once when the SKU is registered. */
    public abstract void init();

    public abstract void show(String adpoint, String param);

    public abstract void hidden();

    public abstract boolean isReady();
}
