package com.elteren.view;

import android.app.Dialog;
import android.content.Context;

import com.smartvet.happyrent.R;

/**
 * The loading dialog shown while a request is under way: a spinner and a word.
 */
public class ShapeLoadingDialog extends Dialog {

    public ShapeLoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
