/*
 * Behaves exactly as DialogView, overriding nothing.
 */
package com.elteren.view;

import android.content.Context;

public class DialogView3 extends DialogView {

    public DialogView3(Context context, String message, setOnClickListener listener) {
        super(context, message, listener);
    }
}
