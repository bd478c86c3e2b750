/*
 * Adds an agreement link to the confirm dialog. The onCreateView hook shows the tv_xy text, and
 * tapping it calls showXy while the dialog stays open.
 */
package com.elteren.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.smartvet.happyrent.R;

/**
 * DialogView with a link to the agreement being confirmed.
 */
public class DialogView4 extends DialogView {

    public interface setOnClickListener extends DialogView.setOnClickListener {
        void showXy();
    }

    /**
     * The field keeps the wider listener type, since the base class holds only the confirm and
     * cancel callbacks.
     */
    private final setOnClickListener listener;

    public DialogView4(Context context, String message, setOnClickListener listener) {
        super(context, message, listener);
        this.listener = listener;
    }

    @Override
    protected void onCreateView(View view, Dialog dialog) {
        TextView xy = view.findViewById(R.id.tv_xy);
        xy.setText("《个人信息使用授权书》");
        xy.setVisibility(View.VISIBLE);
        xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showXy();
            }
        });
    }
}
