package com.elteren.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smartvet.happyrent.R;

/**
 * A confirm / cancel dialog with a message. Each button closes it, then tells the listener.
 */
public class DialogView {

    public interface setOnClickListener {
        void setQueRenListener();

        void setQuXiaoListener();
    }

    protected final Context context;
    private final String message;
    private final setOnClickListener listener;

    public DialogView(Context context, String message, setOnClickListener listener) {
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view, new FrameLayout(context), false);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.setQueRenListener();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.setQuXiaoListener();
            }
        });
        onCreateView(view, dialog);
        // The layout's own size is kept, not the window's default of filling it.
        dialog.setContentView(view, view.getLayoutParams());
        return dialog;
    }

    /** Lets a subclass add to the dialog's view before it is set */
    protected void onCreateView(View view, Dialog dialog) {
    }
}
