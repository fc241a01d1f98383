package util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

/**
 * Small helpers shared by the screens: inflating rows, binding native ads to their views, and
 * building strings and bundles.
 */
public class AppUtils {
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // parent only supplies the context; the view goes into root and is attached only when
        // attachToRoot is true.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Sets a Facebook banner's title, social context and sponsored label; true when it has a call to action. */
    public static boolean bindTextViews(NativeBannerAd ad, TextView title, TextView body, TextView sponsored) {
        title.setText(ad.getAdvertiserName());
        body.setText(ad.getAdSocialContext());
        sponsored.setText(ad.getSponsoredTranslation());
        return ad.hasCallToAction();
    }

    /** Shows the call to action with the given visibility and returns the views that take clicks. */
    public static ArrayList<View> collectClickableViews(TextView callToAction, int visibility, NativeBannerAd ad, TextView title, TextView button) {
        // Only title and button are returned; callToAction takes clicks only if it is passed as
        // button.
        callToAction.setVisibility(visibility);
        callToAction.setText(ad.getAdCallToAction());
        ArrayList<View> views = new ArrayList<>();
        views.add(title);
        views.add(button);
        return views;
    }

    public static void loadAd(AdLoader adLoader) {
        // A fresh default request on each call.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Sets the headline and returns the ad's body, null when it has none. */
    public static String bindHeadline(NativeAd ad, TextView headline) {
        headline.setText(ad.getHeadline());
        return ad.getBody();
    }

    public static View showBodyView(NativeAdView adView, int visibility) {
        View view = adView.getBodyView();
        // The body view must be registered on adView, or this throws NullPointerException.
        view.setVisibility(visibility);
        return view;
    }

    public static View showCallToActionView(NativeAdView adView, int visibility) {
        View view = adView.getCallToActionView();
        // The call-to-action view must be registered on adView, or this throws
        // NullPointerException.
        view.setVisibility(visibility);
        return view;
    }

    public static void bindIcon(NativeAd ad, ImageView icon, NativeAdView adView, int visibility) {
        // Call only when the ad has an icon; a null getIcon() throws here.
        icon.setImageDrawable(ad.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Joins the parts' texts, e.g. a directory builder, a name and an extension. */
    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // append(Object) turns null into "null"; a builder "dir/", "clip" and ".mp4" give
            // "dir/clip.mp4".
            text.append(part);
        }
        return text.toString();
    }

    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        // With equal keys the second value replaces the first.
        bundle.putString(key2, value2);
        return bundle;
    }

    /** One step of a 31-based hash: adds the text's hash to the running value and multiplies. */
    public static int mixHash(String text, int hash, int multiplier) {
        // int overflow wraps; hash 1, text "a" (hashCode 97), multiplier 31 gives 98 * 31 = 3038.
        return (hash + text.hashCode()) * multiplier;
    }
}
