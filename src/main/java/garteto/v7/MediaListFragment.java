/*
 * Base fragment that inflates the media grid and copies the media type, count limit and click type
 * from its arguments. It then shows a loading dialog and queues a background photo or video query.
 * onAttach must run first, because onCreateView passes hostActivity to the query tasks. Results
 * come back through MediaLoadCallback; for type 0 they pass through MediaMergeCallback first.
 * visible follows the user-visible hint, and loaded is set once the query is queued.
 */
package garteto.v7;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.y7.MediaMergeCallback;
import garteto.y7.PhotoQueryTask;
import garteto.y7.TaskExecutors;
import garteto.y7.VideoQueryTask;

/**
 * Base for media lists. onCreateView casts itself to MediaPickerFragment, so any other subclass
 * fails there.
 */
public abstract class MediaListFragment<T> extends Fragment {

    public boolean visible;
    public boolean loaded;
    public View rootView;
    public FragmentActivity hostActivity;
    public T data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_media, container, false);
        Bundle arguments = getArguments();
        MediaPickerFragment fragment = (MediaPickerFragment) this;
        if (arguments != null) {
            fragment.mediaType = arguments.getInt("media_type");
            // With no arguments the fields keep their defaults. With arguments but missing keys,
            // media_type reads as 0, the limit falls back to -1 and the click type to 0.
            fragment.limitMediaCount = arguments.getInt("limitMediaCount", -1);
            fragment.clickType = arguments.getInt("clickType", 0);
        }
        fragment.recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.rv_photo_video_list);

        // loading dialog shown while the media list is queried
        ViewGroup content = (ViewGroup) fragment.rootView.findViewById(android.R.id.content);
        View loadingView = LayoutInflater.from(fragment.rootView.getContext())
                .inflate(R.layout.dialog_loading, content, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext());
        builder.setView(loadingView);
        (fragment.loadingDialog = builder.create()).show();

        FragmentActivity activity = fragment.hostActivity;
        int mediaType = fragment.mediaType;
        MediaLoadCallback callback = new MediaLoadCallback(fragment);
        // Type 0 runs a photo query wrapped in MediaMergeCallback, type 1 runs a video query, and
        // any other value runs a plain photo query straight to the callback.
        if (mediaType == 0) {
            MediaMergeCallback mergeCallback = new MediaMergeCallback(activity, callback);
            TaskExecutors.executor.execute(new PhotoQueryTask(activity, mergeCallback));
        } else if (mediaType == 1) {
            TaskExecutors.executor.execute(new VideoQueryTask(activity, callback));
        } else {
            TaskExecutors.executor.execute(new PhotoQueryTask(activity, callback));
        }
        // Set once the task is queued, not when it finishes, so a true value does not mean results
        // have arrived.
        loaded = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The same object is kept as hostActivity and as data. The cast to T is unchecked, so a
        // wrong T only fails where data is used.
        data = (T) (hostActivity = getActivity());
    }
}
