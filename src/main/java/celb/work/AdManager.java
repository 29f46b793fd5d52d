/*
 * Holds the single ad manager. init stores the activity where every SKU reads it, builds the TT
 * SKU and initialises each registered ad type in registration order. The game then looks ad types
 * up by the exact name of their ADType. Two interstitial flags are kept across calls and can be
 * read or set.
 */
package celb.work;

import celb.utils.MLog;
import celb.work.Adpos.AdTypeImpl;
import celb.work.TT.SKUTTImpl;

/** Registers the SKU's ad types and hands them to the game by ad point name. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private SKUImpl sku;
    private boolean interstitialShowAgain = true;
    private boolean interstitialADShown;

    public static AdManager instance() {
        return INSTANCE;
    }

    public void init(SKUPlayerAcitvity act) {
        SKUImpl.mAct = act;
        sku = new SKUTTImpl();
        for (AdTypeImpl ad : sku.registeredAdImpl.values()) {
            MLog.info("AdManager", sku.name + " registered " + ad.getADType());
            ad.init();
        }
    }

    /** The registered ad type whose ADType is named adpoint, or null. */
    public AdTypeImpl get(String adpoint) {
        // Before init there is no SKU, so every lookup gives null.
        if (sku == null) {
            return null;
        }
        // A linear scan that is case-sensitive, so "banner" finds nothing while "Banner" finds the
        // banner type.
        for (AdTypeImpl ad : sku.registeredAdImpl.values()) {
            if (ad.getADType().name().equals(adpoint)) {
                return ad;
            }
        }
        return null;
    }

    public boolean isInterstitialShowAgain() {
        return interstitialShowAgain;
    }

    public void setInterstitialShowAgain(boolean showAgain) {
        interstitialShowAgain = showAgain;
    }

    public void setInterstitialADShown(boolean shown) {
        interstitialADShown = shown;
    }
}
