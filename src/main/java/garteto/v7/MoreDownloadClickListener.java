/*
 * Opens the shared more-downloads screen for caption styles from the text style list, stopping
 * timeline playback first. The activity's moreDownloadOpened flag blocks repeat launches. This
 * listener only ever sets the flag, so once it is set, later clicks do nothing until it is cleared
 * again.
 */
package garteto.v7;

import android.os.Bundle;
import android.view.View;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.CommonMoreDownloadActivity;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleListener;
import garteto.x7.ActivityNavigator;

public class MoreDownloadClickListener implements View.OnClickListener {

    public final TextStyleListFragment fragment;

    public MoreDownloadClickListener(TextStyleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            TextStyleListener listener = (TextStyleListener) fragment.listener;
            if (!listener.textStyleActivity.moreDownloadOpened) {
                listener.textStyleActivity.timelineController.stop();
                Bundle bundle = new Bundle();
                bundle.putInt("titleResId", R.string.more_text_style);
                bundle.putInt("assetType", TextStyleActivity.CATEGORY_CAPTION_STYLE);
                // Started for result with request code 103 from the navigator's current activity,
                // carrying the title resource and the caption style asset type.
                ActivityNavigator.getInstance().startActivityForResult(
                        ActivityNavigator.getInstance().getCurrentActivity(),
                        CommonMoreDownloadActivity.class,
                        bundle,
                        103
                );
                listener.textStyleActivity.moreDownloadOpened = true;
            }
        }
    }
}
