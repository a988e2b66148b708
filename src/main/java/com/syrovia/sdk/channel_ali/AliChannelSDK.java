package com.syrovia.sdk.channel_ali;

import android.app.Activity;

import com.syrovia.sdk.channel_ali.model.ExtendPayParams;
import com.syrovia.yfsdk.PayParams;
import com.syrovia.yfsdk.RoleParams;
import com.syrovia.yfsdk.YFListener;
import com.syrovia.yfsdk.YFSDK;

/**
 * What a game calls: each job is handed on to YFAliSDK. init comes first, from the game
 * Activity's onCreate.
 */
public class AliChannelSDK implements YFSDK.LoginHandler {
	private YFListener yfListener;
	private YFListener.LoginListener loginListener;

	public void init(Activity activity, YFListener listener) {
		yfListener = listener;
		YFSDK.getInstance(activity).setLoginHandler(this);
		YFAliSDK.getInstance().initSDK(activity, listener);
	}

	public void login(Activity activity, YFListener.LoginListener listener) {
		loginListener = listener;
		YFAliSDK.getInstance().login(activity, YFSDK.getInstance(activity).getSDKParams(), listener);
	}

	/** YFSDK's login: a login with the listener of the last login or quickLogin. */
	@Override
	public void login(Activity activity) {
		login(activity, loginListener);
	}

	public void quickLogin(Activity activity, YFListener.LoginListener listener) {
		loginListener = listener;
		YFAliSDK.getInstance().quickLogin(activity, YFSDK.getInstance(activity).getSDKParams(), listener);
	}

	public void pay(Activity activity, PayParams payParams, YFListener.PayListener listener) {
		YFAliSDK.getInstance().pay(activity, new ExtendPayParams(payParams), listener);
	}

	public void roleDataUpload(Activity activity, RoleParams roleParams, YFListener.Listener listener) {
		YFAliSDK.getInstance().roleDataUpload(activity, roleParams, listener);
	}

	public void logout(Activity activity, YFListener.CommonListener listener) {
		YFAliSDK.getInstance().logout(activity, listener);
	}

	/** With a null listener the exit is reported to the YFListener given to init. */
	public void exit(Activity activity, YFListener.CommonListener listener) {
		YFAliSDK.getInstance().recycle(activity, listener, yfListener);
	}

	public void showFloatView(boolean show) {
		YFAliSDK.getInstance().showFloatView(show);
	}
}
