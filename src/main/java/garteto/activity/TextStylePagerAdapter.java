/*
 * Backs the text style screen's view pager with the activity's fragments list. The count is the
 * list's size and each page is the entry at its position, so the list must hold every page before
 * the pager asks.
 */
package garteto.activity;

import androidx.fragment.app.Fragment;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TextStylePagerAdapter extends FragmentPagerAdapter {
    public final TextStyleActivity activity;
    public TextStylePagerAdapter(TextStyleActivity activity, FragmentManager fm) {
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
