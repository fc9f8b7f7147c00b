package garteto.v7;

import garteto.adapter.DownloadAdapter;

/**
 * Keeps the presenter for download actions. This class declares no methods of its own.
 */
public class CaptionStyleListener implements DownloadAdapter.DownloadActionListener {
    public final VideoWorkPresenter fragment;

    public CaptionStyleListener(VideoWorkPresenter assetListFragment) {
        this.fragment = assetListFragment;
    }
}
