package garteto.manager;

import android.content.Context;

import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;
import com.meicam.sdk.NvsStreamingContext;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The assets that the app holds and downloads. Category 3 is caption styles; a category's bundled
 * packages live under assets in the folder named after it as uuid.version.category.
 */
public class AssetManager {
    public static final String[] CATEGORY_NAMES = {"", "theme", "videofx", "captionstyle", "animatedsticker", "videotransition"};

    public final Context context;
    public final ArrayList<AssetListener> listeners = new ArrayList<>();

    public interface AssetListener {
        void onAssetListChanged(boolean hasNext);

        void onAssetInstalled(String uuid);

        void onDownloadFailed(String uuid);

        void onDownloadProgress(String uuid, int progress);

        void onDownloadSucceeded(String uuid);

        void onAssetUpgraded(String uuid);

        void onAssetListFailed();
    }

    public AssetManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Installed packages of a category. */
    public ArrayList<NvAssetVd> getUsableAssets(int category) {
        ArrayList<NvAssetVd> usable = new ArrayList<>();
        String folder = CATEGORY_NAMES[category];
        try {
            for (String name : context.getAssets().list(folder)) {
                String[] parts = name.split("\\.");
                if (parts.length == 3 && parts[2].equals(folder)) {
                    NvAssetVd asset = new NvAssetVd();
                    asset.uuid = parts[0];
                    asset.name = parts[0];
                    asset.localDirPath = "assets:/" + folder + "/" + name;
                    NvsStreamingContext.getInstance().getAssetPackageManager()
                            .installAssetPackage(asset.localDirPath, null, category, true, new StringBuilder());
                    usable.add(asset);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return usable;
    }
}
