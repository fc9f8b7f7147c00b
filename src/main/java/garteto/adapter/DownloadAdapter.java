/*
 * Binds a list of NvAssetVd items plus one trailing footer row into a RecyclerView. Item rows load
 * a cover image with Glide and show the download button or a progress ring depending on
 * downloadStatus, while the footer picks between two layouts from footerState. A tap on the
 * download button checks the aspect-ratio filter and skips usable assets that have no update. For
 * an outdated copy it first deletes the file at localDirPath. It then asks the AssetListFragment,
 * reached through the action listener, to download by uuid.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.CircleProgressBar;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;

import java.io.File;
import java.util.ArrayList;

import garteto.v7.AssetListDownloadListener;
import garteto.v7.AssetListFragment;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<NvAssetVd> assetList = new ArrayList();
    /**
     * Footer states 1 to 4 each select a visibility pair in onBindViewHolder. The default 2 leaves
     * loadDataLayout invisible and loadingLayout gone. Any other value leaves the footer views as
     * they were inflated or recycled.
     */
    public int footerState = 2;
    public DownloadActionListener actionListener = null;
    /**
     * Bit mask matched against asset.aspectRatio when the download button is tapped. A value below
     * 1 turns the filter off, and filterMode 4, set on the next field, bypasses it.
     */
    public int filterFlags = 0;
    public int filterMode = 0;

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout loadDataLayout;
        public FrameLayout loadingLayout;

        public FooterViewHolder(View view) {
            super(view);
            this.loadDataLayout = (LinearLayout) view.findViewById(R.id.ll_loadData);
            this.loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading_field);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewView;
        public ImageView downloadButton;
        public CircleProgressBar progressBar;

        public ItemViewHolder(View view) {
            super(view);
            this.previewView = (ImageView) view.findViewById(R.id.iv_download_preview);
            this.downloadButton = (ImageView) view.findViewById(R.id.btn_download);
            this.progressBar = (CircleProgressBar) view.findViewById(R.id.ProgressBardownload);
        }
    }

    /**
     * This interface has no methods. The download click casts the stored instance to
     * AssetListDownloadListener to reach the fragment.
     */
    public interface DownloadActionListener {
    }

    public DownloadAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the list reference is replaced, with no notify call. Rows refresh on the next notify,
     * such as the notifyDataSetChanged that setFooterState makes.
     */
    public void setAssets(ArrayList<NvAssetVd> arrayList) {
        this.assetList = arrayList;
        Log.e("Datalist", "DataCount = " + this.assetList.size());
    }

    /**
     * Redraws every row, not just the footer, so item rows are rebound too.
     */
    public void setFooterState(int i) {
        this.footerState = i;
        notifyDataSetChanged();
    }

    // One extra row for the footer.
    @Override
    public int getItemCount() {
        // An empty list still yields a count of 1, so the footer row is always present.
        return this.assetList.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // For example, with 3 assets the count is 4, so position 3 gets type 2 (the footer) and
        // positions 0 to 2 get type 1.
        return i + 1 == getItemCount() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int i) {
        final RecyclerView.ViewHolder holder = baseHolder;
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final NvAssetVd asset = this.assetList.get(i);
            // The placeholder shows until the coverUrl bitmap arrives, and centerCrop fills the
            // preview view.
            RequestOptions centerCrop = new RequestOptions().centerCrop().placeholder(R.drawable.img_placeholder);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this.context).asBitmap();
            requestBuilder.load(asset.coverUrl);
            requestBuilder.apply(centerCrop).into(viewHolder.previewView);
            // Holders are recycled, so both views are reset first. A downloadStatus other than 5,
            // 4 or 2 keeps this default of button shown and ring hidden.
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.downloadButton.setVisibility(View.VISIBLE);


            if (asset.downloadStatus == 5) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
            } else if (asset.downloadStatus == 4) {
                // Status 4 hides both the ring and the button, so the row cannot be tapped to
                // download.
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
            } else if (asset.downloadStatus == 2) {
                // Status 2 shows the ring filled to downloadProgress in place of the button.
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setProgress(asset.downloadProgress);
                viewHolder.downloadButton.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, capturing this row's asset and position i.
            viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int flags = DownloadAdapter.this.filterFlags;
                    // Example: filterFlags 2 with aspectRatio 1 gives 1 & 2 = 0, so the tap is
                    // ignored unless filterMode is 4.
                    if (flags >= 1 && DownloadAdapter.this.filterMode != 4 && (asset.aspectRatio & flags) == 0) {
                        return;
                    }
                    // An asset that is usable and current needs no download.
                    if (asset.isUsable() && !asset.hasUpdate()) {
                        return;
                    }
                    // Remove the outdated local copy before downloading the update.
                    if (asset.isUsable() && asset.hasRemoteAsset() && asset.hasUpdate()) {
                        File file = new File(asset.localDirPath);
                        if (file.exists()) {
                            file.delete();
                        }

                    }

                    // With no listener set, the tap ends here, after any deletion above.
                    DownloadActionListener listener = DownloadAdapter.this.actionListener;
                    if (listener != null) {
                        // The listener must be a AssetListDownloadListener, or this cast throws
                        // ClassCastException.
                        AssetListDownloadListener downloadListener = (AssetListDownloadListener) listener;
                        int size = downloadListener.fragment.assetList.size();
                        // The position captured at bind time indexes the fragment's own list, and
                        // the uuid downloaded comes from that list, not from assetList.
                        if (i < size && size > 0) {
                            AssetListFragment fragment = downloadListener.fragment;
                            // Only the category and the uuid taken from the fragment's list reach
                            // the asset manager.
                            fragment.assetManager.downloadAsset(fragment.assetCategory, fragment.assetList.get(i).uuid);
                        }
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // 1 shows the load-more layout, 3 shows the loading spinner, 2 keeps load-more's space
            // while hiding it, and 4 hides both.
            int state = this.footerState;
            if (state == 1) {
                footerViewHolder.loadDataLayout.setVisibility(View.VISIBLE);
                footerViewHolder.loadingLayout.setVisibility(View.GONE);
            } else if (state == 2) {
                footerViewHolder.loadDataLayout.setVisibility(View.INVISIBLE);
                footerViewHolder.loadingLayout.setVisibility(View.GONE);
            } else if (state == 3) {
                footerViewHolder.loadDataLayout.setVisibility(View.GONE);
                footerViewHolder.loadingLayout.setVisibility(View.VISIBLE);
            } else if (state == 4) {
                footerViewHolder.loadDataLayout.setVisibility(View.GONE);
                footerViewHolder.loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType returns only 1 or 2, so both layouts are covered. Any other type would
        // return null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            viewHolder = new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_more_download2, viewGroup, false));
        } else if (viewType == 2) {
            viewHolder = new FooterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_footer_download, viewGroup, false));
        }
        return viewHolder;
    }
}
