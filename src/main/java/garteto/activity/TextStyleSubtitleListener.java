package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.manager.AssetManager;

public class TextStyleSubtitleListener implements AssetManager.AssetListener {
    public final TextStyleActivity textStyleActivity;

    public TextStyleSubtitleListener(TextStyleActivity activity) {
        this.textStyleActivity = activity;
    }

    @Override
    public void onAssetListChanged(boolean flag) {
        // Asset events become handler messages: a changed list sends 106, a failed list 107.
        textStyleActivity.handler.sendEmptyMessage(106);
    }

    @Override
    public void onAssetInstalled(String str) {
    }

    @Override
    public void onDownloadFailed(String str) {
        // Failure, progress and success send 108, 111 and 109 with the asset string; the progress
        // value is not passed on.
        TextStyleActivity.notifyAssetEvent(textStyleActivity, str, 108);
    }

    @Override
    public void onDownloadProgress(String str, int progress) {
        TextStyleActivity.notifyAssetEvent(textStyleActivity, str, 111);
    }

    @Override
    public void onDownloadSucceeded(String str) {
        TextStyleActivity.notifyAssetEvent(textStyleActivity, str, 109);
    }

    @Override
    public void onAssetUpgraded(String str) {
    }

    @Override
    public void onAssetListFailed() {
        textStyleActivity.handler.sendEmptyMessage(107);
    }
}
