package com.syrovia.yfsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Core of the YF aggregate SDK: the SDK's own settings, and the hand-on of a game Activity's
 * lifecycle and of YF's own login to the channel.
 */
public class YFSDK {
	/** The SDK's own settings in assets: channel_id, game_id, Syrovia_jh_version_code. */
	public static final String SDK_CONFIG = "yfsdk_config.properties";

	/** What a channel hands to YFSDK so that YFSDK's login reaches it. */
	public interface LoginHandler {
		void login(Activity activity);
	}

	private static YFSDK instance;
	private Context context;
	private SDKConfigData sdkParams;
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
	private LoginHandler loginHandler;

	private YFSDK() {
	}

	/** The context is kept from the first call that gives one; later calls may pass null. */
	public static YFSDK getInstance(Context context) {
		if (instance == null) {
			instance = new YFSDK();
		}
		if (context != null && instance.context == null) {
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	public SDKConfigData getSDKParams() {
		if (sdkParams == null) {
			sdkParams = new SDKConfigData(SDKTools.getAssetPropConfig(context, SDK_CONFIG));
		}
		return sdkParams;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallback = callback;
	}

	public void setLoginHandler(LoginHandler handler) {
		loginHandler = handler;
	}

	public void login(Activity activity) {
		loginHandler.login(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		activityCallback.onCreate(savedInstanceState);
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onBackPressed() {
		activityCallback.onBackPressed();
	}
}
