package garteto.v7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evvedor.slideshowmaker.videomaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.io.File;

import garteto.util.ProjectFileUtil;

/**
 * The editor's export view: compiles the timeline into a new video under the video folder, shows
 * the exporting layout and then the finished view, and tells its listener when the video is done.
 */
public class ExportFragment extends Fragment {
    public NvsStreamingContext streamingContext;
    public NvsTimeline timeline;
    public String videoPath;
    public NvsTimelineAnimatedSticker animatedSticker;
    public View finishedView;
    public View exportingLayout;
    public OnExportListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_export, container, false);
        exportingLayout = view.findViewById(R.id.exporting_layout);
        finishedView = view.findViewById(R.id.finished_view);
        AdView adView = new AdView(getActivity());
        adView.setAdListener(new ExportAdListener(this));
        ((ViewGroup) view.findViewById(R.id.ad_view_container)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return view;
    }

    /** Compiles the whole timeline into a new file under the video folder. */
    public void compileVideo() {
        streamingContext = NvsStreamingContext.getInstance();
        videoPath = ProjectFileUtil.getVideoFolder() + File.separator + "Video_" + System.currentTimeMillis() + ".mp4";
        exportingLayout.setVisibility(View.VISIBLE);
        finishedView.setVisibility(View.GONE);
        streamingContext.setCompileCallback(new ExportCompileCallback(this));
        streamingContext.setCompileCallback2(new ExportCompileCallback2(this));
        streamingContext.compileTimeline(timeline, 0, timeline.getDuration(), videoPath,
                NvsStreamingContext.COMPILE_VIDEO_RESOLUTION_GRADE_720, NvsStreamingContext.COMPILE_BITRATE_GRADE_HIGH, 0);
    }

    /** Hears that an export finished. */
    public interface OnExportListener {
        void onExportCompleted(String videoPath);
    }
}
