/*
 * Names the ad networks a SKU can belong to; TT is the only one.
 */
package celb.work;

public enum ADMasterType {
    TT
}
