package garteto.activity;

import com.google.android.material.tabs.TabLayout;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

/**
 * Only c acts: it moves the view pager to the index held in tab.d. The methods a and b are empty.
 */
public class TextStyleTabListener implements TabLayout.d {
    public final TextStyleActivity activity;
    public TextStyleTabListener(TextStyleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void c(TabLayout.g tab) {
        int position = tab.d;
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void a(TabLayout.g tab) {
    }

    @Override
    public void b(TabLayout.g tab) {
    }
}
