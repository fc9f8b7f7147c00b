/*
 * Facebook Audience Network native-ad listener that builds MainActivity's ad card once the ad
 * loads. onAdLoaded ignores any ad other than mainActivity.nativeAd. For that ad it reveals the
 * card and container, inflates view_fb_native into the container, puts in the AdChoices options
 * view, fills the text fields from the ad metadata and registers the view for interaction. Clicks,
 * errors, impressions and media downloads get no handling.
 */
package garteto.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdListener implements NativeAdListener {
    public final MainActivity mainActivity;

    public FacebookNativeAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Events from an older or replaced ad object are dropped, so only the ad the activity
        // currently holds fills the layout.
        if (mainActivity.nativeAd == null || mainActivity.nativeAd != ad) {
            return;
        }
        // Unregistering first drops any earlier interaction binding for this ad before
        // registerViewForInteraction binds it to the freshly inflated view below.
        mainActivity.nativeAd.unregisterView();
        mainActivity.findViewById(R.id.card_fb).setVisibility(View.VISIBLE);
        NativeAdLayout nativeAdLayout = mainActivity.findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.VISIBLE);

        // Add the Ad view into the Ad container.
        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.view_fb_native, nativeAdLayout, false);
        // The view is inflated with attachToRoot false and then added explicitly, so each load
        // appends one new child to the container.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = mainActivity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(mainActivity, mainActivity.nativeAd, nativeAdLayout);
        // Removing existing children first keeps a single options view in the choices container;
        // index 0 places it first.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(mainActivity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(mainActivity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(mainActivity.nativeAd.getAdSocialContext());
        // With no call to action the button becomes INVISIBLE rather than GONE, so it still takes
        // its layout space; its text is set either way.
        nativeAdCallToAction.setVisibility(mainActivity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(mainActivity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(mainActivity.nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the body,
        // social context and sponsored label are not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media view and icon are passed to the SDK here; this code sets no image on them
        // itself.
        mainActivity.nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
