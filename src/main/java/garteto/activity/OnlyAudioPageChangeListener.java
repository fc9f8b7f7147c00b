package garteto.activity;

import androidx.viewpager.widget.ViewPager;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyAudioActivity;

public class OnlyAudioPageChangeListener implements ViewPager.i {
    public final OnlyAudioActivity activity;
    public OnlyAudioPageChangeListener(OnlyAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int position) {
        // Only positions 0 and 1 are mapped, by clicking firstTab or secondTab. Other positions do
        // nothing, and so do a and b.
        if (position == 0) {
            activity.firstTab.performClick();
        } else if (position == 1) {
            activity.secondTab.performClick();
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int state) {

    }
}
