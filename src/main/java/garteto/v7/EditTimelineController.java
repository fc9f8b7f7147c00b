/*
 * Builds the preview controls in onCreateView from the timeline the owner set, and takes the
 * streaming engine's playback and state callbacks in onResume. Play, stop and seek all go through
 * the shared NvsStreamingContext. Positions are in microseconds and map to the seek bar in 100 ms
 * steps, through updatePosition and the seek listener class.
 */
package garteto.v7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvedor.slideshowmaker.videomaker.R;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.util.Locale;

/**
 * Preview of the timeline on the editing screens: play and pause (over a range when one is set), a
 * seek bar of 100 ms steps with the position and the length. The owner sets the timeline and its
 * seek listener before adding it.
 */
public class EditTimelineController extends Fragment {
    public NvsStreamingContext streamingContext = NvsStreamingContext.getInstance();
    public NvsTimeline timeline;
    public View playIcon;
    public View playButton;
    public SeekBar seekBar;
    public TextView positionView;
    public TextView durationView;
    public boolean clickDisabled;
    public long rangeStart;
    public long rangeEnd;
    public PlaybackListener playbackListener;
    /**
     * Hears only seeks made through seekTo.
     */
    public OnEditSeekListener seekListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_timeline, container, false);
        playIcon = view.findViewById(R.id.play_icon);
        playButton = view.findViewById(R.id.play_button);
        seekBar = view.findViewById(R.id.play_seekbar);
        positionView = view.findViewById(R.id.current_time);
        durationView = view.findViewById(R.id.total_time);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        view.findViewById(R.id.player_layout).setOnClickListener(new PlaybackPanelClickListener(this));
        view.findViewById(R.id.control_panel).setOnClickListener(new NoOpClickListener(this));
        seekBar.setOnSeekBarChangeListener(new TimelineSeekListener(this));
        // The timeline must be set before the view is created; a null timeline fails here.
        long duration = timeline.getDuration();
        // One seek bar step is 100,000 microseconds. Example: a length of 12,345,678 gives a
        // maximum of 123.
        seekBar.setMax((int) (duration / 100000));
        durationView.setText(formatTime(duration));
        // Puts the bar and the label at the engine's current position, so a reopened preview
        // doesn't start at zero.
        updatePosition(streamingContext.getTimelineCurrentPosition(timeline));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The engine has one listener of each kind: the preview on screen takes them.
        streamingContext.setPlaybackCallback2(new TimelinePositionListener(this));
        StreamingStateListener stateListener = new StreamingStateListener(this);
        streamingContext.setStreamingEngineCallback(stateListener);
        // Called once by hand with the present state, so the controls match the engine before any
        // state change arrives.
        stateListener.onStreamingEngineStateChanged(getStreamingState());
    }

    public int getStreamingState() {
        return streamingContext.getStreamingEngineState();
    }

    public void play(long startTime, long endTime) {
        streamingContext.playbackTimeline(timeline, startTime, endTime, 1, true, 0);
    }

    public void stop() {
        streamingContext.stop();
    }

    public void seekTimeline(long position, int flags) {
        // Unlike seekTo, this leaves seekListener unnotified.
        streamingContext.seekTimeline(timeline, position, 1, flags);
    }

    /** A seek of this preview's own: its seek listener hears of it. */
    public void seekTo(long position, int flags) {
        seekTimeline(position, flags);
        if (seekListener != null) {
            seekListener.onSeekCompleted();
        }
    }

    public void updatePosition(long position) {
        // The same 100 ms steps as the maximum, cut to an int; the fraction below a step is
        // dropped.
        seekBar.setProgress((int) (position / 100000));
        positionView.setText(formatTime(position));
    }

    public static String formatTime(long microseconds) {
        long tenths = microseconds / 100000;
        // Minutes are not wrapped at 60. Example: 125,300,000 microseconds give 1253 tenths, and
        // 1253 / 600 = 2, 125 % 60 = 5 and 1253 % 10 = 3, which prints "02:05.3".
        return String.format(Locale.US, "%02d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10);
    }

    public interface OnEditSeekListener {
        void onSeekCompleted();
    }

    public interface PlaybackListener {
        void onPlaybackPosition(NvsTimeline timeline, long position);

        void onStreamingStateChanged(int state);
    }
}
