/*
 * Backs the sticker screen's view pager with the activity's fragments list. getCount is the list's
 * size and getItem returns the entry at the position, so the list must be filled before the pager
 * asks for pages.
 */
package garteto.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;

public class StickerPagerAdapter extends FragmentPagerAdapter {
    public final MainStickerActivity activity;
    public StickerPagerAdapter(MainStickerActivity activity, FragmentManager fm) {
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
