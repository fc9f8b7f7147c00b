/*
 * Click listener that ignores its constructor argument and does nothing when clicked.
 */
package garteto.v7;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(EditTimelineController editTimelineController) {
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
