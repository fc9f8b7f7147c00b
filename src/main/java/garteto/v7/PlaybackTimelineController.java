package garteto.v7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.DrawRect;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;

import garteto.y7.MediaUtils;

/**
 * Preview of a timeline: play and pause, a seek bar of 100 ms steps with the position and the
 * length, and a more button. The owner sets the timeline and its listeners before adding it.
 */
public class PlaybackTimelineController extends Fragment implements NvsStreamingContext.PlaybackCallback2, NvsStreamingContext.StreamingEngineCallback {
    public NvsStreamingContext streamingContext = NvsStreamingContext.getInstance();
    public NvsTimeline timeline;
    public View controlPanel;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView positionView;
    public TextView durationView;
    public boolean clickLocked;
    public boolean trackStartPosition;
    public long startPosition = -1L;
    public boolean seeking;
    public OnMoreClickListener moreListener;
    public OnTimelineSeekListener seekListener;
    public OnOverlayClickListener overlayClickListener;
    public OnPlaybackSeekListener playbackSeekListener;
    public NvsTimelineCaption currentCaption;
    public DrawRect captionStyleView;
    /** The sticker being edited on the sticker screen. */
    public NvsTimelineAnimatedSticker currentSticker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback_timeline, container, false);
        controlPanel = view.findViewById(R.id.control_panel);
        playButton = view.findViewById(R.id.play_button);
        seekBar = view.findViewById(R.id.play_seekbar);
        positionView = view.findViewById(R.id.current_time);
        durationView = view.findViewById(R.id.total_time);
        captionStyleView = view.findViewById(R.id.caption_rect);
        captionStyleView.rectListener = new DrawRectListener(this);
        captionStyleView.touchListener = new DrawRectTouchListener(this);
        playButton.setOnClickListener(new PlayToggleClickListener(this));
        view.findViewById(R.id.player_layout).setOnClickListener(new PlayerOverlayClickListener(this));
        view.findViewById(R.id.more_button).setOnClickListener(new MoreClickListener(this));
        seekBar.setOnSeekBarChangeListener(new TimelineSeekBarListener(this));
        refreshTimeline();
        updatePosition(streamingContext.getTimelineCurrentPosition(timeline));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The engine has one listener of each kind: the preview on screen takes them.
        streamingContext.setPlaybackCallback2(this);
        streamingContext.setStreamingEngineCallback(this);
        onStreamingEngineStateChanged(getStreamingState());
    }

    public int getStreamingState() {
        return streamingContext.getStreamingEngineState();
    }

    public void play(long startTime, long endTime) {
        streamingContext.playbackTimeline(timeline, startTime, endTime, 1, true, 0);
    }

    /** Plays from the current position to the end. */
    public void playVideo() {
        play(streamingContext.getTimelineCurrentPosition(timeline), timeline.getDuration());
    }

    public void stop() {
        streamingContext.stop();
    }

    public void seekTimeline(long position, int flags) {
        streamingContext.seekTimeline(timeline, position, 1, flags);
    }

    /** A seek of this preview's own: its seek listener hears of it. */
    public void seekTo(long position, int flags) {
        seekTimeline(position, flags);
        if (playbackSeekListener != null) {
            playbackSeekListener.onSeekCompleted();
        }
    }

    /** The caption screens' selection: the frame shows while a caption is selected. */
    public void selectCaption(NvsTimelineCaption caption) {
        currentCaption = caption;
        captionStyleView.setVisibility(caption == null ? View.GONE : View.VISIBLE);
    }

    /** Shows the frame at the current position again, after the timeline's captions changed. */
    public void refreshView() {
        seekTimeline(streamingContext.getTimelineCurrentPosition(timeline), 0);
    }

    /** Shows the timeline's length after it changed. */
    public void refreshTimeline() {
        long duration = timeline.getDuration();
        seekBar.setMax((int) (duration / 100000));
        durationView.setText(MediaUtils.formatDuration(duration));
    }

    public void updatePosition(long position) {
        seekBar.setProgress((int) (position / 100000));
        positionView.setText(MediaUtils.formatDuration(position));
    }

    public void setControlsShown(boolean shown) {
        playButton.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long position) {
        if (!seeking) {
            updatePosition(position);
        }
    }

    @Override
    public void onStreamingEngineStateChanged(int state) {
        playButton.setImageResource(state == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK ? R.mipmap.ic_pause : R.mipmap.ic_play);
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {
    }

    /** Holds the owner; MoreClickListener casts it back. */
    public interface OnMoreClickListener {
    }

    /** Holds the owner; TimelineSeekBarListener casts it back. */
    public interface OnTimelineSeekListener {
    }

    public interface OnOverlayClickListener {
        void onOverlayClick();
    }

    public interface OnPlaybackSeekListener {
        void onSeekCompleted();
    }
}
