/*
 * Binds ThemeAdapter.FilterSelectListener to a MainVideoActivity; the activity reference set by
 * the constructor is its only member.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;

import garteto.adapter.ThemeAdapter;

public class MainVideoEditorListener implements ThemeAdapter.FilterSelectListener {
    public final MainVideoActivity activity;
    public MainVideoEditorListener(MainVideoActivity activity) {
        this.activity = activity;
    }
}
