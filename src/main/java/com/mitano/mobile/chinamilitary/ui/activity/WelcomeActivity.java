/*
 * Shows a launch screen that runs a splash ad from the ad SDK, saves the server's date, resets the
 * user session and fetches feed ads, then moves on to MainActivity. Several triggers race to
 * leave: closing a splash ad that loaded, three seconds after the feed-ad response, a feed-ad
 * error, and a ten-second fallback timer. The adLoaded flag, set only by the splash SDK, decides
 * which of these may act, and enterMainActivity drops any call made after MainActivity is running
 * or this screen is destroyed.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.telnenor.config.MMUAdInfo;
import com.telnenor.listener.MMUWelcomeListener;
import com.telnenor.mobile.sdk.MMUSDK;
import com.telnenor.mobile.sdk.config.MMUSDKFactory;
import com.telnenor.mobile.sdk.config.MmuProperties.ACCT;
import com.telnenor.mobile.sdk.config.WelcomeProperties;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.WelcomeActivityBinding;
import com.mitano.mobile.chinamilitary.entity.AdEntity;
import com.mitano.mobile.chinamilitary.entity.ad.AdRequest;
import com.mitano.mobile.chinamilitary.ui.BaseActivity;
import com.mitano.mobile.chinamilitary.util.AdPositionUtil;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.security.SecurityUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
	private WelcomeActivityBinding binding;
	/**
	 * Becomes true when the splash SDK reports a successful ad request and is never reset, so from
	 * then on the feed callbacks stand aside and only the ad close or the timer can leave.
	 */
	boolean adLoaded = false;
	/**
	 * Kept so onDestroy can cancel the ten-second fallback; the three-second runnable posted after
	 * the feed response uses its own Handler and is not cancelled here.
	 */
	private Handler handler;
	private Runnable runnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, 2130968627);
		if (Build.VERSION.SDK_INT < 19)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setupWelcomeAd();
		syncServerTime();
		AppController.getInstance().setUserInfo(null);
		AppController.getInstance().initSession(this, false, "login");
		requestAd();
		handler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {
				enterMainActivity();
			}
		};
		// Armed last and fires after 1000 * 10 = 10 000 ms whatever the ad paths do, so the screen
		// still leaves if no callback ever arrives.
		handler.postDelayed(runnable, 1000 * 10);
	}

	/**
	 * Initialises the SDK with the application object and binds a splash slot to the layout's
	 * container; of its callbacks, only request success and close act here.
	 */
	private void setupWelcomeAd() {
		MMUSDK mmusdk = MMUSDKFactory.getMMUSDK();
		mmusdk.init(AppController.getInstance());
		WelcomeProperties welcomeProperties = new WelcomeProperties(this, "YOUR_MMU_WELCOME_SLOT_ID", new MMUWelcomeListener() {
			@Override
			public void onWelcomeSucceed() {

			}

			@Override
			public void onWelcomeError(String errorMsg) {
			}

			@Override
			public void onWelcomeClose() {
				// Closing leads out only if an ad had loaded; otherwise the feed paths or the
				// timer handle it.
				if (adLoaded)
					enterMainActivity();
			}

			@Override
			public void onWelcomeClickAd() {

			}

			@Override
			public void onWelcomeRealClickAd() {

			}

			@Override
			public void onRequestAdSuccess(MMUAdInfo adInfo) {
				adLoaded = true;
			}
		});
		welcomeProperties.setWelcomeContainer(binding.welcomeContainer);
		welcomeProperties.setAcct(ACCT.VIEW);
		mmusdk.attach(welcomeProperties);
	}

	/**
	 * Asks the server for its date in yyyyMMdd form, signing the format and the local date, and
	 * stores the result under the preference key serviceTime; errors are ignored and leave any
	 * earlier value in place.
	 */
	private void syncServerTime(){
		Map<String, String> params = new HashMap<>();
		params.put("format", "yyyyMMdd");
		params.put("date", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis()));
		String sign = SecurityUtil.signParamsAlt(this, params);
		// The query repeats by hand the two values that were signed, so changing params means
		// changing this string too.
		String url = ApiUrls.serviceTimeUrl+"?format=yyyyMMdd&date="+params.get("date")+"&sign="+sign;
		AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// A response without a data object writes nothing; optString stores an empty
				// string when date is missing.
				JSONObject dataObject = response.optJSONObject("data");
				if (dataObject != null)
					PreferenceUtil.putString(WelcomeActivity.this, "serviceTime", dataObject.optString("date"));
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}, null));
	}

	// Entering Main Activity
	final void enterMainActivity() {
		// Four paths can call this: the fallback timer, ad close, the feed response and the feed
		// error. This check only starts MainActivity when it is not already running and this
		// screen has not been destroyed.
		if (!isDestroyed() && !AppController.getApp().getTempData().isMainRunning()) {
			startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
			overridePendingTransition(android.R.anim.fade_in,
			                          android.R.anim.fade_out);
			finish();
		}
	}

	/**
	 * Serialises an AdRequest through Gson into a JSON body, posts it, and stores the parsed ads
	 * in the app's temp data.
	 */
	private void requestAd() {
		AdRequest adRequest = new AdRequest(this, AppConstants.adSlotId);
		Gson gson = new Gson();
		String adJson = gson.toJson(adRequest);
		try {
			JSONObject jsonObject = new JSONObject(adJson);
			AppController.getApp().getQueueManager().addToRequestQueue(
					new JsonObjectRequest(Request.Method.POST, "https://afpeng.telnenor.com/api", jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							try {
								// get data object
								JSONObject dataObject = response.optJSONObject("data");
								if (dataObject != null) {
									List<AdEntity> adEntities = new ArrayList<>();
									JSONArray seatArray = dataObject.optJSONArray("seat");
									if (seatArray != null && seatArray.length() > 0) {
										// Each seat becomes one AdEntity built only from its first
										// ad, first creative and first impression and click
										// tracking URLs.
										for (int i = 0; i < seatArray.length(); i++) {
											// AdEntity
											JSONObject seatObj = seatArray.optJSONObject(i);
											AdEntity adEntity = new AdEntity();

											// AdID
											String pid = seatObj.optString("pid");
											// The id is the fourth underscore-separated part of
											// pid, e.g. a_b_c_d gives d.
											String adId = pid.split("_")[3];
											adEntity.setAdId(adId);
											JSONArray adArray = seatObj.optJSONArray("ad");
											if (adArray != null) {
												JSONObject adObj = adArray.optJSONObject(0);
												JSONObject creativeObj = adObj.optJSONArray("creative").optJSONObject(0);
												// ad tracking
												JSONObject trackingObj = creativeObj.optJSONObject("tracking");
												JSONArray impressionArray = trackingObj.optJSONArray("impression");
												JSONArray clickArray = trackingObj.optJSONArray("click");
												adEntity.setTrackShowUrl(impressionArray.optString(0));
												adEntity.setTrackClickUrl(clickArray.optString(0));

												// ad info
												JSONObject attrObj = creativeObj.optJSONObject("attr");

												adEntity.setAdUrl(attrObj.optString("click_url"));
												adEntity.setTitle(attrObj.optString("title"));
												adEntity.setImageUrl(attrObj.optJSONObject("img").optString("url"));

												// tid 2 maps to type 1 and every other value to 0;
												// optInt yields 0 when tid is absent, so such ads
												// get type 0.
												int tid = adObj.optInt("tid");
												if (tid == 2)
													adEntity.setAdType(1);
												else
													adEntity.setAdType(0);

												adEntity.setWillAddPos(AdPositionUtil.getWillAddPos(adEntity.getAdId()));
												adEntities.add(adEntity);
											}
										}
									}
									// Set even when no seats arrive, replacing any earlier list
									// with an empty one; an exception anywhere in parsing skips
									// this assignment.
									AppController.getApp().getTempData().setAdEntities(adEntities);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs after both a successful parse and a caught exception, and
							// leaves only when no splash ad loaded, since a loaded ad leaves on
							// close.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									if (!adLoaded)
										enterMainActivity();
								}
							}, 3000);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							error.printStackTrace();
							// On a network error the screen leaves at once unless a splash ad has
							// loaded.
							if (!adLoaded)
								enterMainActivity();
						}
					})
			);
		} catch (JSONException e) {
			// If the Gson output cannot be parsed, no request is sent and only the timer or the
			// splash ad can lead out.
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the fallback timer is cancelled; the delayed feed runnable may still fire, and
		// enterMainActivity's isDestroyed check stops it.
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
	}
}
