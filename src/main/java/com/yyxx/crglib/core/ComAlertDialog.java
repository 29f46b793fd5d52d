/*
 * A plain Dialog subclass that adds nothing beyond its constructor.
 */
package com.yyxx.crglib.core;

import android.app.Dialog;
import android.content.Context;

public class ComAlertDialog extends Dialog {
    public ComAlertDialog(Context context) {
        super(context);
    }
}
