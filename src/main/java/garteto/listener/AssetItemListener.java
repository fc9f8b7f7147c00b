package garteto.listener;

import android.view.View;

/** Hears a tap on an item of a list. */
public interface AssetItemListener {
    void onItemClick(View view, int position);
}
