/*
 * Behaves as the plain DialogView; it adds nothing of its own.
 */
package com.elteren.view;

import android.content.Context;

public class DialogView2 extends DialogView {

    public DialogView2(Context context, String message, setOnClickListener listener) {
        super(context, message, listener);
    }
}
