/*
 * Shows a list of DeveloperModel entries. Each bind sets the name, loads the icon through Glide
 * with a placeholder image until it arrives, and sets a click that opens the entry's link with an
 * ACTION_VIEW intent.
 */
package garteto.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.DeveloperModel;

import java.util.ArrayList;

/** The developer's other apps: icon and name; a tap opens the app's store page. */
public class DeveloperAdapter extends RecyclerView.Adapter<DeveloperAdapter.DeveloperViewHolder> {
    public Context context;
    /**
     * Starts empty, and getItemCount follows its size. No rows appear until callers add entries
     * and notify the adapter.
     */
    public ArrayList<DeveloperModel> dataList = new ArrayList<>();

    public DeveloperAdapter(Context context) {
        this.context = context;
    }

    public class DeveloperViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public DeveloperViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.iv_app_icon);
            this.nameView = view.findViewById(R.id.tv_app_name);
        }
    }

    @Override
    public DeveloperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        return new DeveloperViewHolder(LayoutInflater.from(context).inflate(R.layout.row_developer, parent, false));
    }

    @Override
    public void onBindViewHolder(DeveloperViewHolder holder, int position) {
        final DeveloperModel model = dataList.get(position);
        holder.nameView.setText(model.name);
        Glide.with(context).load(model.icon).apply(new RequestOptions().placeholder(R.drawable.img_placeholder)).into(holder.iconView);
        // model is final, so the lambda keeps the entry bound to this row. The link string is
        // parsed into a Uri exactly as given.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.link))));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
