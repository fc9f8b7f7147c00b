/*
 * Shows media items as thumbnails that Glide loads from each item's path and centre-crops. A tap
 * stores the item's index in the fragment's selectedIndex. If the fragment has a callback, it then
 * gets a new one-item list with that item plus the fragment's clickType. The adapter keeps the
 * list it was given and reads it on every bind.
 */
package garteto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garteto.v7.MediaPickerFragment;

/** A grid of media thumbnails; tapping one hands that item to the picker's host. */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.ViewHolder> {
    public final List<MediaData> mediaList;
    public final MediaPickerFragment fragment;

    public MediaGridAdapter(List<MediaData> mediaList, MediaPickerFragment fragment) {
        this.mediaList = mediaList;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A File is built from the stored path, so Glide reads the thumbnail straight from local
        // storage.
        Glide.with(holder.itemView.getContext())
                .load(new File(mediaList.get(position).getPath()))
                .apply(new RequestOptions().centerCrop())
                .into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens rather than at bind, so the index matches the row's
                // current place in the adapter.
                int index = holder.getAdapterPosition();
                fragment.selectedIndex = index;
                // A new list on each tap means the callback always gets exactly one item, and
                // later taps do not change a list it already received.
                List<MediaData> picked = new ArrayList<>();
                picked.add(mediaList.get(index));
                // selectedIndex is updated even when no callback is set.
                if (fragment.callback != null) {
                    fragment.callback.onMediaPicked(picked, fragment.clickType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_media_thumbnail);
        }
    }
}
