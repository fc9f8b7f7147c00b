/*
 * Filter-view listener bound to MainFilterEffectActivity; it only stores the activity reference
 * and declares no callback methods of its own.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainFilterEffectActivity;
import com.evvedor.slideshowmaker.videomaker.customLayout.FilterViewVd;

public class FilterViewListener implements FilterViewVd.Listener {

    public final MainFilterEffectActivity mainFilterEffectActivity;

    public FilterViewListener(MainFilterEffectActivity activity) {
        this.mainFilterEffectActivity = activity;
    }
}
