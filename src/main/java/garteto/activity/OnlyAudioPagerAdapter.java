/*
 * Feeds the audio screen's view pager from the activity's own lists. The page count and the pages
 * come from fragments, and the titles come from tabItems at the same index.
 */
package garteto.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyAudioActivity;

public class OnlyAudioPagerAdapter extends FragmentPagerAdapter {
    public final OnlyAudioActivity activity;
    public OnlyAudioPagerAdapter(OnlyAudioActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    /**
     * tabItems needs at least as many entries as fragments, because every page position up to
     * getCount minus one can be looked up here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabItems[position];
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
