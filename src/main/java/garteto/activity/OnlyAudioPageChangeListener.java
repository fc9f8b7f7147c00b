package garteto.activity;

import androidx.viewpager.widget.ViewPager;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyAudioActivity;

public class OnlyAudioPageChangeListener implements ViewPager.OnPageChangeListener {
    public final OnlyAudioActivity activity;
    public OnlyAudioPageChangeListener(OnlyAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are mapped, by clicking localText or mySoundText. Other positions
        // do nothing, and so do onPageScrolled and onPageScrollStateChanged.
        if (position == 0) {
            activity.localText.performClick();
        } else if (position == 1) {
            activity.mySoundText.performClick();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
