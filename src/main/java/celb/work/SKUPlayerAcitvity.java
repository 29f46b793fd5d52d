package celb.work;

import android.app.Activity;

/** The activity that a SKU's ad types show in. */
public class SKUPlayerAcitvity extends Activity {
}
