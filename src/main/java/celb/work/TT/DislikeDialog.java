/*
 * Builds a TT dislike dialog whose content is a vertical list with one text row per filter word of
 * the given DislikeInfo. Tapping a row hands that word to the listener, if one is set, and then
 * dismisses the dialog. With no listener, a tap only closes the dialog.
 */
package celb.work.TT;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/** Lists an ad's dislike reasons; a tap on one reports it and closes the dialog. */
public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Each row's click listener captures its own final word, so a tap reports that row's word
        // and not the last one in the loop.
        for (final FilterWord word : dislikeInfo.getFilterWords()) {
            TextView item = new TextView(context);
            item.setText(word.getName());
            // These padding values are pixels, not dp.
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so setOnDislikeItemClick still takes
                    // effect when it is called after construction.
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(word);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        // If there are no filter words, the dialog shows an empty list.
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }
}
