package garteto.activity;

import androidx.fragment.app.Fragment;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyAudioActivity;

import garteto.pager.BaseFragmentPagerAdapter;
import garteto.pager.PageFragmentManager;

public class OnlyAudioPagerAdapter extends BaseFragmentPagerAdapter {
    public final OnlyAudioActivity activity;
    public OnlyAudioPagerAdapter(OnlyAudioActivity activity, PageFragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabItems needs at least as many entries as fragments, or a title lookup throws. Count
        // and items come live from fragments.
        return activity.tabItems[position];
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
