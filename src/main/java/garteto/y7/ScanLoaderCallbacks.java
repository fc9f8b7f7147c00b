/*
 * Serves as the LoaderManager callbacks for one audio scan. onCreateLoader builds a CursorLoader
 * over external audio, using the scanner's activity as context and sorting by title.
 * onLoadFinished turns each row into a MusicInfo and hands the finished list to scanCallback. The
 * id and args passed to onCreateLoader are ignored, so every loader built here runs the same
 * query.
 */
package garteto.y7;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/** Loads the device's audio from MediaStore and hands the tracks to the scanner's callback. */
public class ScanLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Column order here does not matter to onLoadFinished, which looks each column up by name and
     * throws if one is absent.
     */
    private static final String[] PROJECTION = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
    public final MusicScanner musicScanner;
    public final int loaderId;
    public final MusicScanner.ScanCallback scanCallback;

    public ScanLoaderCallbacks(MusicScanner musicScanner, int loaderId, MusicScanner.ScanCallback scanCallback) {
        this.musicScanner = musicScanner;
        this.loaderId = loaderId;
        this.scanCallback = scanCallback;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(musicScanner.activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Audio.Media.TITLE);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        List<MusicInfo> musicInfos = new ArrayList<>();
        // moveToFirst is false on an empty result, so a null or empty cursor still reaches
        // onScanFinished with an empty list. The cursor is not closed here because the
        // CursorLoader manages it.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                musicInfo.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                musicInfo.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                // MediaStore gives milliseconds; the app keeps microseconds.
                musicInfo.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)) * 1000L);
                // Trim defaults to the whole track: trimIn is 0 and trimOut is the converted
                // duration, so a 3000 ms track gives trimOut 3,000,000.
                musicInfo.setTrimIn(0L);
                musicInfo.setTrimOut(musicInfo.getDuration());
                musicInfos.add(musicInfo);
            } while (cursor.moveToNext());
        }
        scanCallback.onScanFinished(musicInfos);
    }

    /**
     * Nothing to release, since no reference to the cursor is kept after onLoadFinished.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
