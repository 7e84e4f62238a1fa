/*
 * Places a banner ad in a caller-supplied RelativeLayout and picks the ad network by language: for
 * "ko" a net.daum.adam AdView, otherwise a com.google.android.gms AdView using the given ad unit
 * id. If the Daum view reports a failure, a Google banner is built in the same layout instead;
 * when the Daum view loads, any Google or WebView banner is hidden. show has to run first because
 * it stores the activity, layout and ids that initAdam and the listeners read; destroy and close
 * release whichever views exist.
 */
package giil.module;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.daum.adam.publisher.impl.AdError;

public class gAds implements adListener {
	private String chkUrl = "http://adserver.example/ads.php";
	/**
	 * Static, so one value is shared across all instances; close resets it to -1.
	 */
	public static int mode = -1;
	public static String appMode = "11111";
	public WebView webView = null;
	public AdView admob_adView = null;
	public net.daum.adam.publisher.AdView daum_adView = null;
	public RelativeLayout layoutView = null;	// 보여질 위치 부모 Layout
	public Activity a = null;
	public String id = "";
	public String appid = "";
	public String adamid = "";
	public String lang = "en";
	public TextView tvNoGwang;
	public adListener.adview adv = new adListener.adview(this);
	public final Handler mHandler = new Handler();
	@Override
	public void adView_show(int mode) {
	}
		
	public void close() {
		mode = -1;
		destroy();
	}

	/**
	 * Each existing view is destroyed and its field nulled, so a second call does nothing and
	 * later null checks see no view.
	 */
	public void destroy() {
		if(webView!=null) { webView.destroy(); webView = null; }
		if(admob_adView != null) {
			admob_adView.destroy();
			admob_adView = null;
		}
		if(daum_adView != null) { daum_adView.destroy(); daum_adView = null; }
	}
	
	public String[] adMakerInfo = new String[3];
	
	/**
	 * Reads a and adamid stored by show; the Daum view is created and marked visible here but is
	 * added to the layout only by show.
	 */
	public void initAdam() {
		daum_adView = new net.daum.adam.publisher.AdView(a);
		daum_adView.setOnAdClickedListener(new net.daum.adam.publisher.AdView.OnAdClickedListener() {
			@Override
			public void OnAdClicked() {
			}
		});
		daum_adView.setOnAdFailedListener(new net.daum.adam.publisher.AdView.OnAdFailedListener() {
			@Override
			public void OnAdFailed(AdError error, String msg) {
				// 아담 광고 실패 시 애드몹 광고로 대체
				try {
					// Any exception while building or loading this replacement is ignored, leaving
					// no fallback banner in the layout.
					admob_adView = new AdView(a);
					admob_adView.setAdSize(AdSize.BANNER);
			        admob_adView.setAdUnitId(id);
			        layoutView.addView(admob_adView);
			        AdRequest adRequest = new AdRequest.Builder().build();
					admob_adView.loadAd(adRequest);
				} catch(Exception e) {}
			}
		});
		daum_adView.setOnAdLoadedListener(new net.daum.adam.publisher.AdView.OnAdLoadedListener() {
			@Override
			public void OnAdLoaded() {
				// Hides the other banners sharing layoutView, so only the Daum banner is visible
				// once it has loaded.
				try {
					if(webView != null)
						webView.setVisibility(View.GONE);
					if(admob_adView != null)
						admob_adView.setVisibility(View.GONE);	// 구글광고 관리
					daum_adView.setVisibility(View.VISIBLE);
				} catch(Exception e) {}
			}
		});
		daum_adView.setOnAdWillLoadListener(new net.daum.adam.publisher.AdView.OnAdWillLoadListener() {
			@Override
			public void OnAdWillLoad(String url) {
			}
		});
		daum_adView.setOnAdClosedListener(new net.daum.adam.publisher.AdView.OnAdClosedListener() {
			@Override
			public void OnAdClosed() {
			}
		});
		daum_adView.setClientId(adamid);
		daum_adView.setAnimationType(net.daum.adam.publisher.AdView.AnimationType.FLIP_HORIZONTAL);
		daum_adView.setVisibility(View.VISIBLE);
	}
	

	public void show(Activity context, final RelativeLayout lyView, String la, String appname, String id, String adamId, TextView nogwang) {
		layoutView = lyView;
		a = context;
		this.id = id;
		appid = appname;
		adamid = adamId;
		lang = la;
		tvNoGwang = nogwang;
		if(appname.equals("1")) {
			adMakerInfo[0] = "1894";
			adMakerInfo[1] = "4932";
			adMakerInfo[2] = "http://images.ad-maker.info/apps/xyhtpxjfsodd.html";
		} else {
			adMakerInfo[0] = "1894";
			adMakerInfo[1] = "4933";
			adMakerInfo[2] = "http://images.ad-maker.info/apps/znqxlfem4std.html";
		}
			
		// Exact, case-sensitive match: only "ko" takes the Daum path, and any other value, "KO"
		// included, goes to the Google banner.
		if(lang.equals("ko")) {
			initAdam();
			layoutView.addView(daum_adView);
		} else {
			// The Google banner is added to the layout before its request is built and loaded.
			admob_adView = new AdView(a);
			admob_adView.setAdSize(AdSize.BANNER);
	        admob_adView.setAdUnitId(id);
	        layoutView.addView(admob_adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
			admob_adView.loadAd(adRequest);
		}
	}
}
