/*
 * Hosts a media picker and acts on the first picked item according to the numeric mode passed in
 * the "select_media_from" extra. Depending on the mode it hands back an image path, opens a ratio
 * popup, replaces a picture-in-picture entry, checks a video's length, or sends a sticker image
 * onward. For a GIF in mode 4003 it shows a touch-blocking overlay and, on a background thread,
 * re-samples the GIF's frames at a fixed interval into a .caf file: frames first, then the header
 * at offset 0, then a frame index table. The outcome goes to the save callback. Separately,
 * message 101 on ActivityHandler registers the sticker, hides the overlay and goes back.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.CustomTitleBar;
import com.evvedor.slideshowmaker.videomaker.model.BackupData;
import com.evvedor.slideshowmaker.videomaker.model.MediaData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import garteto.activity.BaseEditActivity;
import garteto.activity.OnlyImageSaveCallback;
import garteto.bitutil.BitUtils;
import garteto.cafcreator.CafCreator;
import garteto.cafcreator.RatioPair;
import garteto.cafencoder.CafHeader;
import garteto.cafencoder.FrameInfo;
import garteto.cafencoder.NvCafEncoder;
import garteto.dialog.CustomDialog;
import garteto.v7.MediaPickerFragment;
import garteto.gifdecoder.GifDecoder;
import garteto.listener.OnMediaPickListener;
import garteto.manager.AssetManager;
import garteto.listener.OnTitleBarClickListener;
import garteto.x7.ActivityNavigator;
import garteto.y7.DialogUtils;
import garteto.util.ProjectFileUtil;

public class OnlyImageActivity extends BaseEditActivity implements OnMediaPickListener, CustomDialog.OnDialogViewListener {

    public CustomTitleBar titleBar;

    /**
     * Mode code read from the extras in initData; 4001 stays when no extras arrive, and
     * onMediaPicked branches on it.
     */
    public int selectMediaFrom = 4001;
    public List<MediaData> mediaList;
    /**
     * Position in BackupData's picture-in-picture list to replace in mode 1003; -1 means no
     * replacement.
     */
    public int picInPicVideoIndex = -1;
    /**
     * Set in mode 4002 so that onRatioClick can dismiss the popup it showed.
     */
    public CustomDialog ratioDialog;

    public LinearLayout gifConverterLayout;
    /**
     * ActivityHandler holds the activity weakly, so a queued message does not keep a finished
     * activity in memory.
     */
    public ActivityHandler handler = new ActivityHandler(this);

    public static class ActivityHandler extends Handler {
        public WeakReference<OnlyImageActivity> activityRef;

        public ActivityHandler(OnlyImageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, the message is dropped.
            OnlyImageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch(msg.what) {
                // Message 101 carries the source path, the target .caf path and a result flag in
                // its bundle; a message without a bundle does nothing.
                case 101 : {
                    Bundle data = msg.getData();
                    if(data != null) {
                        String inputPath = data.getString("imageSrcFilePath");
                        String targetPath = data.getString("targetCafPath");
                        boolean retResult = data.getBoolean("retResult");
                        // Only a successful result registers the sticker, but either way pending
                        // messages are cleared, the overlay is hidden and the navigator goes back.
                        if(retResult) {
                            activity.onConversionDone(inputPath, targetPath);
                        }

                        activity.handler.removeCallbacksAndMessages(null);
                        activity.gifConverterLayout.setVisibility(View.GONE);

                        ActivityNavigator.getInstance().goBack();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.custom_toolbar);

        gifConverterLayout = findViewById(R.id.ll_gifconverter);
        // Returning true consumes every touch, so while the overlay is visible the picker
        // underneath cannot take another pick.
        gifConverterLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDialogViewClick(CustomDialog customDialog, View view) {
        // All five ratio buttons end the same way, through onRatioClick; any other view in the
        // dialog is ignored.
        switch (view.getId()) {
            case R.id.btn_ratio1:
                onRatioClick();
                break;
            case R.id.btn_ratio3:
                onRatioClick();
                break;
            case R.id.btn_ratio4:
                onRatioClick();
                break;
            case R.id.btn_ratio5:
                onRatioClick();
                break;
            case R.id.btn_ration2:
                onRatioClick();
                break;
            default:
                break;
        }
    }

    /** The ratio step ends: the popup closes and the pick goes back as mode 4001 hands it back. */
    public final void onRatioClick() {
        ratioDialog.popupWindow.dismiss();
        Intent data = new Intent();
        // mediaList is non-empty here because the popup is only built by onMediaPicked after its
        // empty-list check.
        data.putExtra("picturePath", mediaList.get(0).getPath());
        setResult(RESULT_OK, data);
        ActivityNavigator.getInstance().goBack();
    }

    public void onConversionDone(String gifPath, String cafPath) {
        // The converted GIF becomes one of the user's stickers.
        new AssetManager(this).addCustomSticker(gifPath, cafPath, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_media;
    }

    @Override
    public void onBackPressed() {
        // Clears pending messages after the default back handling, so a late conversion message
        // cannot trigger a second goBack.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        gifConverterLayout.setVisibility(View.GONE);

        ActivityNavigator.getInstance().goBack();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                // Without extras the field defaults stay: mode 4001 and index -1.
                selectMediaFrom =  bundle.getInt("select_media_from", 4001);
                picInPicVideoIndex = bundle.getInt("picInPicVideoIndex", -1);

                // Modes 4004 and 1003 select videos; every other mode selects a single image.
                if(selectMediaFrom == 4004 || selectMediaFrom == 1003) {
                    titleBar.setTextCenter(R.string.select_video);
                }
                else {
                    titleBar.setTextCenter(R.string.single_image_select);
                }
            }
        }

        MediaPickerFragment fragment = new MediaPickerFragment();
        Bundle arg = new Bundle();
        // The same split sets the picker's media_type: 1 for the two video modes, 2 otherwise.
        if(selectMediaFrom == 4004 || selectMediaFrom == 1003) {
            arg.putInt("media_type", 1);
        }
        else {
            arg.putInt("media_type", 2);
        }
        arg.putInt("clickType", 0);
        fragment.setArguments(arg);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The picker fragment is added into R.id.ll_media_activity.
        fragmentManager.beginTransaction()
                .add(R.id.ll_media_activity, fragment)
                .commit();
        // this show transaction is never committed
        fragmentManager.beginTransaction().
                show(fragment);
    }

    @Override
    public void initListener() {
        titleBar.setOnTitleBarClickListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                // The title bar's back button only stops waiting for conversion messages and hides
                // the overlay; left and right clicks do nothing.
                handler.removeCallbacksAndMessages(null);
                gifConverterLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initEditor() {
        titleBar.setTextCenter(R.string.selectMediaItem);
    }

    @Override
    public void onMediaPicked(List mediaDataList, Object tag) {
        // The list is kept in a field because onRatioClick reads it after the popup closes; an
        // empty list ends here with no result.
        mediaList = mediaDataList;
        if(mediaList.size() <= 0) return;

        // Mode 4001 hands the first item's path back to the caller under "picturePath" with
        // RESULT_OK.
        if(selectMediaFrom == 4001) {
            Intent data = new Intent();
            data.putExtra("picturePath", mediaList.get(0).getPath());
            setResult(RESULT_OK, data);
            ActivityNavigator.getInstance().goBack();
        }
        else if(selectMediaFrom == 4002) {
            // Mode 4002 builds the ratio popup from dialog_video_ratio, with this activity as its
            // view listener, and centers it over the content root; if the dialog has no popup
            // window, nothing is shown.
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            CustomDialog dialogParams = builder.dialog;
            dialogParams.layoutRes = R.layout.dialog_video_ratio;
            dialogParams.contentView = null;
            dialogParams.viewListener = this;
            CustomDialog dialog = builder.create();
            ratioDialog = dialog;
            View rootView = findViewById(android.R.id.content);
            PopupWindow popupWindow = dialog.popupWindow;
            if (popupWindow != null) {
                popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
        else if(selectMediaFrom == 4003) {
            String path = mediaList.get(0).getPath();
            int index = path.lastIndexOf('.');
            // Everything from the last '.' is lower-cased, so ".GIF" and ".gif" both take the
            // conversion path; a path without '.' has no extension.
            String ext = index >= 0 ? path.substring(index).toLowerCase() : "";

            // A GIF is converted on a new thread so that decoding and compressing every frame does
            // not block the UI thread; any other image opens StickerAnimActivity with its path.
            if(ext.equals(".gif")) {
                gifConverterLayout.setVisibility(View.VISIBLE);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OnlyImageActivity.this.convertGifToCaf(path);
                    }
                }).start();
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("imageSrcFilePath", path);

                ActivityNavigator.getInstance().navigateTo(ActivityNavigator.getInstance().getCurrentActivity(), StickerAnimActivity.class, bundle);
            }
        }
        else if(selectMediaFrom == 4004) {
            // Mode 4004 multiplies the item's duration by 1000 and compares it with 3,000,000: a
            // value of 2500 gives 2,500,000 and shows the too-short message, while 3000 gives
            // exactly 3,000,000 and passes.
            long duration = mediaList.get(0).getDuration() * 1000L;
            if(duration < 3000000L) {
                String[] titles = getResources().getStringArray(R.array.msg_video_min_duration);
                // The first two entries of msg_video_min_duration are passed, in order, as the
                // dialog's two text arguments.
                DialogUtils.showMessage(this, titles[0], titles[1]);
            }
        }
        else if(selectMediaFrom == 1003) {
            if (picInPicVideoIndex >= 0) {
                // Removing and re-adding at the same index swaps the path in place, keeping the
                // list's length and the order of the other entries; a negative index leaves the
                // list untouched and sets no result.
                BackupData.instance().getPicInPicVideoArray().remove(picInPicVideoIndex);
                BackupData.instance().getPicInPicVideoArray().add(picInPicVideoIndex, mediaList.get(0).getPath());

                setResult(RESULT_OK, new Intent());
                ActivityNavigator.getInstance().goBack();

            }
        }
    }

    /**
     * Runs on the thread started by onMediaPicked and does the whole conversion inline. Failures
     * while writing the file report false to the save callback, while the checks before writing
     * starts only set a state code and return.
     */
    private void convertGifToCaf(String path) {
        // The name keeps the leading '/' and drops the extension: "/storage/pics/cat.gif" gives
        // "/cat", so the target is the caf directory followed by "/cat.caf".
        String name = path.substring(path.lastIndexOf("/"));
        name = name.substring(0, name.lastIndexOf("."));
        String targetPath = ProjectFileUtil.getDirectory(ProjectFileUtil.cafDirectory) + name + ".caf";

        CafCreator converter = new CafCreator(
                this, path, targetPath,
                300, 300,
                2,
                new RatioPair(20, 1),
                new RatioPair(1, 1),
                1
                );
        converter.saveCallback = new OnlyImageSaveCallback(this, path, targetPath);

        // State 101 is also the value restored after a successful save. The checks below set 105
        // for a missing path, 106 for a missing decoder and 104 for a non-GIF input, and 102 marks
        // the run as under way.
        if (converter.state != 101) {
            Log.e("NvCafCreator", "start: current is running!");
            return;
        }
        if (converter.inputPath == null) {
            Log.e("NvCafCreator", "start: Input file path is null");
            converter.state = 105;
            return;
        }
        if (converter.targetPath == null) {
            Log.e("NvCafCreator", "start: target file path is null");
            converter.state = 105;
            return;
        }

        // Every frame image and the header go through this encoder's file channel and output
        // stream.
        converter.encoder = new NvCafEncoder(converter.context, converter.targetPath, converter.width, converter.height,
                converter.imageType, converter.frameRate, converter.pixelAspectRatio, converter.playMode);
        GifDecoder gifDecoder = converter.gifDecoder;
        if (gifDecoder == null) {
            Log.e("NvCafCreator", "start: create gifDecoder failed!");
            converter.state = 106;
            return;
        }
        if (!gifDecoder.isGif) {
            Log.e("NvCafCreator", "start: It is not a gif!");
            converter.state = 104;
            return;
        }

        converter.state = 102;
        int frameCount = gifDecoder.frameCount;
        RatioPair frameRate = converter.frameRate;
        // time step in ms between two images written to the caf file: 1000 / frame rate
        int frameInterval = (int) (frameRate.denominator * 1000.0F / frameRate.numerator);
        int gifTime = 0;
        int cafTime = 0;
        // gifTime is where the current GIF frame ends on the GIF's timeline, and cafTime is the
        // time of the next fixed-rate image. Each GIF frame is written until cafTime catches up,
        // so any leftover carries into the next frame. With 50 ms steps and delays of 100 and 30,
        // frame 0 is written twice (at 0 and 50) and frame 1 once (at 100), and cafTime ends at
        // 150, past gifTime 130.
        for (int i = 0; i < frameCount; i++) {
            // A frame the decoder cannot produce is skipped and adds no time.
            if ((converter.currentBitmap = converter.gifDecoder.getFrame(i)) != null) {
                GifDecoder decoder = converter.gifDecoder;
                decoder.delay = -1;
                // Outside the decoder's frame range the delay stays -1, which the next check
                // raises to 100.
                if (i >= 0 && i < decoder.frameCount) {
                    decoder.delay = decoder.frames.elementAt(i).delay;
                }
                // very short gif delays are played as 100 ms
                if (decoder.delay <= 11) {
                    decoder.delay = 100;
                }
                gifTime = decoder.delay + gifTime;
                while (cafTime < gifTime) {
                    NvCafEncoder encoder = converter.encoder;
                    Bitmap bitmap = converter.currentBitmap;
                    if (bitmap == null) {
                        Log.e("NvCafEncoder", "writeOneImage: bitmap is null");
                    } else if (encoder.fileChannel != null && encoder.outStream != null) {
                        try {
                            long position = encoder.fileChannel.position();
                            // every image starts on a 16 byte boundary
                            if ((position & 0xfL) > 0L) {
                                position = BitUtils.alignTo((int) position, 16);
                                encoder.fileChannel.position(position);
                            }
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // A non-positive target size is taken from the first written frame,
                            // and every later frame is scaled to it.
                            if (encoder.width <= 0 || encoder.height <= 0) {
                                encoder.width = width;
                                encoder.height = height;
                            }
                            if (width == encoder.width && height == encoder.height) {
                                encoder.scaledBitmap = bitmap;
                            } else {
                                Matrix matrix = new Matrix();
                                // Width and height scale independently, so the aspect ratio is not
                                // kept: fitting 600 by 400 into 300 by 300 uses 0.5 and 0.75.
                                matrix.postScale((float) encoder.width / width, (float) encoder.height / height);
                                encoder.scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                            }
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG is lossless, so Android ignores the quality value of 90.
                            encoder.scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                            byte[] bytes = stream.toByteArray();
                            encoder.outStream.write(bytes);
                            encoder.outStream.flush();
                            FrameInfo frameInfo = new FrameInfo();
                            frameInfo.size = bytes.length;
                            frameInfo.position = position;
                            frameInfo.flags = 0;
                            // The size and start position kept here are what the index table is
                            // built from once every frame is written.
                            encoder.frameInfoList.add(frameInfo);
                        } catch (Exception e) {
                            // A failed write ends the conversion as a failure, with its file closed.
                            e.printStackTrace();
                            Log.e("NvCafCreator", "start: writeOneImage failed!");
                            try {
                                encoder.outStream.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                            if (converter.saveCallback != null) {
                                converter.saveCallback.onSaveResult(false);
                            }
                            return;
                        }
                    } else {
                        Log.e("NvCafEncoder", "writeOneImage: m_outStream == null");
                    }
                    // cafTime advances even when no stream was open; the header write then fails
                    // the conversion.
                    cafTime += frameInterval;
                }
            }
        }

        NvCafEncoder encoder = converter.encoder;
        encoder.indexTableOffset = 0;
        // If the frame count fits in the reserved index space (reservedIndexSize divided by
        // indexEntrySize entries), the table goes at defaultIndexOffset. Otherwise it goes after
        // the last frame's end, aligned to 16 bytes.
        if ((encoder.frameCount = encoder.frameInfoList.size()) <= encoder.reservedIndexSize / encoder.indexEntrySize) {
            encoder.indexTableOffset = encoder.defaultIndexOffset;
        } else {
            FrameInfo lastFrame = encoder.frameInfoList.get(encoder.frameInfoList.size() - 1);
            encoder.indexTableOffset = BitUtils.alignTo((int) (lastFrame.position + lastFrame.size), 16);
        }

        // The header is filled only now because the frame count and index offset are known only
        // after every frame is written.
        CafHeader header = encoder.header;
        header.signature = ".CAF";
        header.version = 1;
        header.headerSize = 64;
        if (encoder.imageType == 0) {
            header.imageFormat = "JPEG";
        } else {
            // Format names are four bytes each, so "PNG " keeps its trailing space; imageType 0
            // labels JPEG and any other value PNG.
            header.imageFormat = "PNG ";
        }
        header.flags = 0;
        header.width = encoder.width;
        header.height = encoder.height;
        header.frameRateNum = encoder.frameRateNum;
        header.frameRateDen = encoder.frameRateDen;
        header.aspectRatioNum = encoder.aspectRatioNum;
        header.aspectRatioDen = encoder.aspectRatioDen;
        header.frameCount = encoder.frameCount;
        int playMode = encoder.playMode;
        // Play modes 1, 2 and 3 are copied as they are; any other value is stored as 0.
        if (playMode == 1) {
            header.playMode = 1;
        } else if (playMode == 2) {
            header.playMode = 2;
        } else if (playMode == 3) {
            header.playMode = 3;
        } else {
            header.playMode = 0;
        }
        header.reserved = 0;
        header.indexTableOffset = encoder.indexTableOffset;

        boolean headerWritten;
        if (encoder.fileChannel != null && encoder.outStream != null) {
            try {
                // The header overwrites the start of the file. The four-byte signature and format,
                // twelve Int32 fields and one Int64 field come to the declared 64 bytes, given
                // that each Int32 write is four bytes and the Int64 write eight.
                encoder.fileChannel.position(0L);
                encoder.outStream.write(header.signature.getBytes());
                encoder.outStream.writeInt32(header.version);
                encoder.outStream.writeInt32(header.headerSize);
                encoder.outStream.write(header.imageFormat.getBytes());
                encoder.outStream.writeInt32(header.flags);
                encoder.outStream.writeInt32(header.width);
                encoder.outStream.writeInt32(header.height);
                encoder.outStream.writeInt32(header.frameRateNum);
                encoder.outStream.writeInt32(header.frameRateDen);
                encoder.outStream.writeInt32(header.aspectRatioNum);
                encoder.outStream.writeInt32(header.aspectRatioDen);
                encoder.outStream.writeInt32(header.frameCount);
                encoder.outStream.writeInt32(header.playMode);
                encoder.outStream.writeInt32(header.reserved);
                encoder.outStream.writeInt64(header.indexTableOffset);
                encoder.outStream.flush();
                headerWritten = true;
            } catch (Exception e) {
                e.printStackTrace();
                headerWritten = false;
                try {
                    encoder.outStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } else {
            Log.e("NvCafEncoder", "writeHeader: m_outStream == null");
            headerWritten = false;
        }
        // A header failure stops before the index table is written and reports false.
        if (!headerWritten) {
            Log.e("NvCafCreator", "start: writeHeader failed!");
            if (converter.saveCallback != null) {
                converter.saveCallback.onSaveResult(false);
            }
            return;
        }

        boolean tableWritten;
        if (encoder.fileChannel != null && encoder.outStream != null) {
            try {
                // Each entry is a position (Int64), a size (Int32) and flags (Int32), so 16 bytes
                // per frame, in the order the frames were written. The stream is closed here on
                // success and by the catch on failure.
                encoder.fileChannel.position(encoder.indexTableOffset);
                int size = encoder.frameInfoList.size();
                for (int i = 0; i < size; i++) {
                    FrameInfo frameInfo = encoder.frameInfoList.get(i);
                    encoder.outStream.writeInt64(frameInfo.position);
                    encoder.outStream.writeInt32(frameInfo.size);
                    encoder.outStream.writeInt32(frameInfo.flags);
                }
                encoder.outStream.flush();
                encoder.outStream.close();
                tableWritten = true;
            } catch (Exception e) {
                e.printStackTrace();
                tableWritten = false;
                try {
                    encoder.outStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } else {
            Log.e("NvCafEncoder", "writeFrameIndexTable: m_outStream == null");
            tableWritten = false;
        }
        if (!tableWritten) {
            Log.e("NvCafCreator", "start: writeFrameIndexTable failed!");
            if (converter.saveCallback != null) {
                converter.saveCallback.onSaveResult(false);
            }
        } else {
            if (converter.saveCallback != null) {
                converter.saveCallback.onSaveResult(true);
            }
            // Success reports true and returns the creator to state 101.
            converter.state = 101;
        }
    }

}
