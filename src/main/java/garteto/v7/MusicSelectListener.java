/*
 * Forwards a tapped music entry to the hosting audio screen, telling it whether the tap came from
 * its local music list.
 */
package garteto.v7;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyAudioActivity;
import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

import garteto.adapter.MusicAdapter;

public class MusicSelectListener implements MusicAdapter.OnPlayClickListener {
    public final MusicListFragment fragment;

    public MusicSelectListener(MusicListFragment musicListFragment) {
        this.fragment = musicListFragment;
    }

    @Override
    public void onPlayClicked(final int pos, final MusicInfo musicInfo) {
        // The cast assumes the host is OnlyAudioActivity. A null activity means the fragment is
        // detached, and the tap is ignored.
        OnlyAudioActivity activity = (OnlyAudioActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The flag is true only when this fragment is the same instance as the activity's
        // localMusicFragment.
        activity.onMusicSelected(musicInfo, fragment == activity.localMusicFragment);
    }
}
