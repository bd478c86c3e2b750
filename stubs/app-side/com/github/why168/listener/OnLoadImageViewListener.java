// Stand-in for the banner library's image loading hook (outside code that no registry serves):
// the banner asks it for each page's ImageView, then to fill it with the item's url.
package com.github.why168.listener;

import android.content.Context;
import android.widget.ImageView;

public interface OnLoadImageViewListener {
    ImageView createImageView(Context context);

    void onLoadImageView(ImageView view, Object url);
}
