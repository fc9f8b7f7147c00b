/*
 * Ad listener for the export screen's banner: a failed ad load does nothing, so the export view
 * shows no ad and carries on.
 */
package garteto.v7;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ExportAdListener extends AdListener {


    public ExportAdListener(ExportFragment owner) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
