/*
 * Shows the filters as a horizontal row. Its inner adapter binds each FilterItem's name, image and
 * selection border, and routes taps to selectFilter. That method reaches the filter screen's
 * timeline through the listener and removes the timeline's video effects. When the item has a
 * package id, it adds that builtin effect across the full duration. It then restarts playback from
 * zero and refreshes the old and new highlighted rows. Without a listener, only the highlight
 * moves. A listener that is set must be a FilterViewListener, since it is cast to one.
 */
package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.MainFilterEffectActivity;
import com.evvedor.slideshowmaker.videomaker.model.FilterItem;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineVideoFx;

import java.util.ArrayList;
import java.util.List;

import garteto.activity.FilterViewListener;
import garteto.adapter.ThemeAdapter;

/**
 * A row of filters. Tapping one puts its builtin effect (the item's package id; none for a null
 * id) over the whole timeline of the filter screen in place of the one before, replays from the
 * start and moves the highlight.
 */
public class FilterViewVd extends RecyclerView {
    public List<FilterItem> filters = new ArrayList<>();
    /**
     * Position of the highlighted row. It starts at the first item, and onBindViewHolder compares
     * each position against it to pick the border.
     */
    public int selectedIndex = 0;
    public Listener listener;

    public FilterViewVd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new FilterAdapter());
    }

    public void selectFilter(int position) {
        // The listener is cast back to FilterViewListener to reach the activity.
        if (listener != null) {
            MainFilterEffectActivity activity = ((FilterViewListener) listener).mainFilterEffectActivity;
            NvsTimeline timeline = activity.timeline;
            // The loop keeps removing whatever effect the previous call handed back, starting from
            // the first, until it gets null.
            NvsTimelineVideoFx fx = timeline.getFirstTimelineVideoFx();
            while (fx != null) {
                fx = timeline.removeTimelineVideoFx(fx);
            }
            // With a null package id, the timeline ends with no effect, because the old ones were
            // already removed and nothing is added.
            String fxName = filters.get(position).getPackageId();
            if (fxName != null) {
                timeline.addBuiltinTimelineVideoFx(0, timeline.getDuration(), fxName);
            }
            activity.timelineController.play(0, timeline.getDuration());
        }
        // The old row is refreshed before selectedIndex changes, so it rebinds with the unselected
        // border; the new row then rebinds as selected. Tapping the row that is already selected
        // refreshes it twice.
        getAdapter().notifyItemChanged(selectedIndex);
        selectedIndex = position;
        getAdapter().notifyItemChanged(selectedIndex);
    }

    /** Holds the filter screen; FilterViewVd casts it back. */
    public interface Listener {
    }

    class FilterAdapter extends RecyclerView.Adapter<ThemeAdapter.FilterViewHolder> {
        @Override
        public int getItemCount() {
            return filters.size();
        }

        @Override
        public ThemeAdapter.FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThemeAdapter.FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_videotheme, parent, false));
        }

        @Override
        public void onBindViewHolder(ThemeAdapter.FilterViewHolder holder, final int position) {
            FilterItem item = filters.get(position);
            holder.nameView.setText(item.getFilterName());
            holder.thumbView.setImageResource(item.getImageId());
            // The border follows selectedIndex at bind time, which is why selectFilter must notify
            // both the old and the new row.
            holder.container.setBackground(ContextCompat.getDrawable(getContext(),
                    position == selectedIndex ? R.drawable.common_border_select : R.drawable.common_border_unselect));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectFilter(position);
                }
            });
        }
    }
}
