/*
 * Base for one ad network. A subclass constructor fills registeredAdImpl, and AdManager
 * initialises the ad types in that map's insertion order.
 */
package celb.work;

import celb.work.Adpos.AdTypeImpl;

import java.util.LinkedHashMap;
import java.util.Map;

/** One ad network: its ad types, registered by a subclass's constructor. */
public abstract class SKUImpl {
    /** Set by AdManager before a SKU is constructed. */
    protected static SKUPlayerAcitvity mAct;

    protected String name;
    protected ADMasterType adMasterType;
    /**
     * Keyed by ADType, so registering a type twice keeps only the later impl, in the first one's
     * position.
     */
    protected final Map<ADType, AdTypeImpl> registeredAdImpl = new LinkedHashMap<>();
}
