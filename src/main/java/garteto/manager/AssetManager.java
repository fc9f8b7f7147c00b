/*
 * Tracks asset packages for each category and keeps one NvAssetVd per category and uuid through
 * getAsset, so every list shares the same objects. getUsableAssets scans downloaded files and then
 * bundled files, and installs each match into the engine. List pages and package downloads run on
 * OkHttp threads. Their results are parsed there, then posted to the main thread, which updates
 * the objects and notifies a copy of the listeners. After a download finishes it is installed, or
 * upgraded if the engine already has it. Stickers the user made are stored as a JSON array in
 * shared preferences.
 */
package garteto.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsStreamingContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The assets that the app holds and downloads. Categories 1..6 are themes, video effects, caption
 * styles, animated stickers, transitions and custom sticker animations; a category's packages live in the folder named after
 * it (bundled under assets, downloaded under the files folder) as uuid.version.category.
 */
public class AssetManager {
    /**
     * The index is the category number, and slot 0 is empty. Each name serves as both the folder
     * and the file extension: category 3 uses the folder captionstyle and files such as
     * abc.2.captionstyle.
     */
    public static final String[] CATEGORY_NAMES = {"", "theme", "videofx", "captionstyle", "animatedsticker", "videotransition", "customanimatedsticker"};
    /**
     * Parallel to CATEGORY_NAMES. Category 6 installs with the same engine type as category 4.
     */
    public static final int[] PACKAGE_TYPES = {-1, NvsAssetPackageManager.ASSET_PACKAGE_TYPE_THEME,
            NvsAssetPackageManager.ASSET_PACKAGE_TYPE_VIDEOFX, NvsAssetPackageManager.ASSET_PACKAGE_TYPE_CAPTIONSTYLE,
            NvsAssetPackageManager.ASSET_PACKAGE_TYPE_ANIMATEDSTICKER, NvsAssetPackageManager.ASSET_PACKAGE_TYPE_VIDEOTRANSITION,
            NvsAssetPackageManager.ASSET_PACKAGE_TYPE_ANIMATEDSTICKER};
    public static final int PAGE_SIZE = 20;

    public final Context context;
    public final ArrayList<AssetListener> listeners = new ArrayList<>();
    public final OkHttpClient client = new OkHttpClient();
    // Network results come back on other threads; assets and listeners are only touched on the
    // main thread.
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed as category/uuid, for example 3/abc, so the same uuid in two categories gives two
     * separate objects.
     */
    private final HashMap<String, NvAssetVd> assets = new HashMap<>();
    /**
     * Keyed by category; these lists hold the same objects that are stored in assets.
     */
    private final SparseArray<ArrayList<NvAssetVd>> remoteAssets = new SparseArray<>();

    public interface AssetListener {
        void onAssetListChanged(boolean hasNext);

        void onAssetInstalled(String uuid);

        void onDownloadFailed(String uuid);

        void onDownloadProgress(String uuid, int progress);

        void onDownloadSucceeded(String uuid);

        void onAssetUpgraded(String uuid);

        void onAssetListFailed();
    }

    /** A sticker the user made: a GIF (filePath) converted to localPath, or a picture shown through an animation (uuid). */
    public static class GifStickerItem {
        public String coverUrl;
        public String filePath;
        public String localPath;
        public String uuid;
    }

