/*
 * Turns the asset manager's callbacks into messages for the text style screen. List changes and
 * list failures go to its handler as empty messages 106 and 107. Download events go through
 * TextStyleActivity.notifyAssetEvent with the asset uuid.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.manager.AssetManager;

public class TextStyleAssetListener implements AssetManager.AssetListener {
    public final TextStyleActivity textStyleActivity;

    public TextStyleAssetListener(TextStyleActivity activity) {
        this.textStyleActivity = activity;
    }

    @Override
    public void onAssetListChanged(boolean hasNext) {
        // The message is empty, so whether more of the list follows is dropped.
        textStyleActivity.handler.sendEmptyMessage(106);
    }

    /**
     * Installs and upgrades send nothing to the screen.
     */
    @Override
    public void onAssetInstalled(String uuid) {
    }

    @Override
    public void onDownloadFailed(String uuid) {
        // Failure, progress and success send 108, 111 and 109 with the asset uuid; the progress
        // value is not passed on.
        TextStyleActivity.notifyAssetEvent(textStyleActivity, uuid, 108);
    }

    @Override
    public void onDownloadProgress(String uuid, int progress) {
        TextStyleActivity.notifyAssetEvent(textStyleActivity, uuid, 111);
    }

    @Override
    public void onDownloadSucceeded(String uuid) {
        TextStyleActivity.notifyAssetEvent(textStyleActivity, uuid, 109);
    }

    @Override
    public void onAssetUpgraded(String uuid) {
    }

    @Override
    public void onAssetListFailed() {
        textStyleActivity.handler.sendEmptyMessage(107);
    }
}
