/*
 * Forwards a caf save result to the activity's handler instead of acting on it directly, so the
 * result is handled on the handler's thread.
 */
package garteto.activity;

import android.os.Bundle;
import android.os.Message;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyImageActivity;

import garteto.cafcreator.CafCreator;

public class OnlyImageSaveCallback implements CafCreator.OnSaveResultListener {
    public final OnlyImageActivity activity;
    public final String imagePath;
    public final String cafPath;
    public OnlyImageSaveCallback(OnlyImageActivity activity, String imagePath, String cafPath) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.cafPath = cafPath;
    }

    @Override
    public void onSaveResult(boolean isSuccess) {
        // The message carries what 101 and a bundle holding the source image path, the target caf
        // path and the success flag, under the keys imageSrcFilePath, targetCafPath and retResult.
        Message msg = activity.handler.obtainMessage();
        if (msg == null) {
            msg = new Message();
        }
        Bundle bundle = new Bundle();
        bundle.putString("imageSrcFilePath", imagePath);
        bundle.putString("targetCafPath", cafPath);
        bundle.putBoolean("retResult", isSuccess);
        msg.setData(bundle);
        msg.what = 101;
        activity.handler.sendMessage(msg);
    }
}
