// Stand-in for the TT ad SDK (an ad service, not rebuilt): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;

/** A template ad: render() makes a plain "AD" box of the slot's size with a Close button. */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in shows one ad and does not rotate. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public DislikeInfo getDislikeInfo() {
        // A fixed single reason is returned, whereas the real SDK supplies the dislike reasons of
        // each ad.
        return new DislikeInfo(Collections.singletonList(new FilterWord("Not interested")));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored here; the real SDK uses it to show its own dislike dialog.
        dislikeCallback = callback;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout box = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1565C0);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight((int) (48 * density));
        box.addView(ad, new FrameLayout.LayoutParams(size(slot.expressWidth, density), size(slot.expressHeight, density)));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = box;
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    private static int size(float dp, float density) {
        return dp > 0 ? (int) (dp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Shows the rendered view in a dialog; closing it dismisses the ad. */
    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> ((AdInteractionListener) listener).onAdDismiss());
        dialog.show();
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "Close", false);
        }
    }
}
