/*
 * Applies a tapped theme to the main editor's timeline and moves the list selection. A new theme
 * clears the theme caption title and trailer in TimelineData, stores the package id, and applies
 * the theme. It then refreshes the preview, sets a title text if the theme has a title caption,
 * reapplies the captions and plays. Tapping the theme that is already chosen only resumes
 * playback.
 */
package garteto.adapter;

import android.view.View;

import com.meicam.sdk.NvsTimelineCaption;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import garteto.activity.MainVideoEditorListener;
import garteto.util.TimelineUtil;

public class ThemeItemClickListener implements View.OnClickListener {
    public final ThemeAdapter owner;
    public final int position;

    public ThemeItemClickListener(ThemeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ThemeAdapter.FilterSelectListener listener = this.owner.listener;
        if (listener != null) {
            int index = this.position;
            MainVideoEditorListener editorListener = (MainVideoEditorListener) listener;
            // An index outside themeList leaves the timeline untouched, but the highlight below
            // still moves.
            if (index >= 0 && index < editorListener.activity.themeList.size()) {
                MainVideoActivity activity = editorListener.activity;
                if (activity.selectedThemeIndex != index) {
                    activity.selectedThemeIndex = index;
                    activity.currentThemeItem = null;
                    // Cleared first so TimelineData holds no title or trailer text from the
                    // previous theme.
                    TimelineData.instance().setThemeCptionTitle("");
                    TimelineData.instance().setThemeCptionTrailer("");
                    activity.themeId = activity.themeList.get(index).getPackageId();
                    TimelineData.instance().setThemeData(activity.themeId);
                    TimelineData.instance().setCaptionData(activity.captionData);
                    // The theme is applied to the timeline before the preview is refreshed, so the
                    // refresh shows the new theme.
                    TimelineUtil.applyTheme(activity.timeline, activity.themeId);
                    activity.videoFragment.refreshTimeline();
                    long duration = activity.timeline.getDuration();
                    // The preview seeks to 0 only when the theme changed the timeline length. For
                    // example, a duration going from 10s to 12s resets the playhead.
                    if (activity.timelineDuration != duration) {
                        activity.timelineDuration = duration;
                        activity.videoFragment.seekTimeline(0L, 0);
                    }

                    // Look for the theme's title caption
                    NvsTimelineCaption caption = activity.timeline.getFirstCaption();
                    // notFound stays false, and hasThemeTitle is reset to it on each pass. It
                    // becomes true only for a caption in the theme category with the title role,
                    // so a timeline with no captions ends with false.
                    boolean notFound = false;

                    boolean hasThemeTitle;
                    while(true) {
                        hasThemeTitle = notFound;
                        if (caption == null) {
                            break;
                        }

                        if (caption.getCategory() == NvsTimelineCaption.THEME_CATEGORY && caption.getRoleInTheme() == NvsTimelineCaption.ROLE_IN_THEME_TITLE) {
                            hasThemeTitle = true;
                            break;
                        }

                        caption = activity.timeline.getNextCaption(caption);
                    }

                    if (hasThemeTitle) {
                        String title = activity.getResources().getString(R.string.draw_theme_title);
                        activity.timeline.setThemeTitleCaptionText(title);
                        // After the title text is set, the theme is applied again and TimelineData
                        // records the same text.
                        TimelineUtil.applyTheme(activity.timeline, activity.themeId);
                        TimelineData.instance().setThemeCptionTitle(title);
                    }

                    // Captions are reapplied last from TimelineData, which was given
                    // activity.captionData earlier in this branch.
                    TimelineUtil.applyCaptions(activity.timeline, TimelineData.instance().getCaptionData());
                    activity.videoFragment.playVideo();
                } else {
                    activity.videoFragment.playVideo();
                }
            }
        }

        // The highlight moves even when no listener is set.
        if (this.owner.selectedIndex != this.position) {
            this.owner.notifyItemChanged(this.owner.selectedIndex);
            owner.selectedIndex = this.position;
            this.owner.notifyItemChanged(this.owner.selectedIndex);
        }
    }
}
