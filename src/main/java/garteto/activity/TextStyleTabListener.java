package garteto.activity;

import com.google.android.material.tabs.TabLayout;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

/**
 * Only onTabSelected acts: it moves the view pager to the tab's position. The other two are empty.
 */
public class TextStyleTabListener implements TabLayout.OnTabSelectedListener {
    public final TextStyleActivity activity;
    public TextStyleTabListener(TextStyleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
