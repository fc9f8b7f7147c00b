package garteto.activity;

import com.google.android.material.tabs.TabLayout;
import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;

public class StickerTabSelectedListener implements TabLayout.d {
    public final MainStickerActivity mainStickerActivity;

    public StickerTabSelectedListener(MainStickerActivity activity) {
        this.mainStickerActivity = activity;
    }

    @Override
    public void a(TabLayout.g tab) {
    }

    @Override
    public void b(TabLayout.g tab) {
    }

    @Override
    public void c(TabLayout.g tab) {
        // Only c acts: tab.d is stored as tabIndex and then used as the pager's item, so both stay
        // in step.
        mainStickerActivity.tabIndex = tab.d;
        mainStickerActivity.viewPager.setCurrentItem(mainStickerActivity.tabIndex);

    }
}