    public AssetManager(Context context) {
        // Keeps the application context rather than the one passed in, so holding the manager does
        // not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    // The asset server's base URL: the string resource, unless the system property server_url
    // points elsewhere (tests, a server on another port).
    public String serverUrl() {
        // The resource value is used only when the property is absent.
        return System.getProperty("server_url", context.getString(R.string.server_url));
    }

    public NvAssetVd getAsset(int category, String uuid) {
        NvAssetVd asset = assets.get(category + "/" + uuid);
        // A missing asset is created with its uuid as its name and stored, so this never returns
        // null. Status and progress set on it then show in every list.
        if (asset == null) {
            asset = new NvAssetVd();
            asset.category = category;
            asset.uuid = uuid;
            asset.name = uuid;
            assets.put(category + "/" + uuid, asset);
        }
        return asset;
    }

    /** The assets of a category offered by the server, all pages loaded so far. */
    public ArrayList<NvAssetVd> getRemoteAssets(int category) {
        ArrayList<NvAssetVd> list = remoteAssets.get(category);
        // The new list is stored, so callers get the live list that onRemoteAssets later fills.
        if (list == null) {
            list = new ArrayList<>();
            remoteAssets.put(category, list);
        }
        return list;
    }

    /** Installed packages of a category: downloaded ones first, then bundled ones not downloaded. */
    public ArrayList<NvAssetVd> getUsableAssets(int category) {
        ArrayList<NvAssetVd> usable = new ArrayList<>();
        String folder = CATEGORY_NAMES[category];
        File[] files = new File(context.getFilesDir(), folder).listFiles();
        // listFiles returns null when the folder does not exist, for example before any download.
        if (files != null) {
            for (File file : files) {
                // Downloaded files come first, and holdAsset skips an object that is already
                // listed. A bundled copy of a downloaded uuid is therefore ignored, and of two
                // downloaded versions the first one listed wins.
                holdAsset(usable, category, file.getPath(), file.getName());
            }
        }
        try {
            for (String name : context.getAssets().list(folder)) {
                holdAsset(usable, category, "assets:/" + folder + "/" + name, name);
            }
        } catch (IOException e) {
            // If reading the bundled folder fails, only the downloaded packages are returned.
            e.printStackTrace();
        }
        return usable;
    }

    private void holdAsset(ArrayList<NvAssetVd> usable, int category, String path, String fileName) {
        // The whole name must match uuid.version.category: in the theme folder, abc.3.theme gives
        // uuid abc and version 3, while abc.theme or abc.3.videofx is ignored. A uuid containing a
        // dot never matches.
        Matcher matcher = Pattern.compile("([^.]+)\\.(\\d+)\\." + CATEGORY_NAMES[category]).matcher(fileName);
        if (!matcher.matches()) {
            return;
        }
        NvAssetVd asset = getAsset(category, matcher.group(1));
        if (!usable.contains(asset)) {
            // The object outlives each scan, so its path and version are overwritten with whatever
            // this scan finds first.
            asset.localDirPath = path;
            asset.version = Integer.parseInt(matcher.group(2));
            // A bundled package's cover is the picture named after it beside it.
            if (asset.coverUrl == null && path.startsWith("assets:/")) {
                asset.coverUrl = "file:///android_asset/" + CATEGORY_NAMES[category] + "/" + asset.uuid + ".png";
            }
            // Runs on every scan, so each call to getUsableAssets asks the engine to install the
            // same packages again.
            NvsStreamingContext.getInstance().getAssetPackageManager()
                    .installAssetPackage(path, null, PACKAGE_TYPES[category], true, new StringBuilder());
            usable.add(asset);
        }
    }

    /** Requests one page of the category's list; page 0 starts the list again. */
    public void downloadRemoteAssetsInfo(final int category, final int page) {
        // The path is appended directly, so server_url needs a trailing slash. For category 2,
        // page 1, the request ends in list?category=videofx&page=1&pageSize=20.
        String url = serverUrl() + "list?category=" + CATEGORY_NAMES[category] + "&page=" + page + "&pageSize=" + PAGE_SIZE;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    // Iterates over a copy, so a listener may remove itself during the loop
                    // without a ConcurrentModificationException.
                    for (AssetListener listener : new ArrayList<>(listeners)) {
                        listener.onAssetListFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Try-with-resources closes the response on every path.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status becomes an IOException and takes the same failure path
                        // as a network error.
                        throw new IOException("HTTP " + r.code());
                    }
                    // The body is read and parsed on the OkHttp thread; only the parsed object
                    // goes to the main thread.
                    JSONObject json = new JSONObject(r.body().string());
                    handler.post(() -> onRemoteAssets(category, page, json));
                } catch (IOException | JSONException e) {
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    private void onRemoteAssets(int category, int page, JSONObject json) {
        // Rescans the installed packages first, so local path and version are current on the
        // shared objects before the server fields are merged in.
        getUsableAssets(category);
        ArrayList<NvAssetVd> list = getRemoteAssets(category);
        if (page == 0) {
            // Page 0 starts the list again; later pages append to it.
            list.clear();
        }
        JSONArray items = json.optJSONArray("list");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            NvAssetVd asset = getAsset(category, item.optString("uuid"));
            // The name falls back to the uuid when the item has none.
            asset.name = item.optString("name", asset.uuid);
            // Overwrites any bundled cover, with null when the item has none.
            asset.coverUrl = item.optString("cover", null);
            // optInt gives 0 for a missing version or size.
            asset.remoteVersion = item.optInt("version");
            asset.remotePackageSize = item.optInt("size");
            asset.remotePackageUrl = item.optString("url");
            list.add(asset);
        }
        for (AssetListener listener : new ArrayList<>(listeners)) {
            // hasNext is false when the key is missing.
            listener.onAssetListChanged(json.optBoolean("hasNext"));
        }
    }

    /** Downloads a listed package into the category's folder and installs it in the engine. */
    public void downloadAsset(final int category, final String uuid) {
        final NvAssetVd asset = getAsset(category, uuid);
        // Set on the calling thread before the request starts: 2 while the download runs, 4 after
        // a successful install, 5 on failure.
        asset.downloadStatus = 2;
        asset.downloadProgress = 0;
        File folder = new File(context.getFilesDir(), CATEGORY_NAMES[category]);
        folder.mkdirs();
        // Named uuid.version.category so a later scan recognizes it, for example abc.5.theme. A
        // file from an earlier version keeps its own name and stays.
        final File file = new File(folder, uuid + "." + asset.remoteVersion + "." + CATEGORY_NAMES[category]);
        client.newCall(new Request.Builder().url(asset.remotePackageUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Deletes the partial file so a later scan does not pick up a truncated package.
                // This runs on the network thread.
                file.delete();
                handler.post(() -> {
                    asset.downloadStatus = 5;
                    for (AssetListener listener : new ArrayList<>(listeners)) {
                        listener.onDownloadFailed(uuid);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The output file is created before the status is checked, so a failed response
                // leaves a file that onFailure deletes. The resources close in reverse order.
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // For example, 512000 bytes read of a listed size of 1024000 gives 50. The
                        // value comes from the listed size, not from the response.
                        final int progress = (int) (done * 100 / asset.remotePackageSize);
                        // Posts once for each buffer read, up to 8 KB at a time.
                        handler.post(() -> {
                            asset.downloadProgress = progress;
                            for (AssetListener listener : new ArrayList<>(listeners)) {
                                listener.onDownloadProgress(uuid, progress);
                            }
                        });
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Reached only after the streams are closed, so the engine reads the complete file
                // on the main thread.
                handler.post(() -> installAsset(asset, file));
            }
        });
    }

    private void installAsset(NvAssetVd asset, File file) {
        NvsAssetPackageManager manager = NvsStreamingContext.getInstance().getAssetPackageManager();
        int type = PACKAGE_TYPES[asset.category];
        int error = manager.installAssetPackage(file.getPath(), null, type, true, new StringBuilder());
        // If the engine reports the package as already installed, it is upgraded from the new file
        // instead.
        boolean upgraded = error == NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED;
        if (upgraded) {
            error = manager.upgradeAssetPackage(file.getPath(), null, type, true, new StringBuilder());
        }
        // The result of the last call, whether install or upgrade, decides between 4 and 5.
        asset.downloadStatus = error == NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR ? 4 : 5;
        if (asset.downloadStatus == 4) {
            // Path and version change only on success; a failed install keeps the previous values.
            asset.localDirPath = file.getPath();
            asset.version = asset.remoteVersion;
        }
        // On success each listener gets onAssetUpgraded or onAssetInstalled and then
        // onDownloadSucceeded. On failure it gets only onDownloadFailed.
        for (AssetListener listener : new ArrayList<>(listeners)) {
            if (asset.downloadStatus == 5) {
                listener.onDownloadFailed(asset.uuid);
            } else {
                if (upgraded) {
                    listener.onAssetUpgraded(asset.uuid);
                } else {
                    listener.onAssetInstalled(asset.uuid);
                }
                listener.onDownloadSucceeded(asset.uuid);
            }
        }
    }

    /** The stickers the user made, oldest first. */
    public ArrayList<GifStickerItem> getCustomStickers() {
        ArrayList<GifStickerItem> items = new ArrayList<>();
        try {
            // Missing preferences read as "[]", which gives an empty list.
            JSONArray array = new JSONArray(context.getSharedPreferences("custom_stickers", Context.MODE_PRIVATE).getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                GifStickerItem item = new GifStickerItem();
                // optString with a null default gives null for any key that is absent.
                item.coverUrl = json.optString("coverUrl", null);
                item.filePath = json.optString("filePath", null);
                item.localPath = json.optString("localPath", null);
                item.uuid = json.optString("uuid", null);
                items.add(item);
            }
        } catch (JSONException e) {
            // A bad entry stops the loop, and the entries parsed before it are still returned.
            e.printStackTrace();
        }
        return items;
    }

    /** Keeps a sticker the user made; its picture (filePath) is its cover. */
    public void addCustomSticker(String filePath, String localPath, String uuid) {
        try {
            // Reads the whole array again and appends at the end, which keeps getCustomStickers in
            // oldest-first order. apply updates memory at once and writes to disk in the
            // background.
            JSONArray array = new JSONArray(context.getSharedPreferences("custom_stickers", Context.MODE_PRIVATE).getString("items", "[]"));
            // JSONObject.put with a null value removes the key, so a null path or uuid is not
            // stored and reads back as null.
            array.put(new JSONObject().put("coverUrl", filePath).put("filePath", filePath).put("localPath", localPath).put("uuid", uuid));
            context.getSharedPreferences("custom_stickers", Context.MODE_PRIVATE).edit().putString("items", array.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
