/*
 * Builds its content in code: a LinearLayout, horizontal by default, with a ProgressBar and then
 * the text. Paddings are raw pixels, not dp, so they look smaller on denser screens.
 */
package com.cylevik.phonelauncher.ios15;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dialog that shows its message beside a spinner. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(32, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
