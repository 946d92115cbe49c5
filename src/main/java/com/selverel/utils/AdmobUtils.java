/*
 * Places a banner ad into a container view and can report the ad's events to Flurry. Every setupAd
 * overload finds its container, by id in the activity when needed, and ends in the five-argument
 * ViewGroup version. That version reads the ad unit id and Factory from the shared AppKeys, fills
 * a missing size or request from the Factory, adds the test device ids, and loads the ad. Nothing
 * is created when AppKeys has no admobId.
 */
package com.selverel.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdmobUtils
{
    /**
     * Supplies the default request and banner size. AppKeys holds one as its public admobFactory
     * field, which can be replaced to change these defaults.
     */
    public static class Factory {
        public AdRequest getDefaultRequest() {
            return new AdRequest();
        }
        public AdSize getAdSize() {
            return AdSize.SMART_BANNER;
        }
    }

    /**
     * This method assumes you've already called setContentView with an as-of-yet
     * empty View with this id.
     */
    public static void setupAd(Activity activity, int resId)
    {
        // The id-only form passes no Flurry name, so no ad listener is attached.
        ViewGroup view;
        view = (ViewGroup)activity.findViewById(resId);
        setupAd(activity, view, null);
    }

    public static void setupAd(Activity activity, int resId, AdRequest request)
    {
        ViewGroup view;
        view = (ViewGroup)activity.findViewById(resId);
        // No Flurry name and no size are passed, so the size comes from the Factory.
        setupAd(activity, view, null, null, request);
    }
    public static void setupAd(Activity activity, ViewGroup container, final String flurryName)
    {
        setupAd(activity, container, flurryName, null, null);
    }

    public static void setupAd(Activity activity, int containerId, final String flurryName,
            AdSize adSize, AdRequest request)
    {
        ViewGroup view;
        view = (ViewGroup)activity.findViewById(containerId);
        setupAd(activity, view, flurryName, adSize, request);
    }
    
    public static void setupAd(final Activity activity, ViewGroup container, final String flurryName,
            AdSize adSize, AdRequest request)
    {
        AdListener listener = null;

        // A listener exists only when a Flurry name is given. Each callback logs the name plus a
        // suffix; for example, "Home" gives "Home_ReceiveAd".
        if (flurryName != null)
        {
            listener = new AdListener(){

                @Override
                public void onReceiveAd(Ad ad)
                {
                    FlurryAgent.onEvent(flurryName+"_ReceiveAd");
                }

                @Override
                public void onPresentScreen(Ad ad)
                {
                    FlurryAgent.onEvent(flurryName+"_PresentScreen");
                }

                @Override
                public void onLeaveApplication(Ad ad)
                {
                    FlurryAgent.onEvent(flurryName+"_LeaveApplication");
                }

                @Override
                public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
                {
                    FlurryAgent.onEvent(flurryName+"_FailedToReceiveAd");
                }

                @Override
                public void onDismissScreen(Ad ad)
                {
                    FlurryAgent.onEvent(flurryName+"_DismissScreen");
                }
                
            };
        }
        
        String admobId = AppKeys.getShared().admobId;
        // With no ad unit id, the method returns without adding a view, leaving the container
        // empty.
        if( admobId != null)
        {
            if (adSize == null) {
                adSize = AppKeys.getShared().admobFactory.getAdSize();
            }
            final AdView adView = new AdView(activity, adSize, admobId);

            // The AdView is attached to the container before its request is loaded.
            container.addView(adView);
            
            if (request == null) {
                request = AppKeys.getShared().admobFactory.getDefaultRequest();
            }
            // This adds the test device ids to the request object itself, including one the caller
            // supplied.
            addTestDevices(request);
            adView.loadAd(request);
            if (listener != null)
            {
                adView.setAdListener(listener);
            }
        }
    }
    
    public static void setupAd(final Activity activity, int containerId, final String flurryName)
    {
        ViewGroup vg = (ViewGroup)activity.findViewById(containerId);
        setupAd(activity, vg, flurryName);
    }

    /**
     * Static, so setting it to true stops addTestDevices from changing any request in later
     * setupAd calls.
     */
    public static boolean disableTesting = false;

    /**
     * Registers a fixed list of device ids as test devices on the given request, unless
     * disableTesting is set.
     */
    public static void addTestDevices(AdRequest request)
    {
        if(disableTesting) return;
    	request.addTestDevice("8A63DC6437621149BF8805E777A1E9B9");
    	request.addTestDevice("E6597B122B51975163C9F4741C3263E7");
    	request.addTestDevice("B0E11D3CAB6E9A5E43D79F67B55C3F44");
    	
    	request.addTestDevice("CF950D73EE7D05BD640A5CF2A971D4F6");
    	
    	request.addTestDevice("9C37B59E354D57308C467636BADD89C7");
    	
		request.addTestDevice("AA6296EF5B5DC8A38AB2C5A66BB72F44");
		request.addTestDevice("F94C3F7BF5B64DEE7440100D01A491C2");
		request.addTestDevice("19D98008999A31EABFC9908C6D06E03C");
    	request.addTestDevice("E36EAF2EA5ACE79047A4947610D81ABE");
    	
    	request.addTestDevice("A85B2BBF6A4799CC9B890063214C0B7A");
    	request.addTestDevice("EB2FC06496A19E66FF7299FDF6D1119E");
    	request.addTestDevice("C0E028DD9FE1C58A60CED80E190EF63E");
    	request.addTestDevice("222351D1DCFF153304909521FCC5BFA4");
    	request.addTestDevice("FB8EDE7E07FA5349971C664353FA33D1");
    }
}
