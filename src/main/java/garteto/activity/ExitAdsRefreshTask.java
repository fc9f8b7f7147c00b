/*
 * Runnable for the exit-ads activity that refills its DeveloperAdapter from developerList and
 * notifies the adapter; while the adapter is still null, a run changes nothing.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.ExitAdsDisplayActivity;
import com.evvedor.slideshowmaker.videomaker.model.DeveloperModel;

import java.util.List;

import garteto.adapter.DeveloperAdapter;

public class ExitAdsRefreshTask implements Runnable {
    public final ExitAdsDisplayActivity adsActivity;

    public ExitAdsRefreshTask(ExitAdsDisplayActivity adsActivity) {
        this.adsActivity = adsActivity;
    }

    @Override
    public void run() {
        DeveloperAdapter adapter = adsActivity.developerAdapter;
        if (adapter != null) {
            List<DeveloperModel> developers = adsActivity.developerList;
            // Clearing before addAll replaces the contents, so running the task twice never
            // duplicates entries.
            adapter.dataList.clear();
            adapter.dataList.addAll(developers);
            // Notify the adapter's observers of the new data.
            adapter.notifyDataSetChanged();
        }
    }
}
