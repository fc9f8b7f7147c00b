/*
 * Ties ColorTypeAdapter.ColorTypeListener to one EditVideoColorActivity; its only member is that
 * final activity reference, set by the constructor.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditVideoColorActivity;

import garteto.adapter.ColorTypeAdapter;

public class EditVideoColorListener implements ColorTypeAdapter.ColorTypeListener {
    public final EditVideoColorActivity activity;
    public EditVideoColorListener(EditVideoColorActivity activity) {
        this.activity = activity;
    }
}
