/*
 * Registers the HC ad type with no behavior of its own: init, show and hidden do nothing, and
 * isReady always reports true, so any caller choosing by readiness can always pick it.
 */
package celb.work.TT;

import celb.work.ADType;
import celb.work.Adpos.AdTypeImpl;
import celb.work.SKUPlayerAcitvity;

import com.yyxx.crglib.core.ComAlertDialog;

import org.json.JSONObject;

public class HC extends AdTypeImpl {
    private static ComAlertDialog mDialog;

    @Override
    public ADType getADType() {
        return ADType.HC;
    }

    public HC(SKUPlayerAcitvity act) {
        super(act);
    }

    @Override
    public void init() {

    }

    @Override
    public void show(String adpoint, String param) {

    }

    @Override
    public void hidden() {

    }

    @Override
    public boolean isReady() {
        return true;
    }

    private void jumpUrl(JSONObject response) {
    }

}
