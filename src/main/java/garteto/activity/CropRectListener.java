/*
 * Records each crop rectangle reported by PhotoDrawRect in the activity's cropRect field. It
 * stores the given RectF reference itself, with no copy made here, so the latest report wins.
 */
package garteto.activity;

import android.graphics.RectF;

import com.evvedor.slideshowmaker.videomaker.activity.EditImageMoveActivity;
import com.evvedor.slideshowmaker.videomaker.customLayout.PhotoDrawRect;

public class CropRectListener implements PhotoDrawRect.OnRectChangedListener {
    public final EditImageMoveActivity activity;
    public CropRectListener(EditImageMoveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRectChanged(RectF rect) {
        activity.cropRect = rect;
    }
}
