/*
 * Shows the remote assets of one category page by page, with each asset's download state.
 * onCreateView registers the fragment as a listener of the activity's AssetManager and starts a
 * 200 ms timer whose task posts to the main-thread handler. It then requests page 0. The manager
 * answers through onAssetListChanged or onAssetListFailed. A scroll callback and the retry button
 * are wired up with this fragment. onDestroyView cancels the timer and unregisters the fragment,
 * pairing with the setup in onCreateView.
 */
package garteto.v7;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;

import java.util.ArrayList;
import java.util.Timer;

import garteto.activity.BaseEditActivity;
import garteto.adapter.DownloadAdapter;
import garteto.manager.AssetManager;

/**
 * The server's assets of one category (argument assetType), a page at a time, each with its
 * download button and progress ring.
 */
public class AssetListFragment extends Fragment implements AssetManager.AssetListener {
    public AssetManager assetManager;
    public int assetCategory;
    public ArrayList<NvAssetVd> assetList = new ArrayList<>();
    public DownloadAdapter loadMoreAdapter;
    public RecyclerView recyclerView;
    public View errorLayout;
    public View progressView;
    /**
     * Whether the last answer reported another page after the one loaded.
     */
    public boolean hasNext;
    /**
     * Set while a next-page load is in flight. Both loadAssetList and onAssetListChanged read it
     * to choose the page.
     */
    public boolean loadingMore;
    /**
     * Index of the last page loaded, counted from 0.
     */
    public int page;
    public Timer timer;
    /**
     * Bound to the main looper, so messages from the timer thread redraw the list on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 202 comes from ProgressTimerTask: the rows are drawn again with their progress.
            if (msg.what == 202) {
                loadMoreAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_list, container, false);
        // The fragment must be created with arguments holding assetType; with no arguments at all,
        // this line throws.
        assetCategory = getArguments().getInt("assetType");
        // The host activity must be a BaseEditActivity. Its shared AssetManager is the one this
        // fragment registers with.
        assetManager = ((BaseEditActivity) getActivity()).assetManager;
        assetManager.listeners.add(this);
        recyclerView = view.findViewById(R.id.rv_asset_list);
        errorLayout = view.findViewById(R.id.ll_error);
        progressView = view.findViewById(R.id.pb_loading);
        loadMoreAdapter = new DownloadAdapter(getActivity());
        loadMoreAdapter.actionListener = new AssetListDownloadListener(this);
        loadMoreAdapter.setAssets(assetList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(loadMoreAdapter);
        recyclerView.addOnScrollListener(new AssetListLoadCallback(this));
        view.findViewById(R.id.btn_retry).setOnClickListener(new RetryClickListener(this));
        timer = new Timer();
        // The first run is immediate, then one run every 200 ms until onDestroyView cancels the
        // timer.
        timer.schedule(new ProgressTimerTask(this), 0, 200);
        loadAssetList(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is gone, no timer ticks or manager callbacks should reach adapter and
        // views that no longer show.
        timer.cancel();
        assetManager.listeners.remove(this);
    }

    // A load started to show more asks for the next page; any other load starts again at page 0.
    public static void loadAssetList(AssetListFragment fragment) {
        fragment.assetManager.downloadRemoteAssetsInfo(fragment.assetCategory, fragment.loadingMore ? fragment.page + 1 : 0);
    }

    @Override
    public void onAssetListChanged(boolean hasNext) {
        this.hasNext = hasNext;
        // This mirrors the page chosen in loadAssetList. Example: with loadingMore set and page 2,
        // page 3 is requested, and the answer sets page to 3. A plain load requests page 0 and
        // resets page to 0.
        page = loadingMore ? page + 1 : 0;
        loadingMore = false;
        progressView.setVisibility(View.GONE);
        // The whole list is replaced with the manager's list for this category, not appended to.
        assetList = assetManager.getRemoteAssets(assetCategory);
        loadMoreAdapter.setAssets(assetList);
        loadMoreAdapter.setFooterState(2);
    }

    @Override
    public void onAssetListFailed() {
        progressView.setVisibility(View.GONE);
        // The progress ring is hidden and the error layout shown, where the retry button starts a
        // new load.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadProgress(String uuid, int progress) {
    }

    @Override
    public void onDownloadSucceeded(String uuid) {
        // Success and failure both redraw every row, so each row's download state is shown again.
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadFailed(String uuid) {
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAssetInstalled(String uuid) {
    }

    @Override
    public void onAssetUpgraded(String uuid) {
    }
}
