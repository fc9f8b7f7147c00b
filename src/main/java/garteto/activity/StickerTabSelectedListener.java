package garteto.activity;

import com.google.android.material.tabs.TabLayout;
import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;

public class StickerTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainStickerActivity mainStickerActivity;

    public StickerTabSelectedListener(MainStickerActivity activity) {
        this.mainStickerActivity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only onTabSelected acts: the tab position is stored as tabIndex and then used as the pager's item, so both stay
        // in step.
        mainStickerActivity.tabIndex = tab.getPosition();
        mainStickerActivity.viewPager.setCurrentItem(mainStickerActivity.tabIndex);

    }
}
