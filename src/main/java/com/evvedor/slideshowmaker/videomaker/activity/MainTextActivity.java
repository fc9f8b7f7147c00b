/*
 * Lets the user place captions on the slideshow timeline and send one of them to the style screen.
 * initEditor shows the shared slideshow timeline in a PlaybackTimelineController. Each tap on a
 * button reads the current playhead. The add button puts a caption there with a z value above
 * every stored CaptionInfo and records a matching info in TimelineData's caption list. The style
 * button sends the current caption's z value to TextStyleActivity, with a position inside that
 * caption passed through BackupData. When that screen returns RESULT_OK, onActivityResult applies
 * the stored infos to the timeline again and looks the current caption up once more by its z
 * value.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.BackupData;
import com.evvedor.slideshowmaker.videomaker.model.CaptionInfo;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import java.util.ArrayList;

import garteto.activity.BaseEditActivity;
import garteto.activity.CaptionTimelineListener;
import garteto.util.TimelineUtil;
import garteto.v7.PlaybackTimelineController;

/**
 * The caption screen: previews the slideshow, adds a caption with the typed text at the current
 * position and opens TextStyleActivity on the selected caption. The captions are kept in
 * TimelineData.
 */
public class MainTextActivity extends BaseEditActivity {
    /**
     * Length given to every new caption, in the same units as the timeline positions it is added
     * at.
     */
    public static final long CAPTION_DURATION = 4000000L;
    /**
     * Request code for TextStyleActivity; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_TEXT_STYLE = 1009;

    public NvsStreamingContext nvsStreamingContext;
    public NvsTimeline timeline;
    public PlaybackTimelineController videoFragment;
    public View rootView;
    public EditText captionText;
    /**
     * Caption last added, or found again after styling; while it is null the style button does
     * nothing.
     */
    public NvsTimelineCaption currentCaption;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_text;
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.video_layout);
        captionText = findViewById(R.id.et_caption);
    }

    @Override
    public void initEditor() {
        nvsStreamingContext = streamingContext;
        timeline = TimelineUtil.slideshowTimeline();
        videoFragment = new PlaybackTimelineController();
        videoFragment.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, videoFragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Seek events from the preview go to CaptionTimelineListener, which is handed this
        // activity.
        videoFragment.playbackSeekListener = new CaptionTimelineListener(this);
        findViewById(R.id.btn_add_caption).setOnClickListener(this);
        findViewById(R.id.btn_caption_style).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read once, before either branch, so both buttons act on the playhead at the moment of
        // the tap.
        long position = nvsStreamingContext.getTimelineCurrentPosition(timeline);
        if (view.getId() == R.id.btn_add_caption) {
            String text = captionText.getText().toString();
            if (text.isEmpty()) {
                text = getString(R.string.caption_default_text);
            }
            // A new caption goes above the others.
            ArrayList<CaptionInfo> captions = TimelineData.instance().getCaptionData();
            // Starts at 1, and each stored caption raises it to that caption's z value plus one:
            // with stored z values 1 and 3 the new caption gets 4, and with none it gets 1.
            int zValue = 1;
            for (CaptionInfo info : captions) {
                zValue = Math.max(zValue, info.getZValue() + 1);
            }
            // The z value set next is the key that ties this engine caption to its CaptionInfo,
            // here and in TextStyleActivity.
            currentCaption = timeline.addCaption(text, position, CAPTION_DURATION, null);
            currentCaption.setZValue(zValue);
            CaptionInfo info = new CaptionInfo(text, position, CAPTION_DURATION, zValue);
            // The stored info starts from the font size the engine gave the new caption.
            info.setCaptionSize(currentCaption.getFontSize());
            captions.add(info);
            // Seeking to the same position makes the preview draw the frame with the new caption.
            videoFragment.seekTo(position, 0);
        } else if (view.getId() == R.id.btn_caption_style && currentCaption != null) {
            // The style screen finds the caption by a position inside it.
            boolean inside = position >= currentCaption.getInPoint() && position < currentCaption.getOutPoint();
            // The out point is exclusive. For a caption from 2 to 6, a playhead at 3 sends 3,
            // while a playhead at 6 or 7 sends 2, its in point.
            BackupData.instance().setCurSeekTimelinePos(inside ? position : currentCaption.getInPoint());
            Intent intent = new Intent(this, TextStyleActivity.class);
            // Truncated to int, the form TextStyleActivity reads with getIntExtra and compares
            // against.
            intent.putExtra(TextStyleActivity.CAPTION_Z_VALUE, (int) currentCaption.getZValue());
            startActivityForResult(intent, REQUEST_TEXT_STYLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEXT_STYLE && resultCode == RESULT_OK && currentCaption != null) {
            // The captions come back from TimelineData with their new style.
            int zValue = (int) currentCaption.getZValue();
            TimelineUtil.applyCaptions(timeline, TimelineData.instance().getCaptionData());
            // Cleared first so it stays null when no caption has this z value; if several match,
            // the loop keeps the last one.
            currentCaption = null;
            for (NvsTimelineCaption caption = timeline.getFirstCaption(); caption != null; caption = timeline.getNextCaption(caption)) {
                if ((int) caption.getZValue() == zValue) {
                    currentCaption = caption;
                }
            }
            // Returns the preview to the position the style screen left in BackupData.
            videoFragment.seekTo(BackupData.instance().getCurSeekTimelinePos(), 0);
        }
    }

    public void updateCurrentPosition(long position) {
        videoFragment.updatePosition(position);
    }
}
