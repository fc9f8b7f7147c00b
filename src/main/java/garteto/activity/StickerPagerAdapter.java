package garteto.activity;

import androidx.fragment.app.Fragment;

import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;

import garteto.pager.BaseFragmentPagerAdapter;
import garteto.pager.PageFragmentManager;

/**
 * Count and items are read from activity.fragments on every call, so a position must lie within 0
 * to size minus one.
 */
public class StickerPagerAdapter extends BaseFragmentPagerAdapter {
    public final MainStickerActivity activity;
    public StickerPagerAdapter(MainStickerActivity activity, PageFragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
