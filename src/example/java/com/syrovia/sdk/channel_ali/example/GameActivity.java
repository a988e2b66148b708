/*
 * Runs the example game's Activity: each lifecycle method calls super and then hands the event to
 * the YFSDK singleton, which passes it to its ActivityCallbackAdapter. onCreate also inits the
 * channel with this Activity as the YFListener, so the init result arrives in initCallback. Every
 * listener method goes through say, so log grows by one entry per callback, in arrival order, and
 * ExampleGame steps through the flow by waiting on log's size.
 */
package com.syrovia.sdk.channel_ali.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrovia.sdk.channel_ali.AliChannelSDK;
import com.syrovia.yfsdk.LoginResult;
import com.syrovia.yfsdk.YFListener;
import com.syrovia.yfsdk.YFSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The example game: it hands its lifecycle to YFSDK, inits the channel in onCreate, and prints
 * every callback it gets (kept in log too).
 */
public class GameActivity extends Activity implements YFListener, YFListener.LoginListener,
		YFListener.PayListener, YFListener.Listener, YFListener.CommonListener {
	/**
	 * One channel object per Activity; the tests call login, pay and the other jobs on it
	 * directly, with this Activity as the listener.
	 */
	public final AliChannelSDK sdk = new AliChannelSDK();
	/**
	 * A copy-on-write list lets a test read the size and entries while callbacks append, without
	 * locking.
	 */
	public final List<String> log = new CopyOnWriteArrayList<String>();
	/**
	 * Set only by succeed(LoginResult); failure leaves it as it was, so startLoggedIn treats
	 * non-null as a successful login.
	 */
	public LoginResult loginResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before sdk.init, so an adapter set during init would not see this onCreate.
		YFSDK.getInstance(this).onCreate(savedInstanceState);
		// AliChannelSDK keeps this listener as the fallback for an exit with a null listener, and
		// registers itself as YFSDK's login handler.
		sdk.init(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		YFSDK.getInstance(this).onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		YFSDK.getInstance(this).onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		YFSDK.getInstance(this).onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		YFSDK.getInstance(this).onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		YFSDK.getInstance(this).onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		YFSDK.getInstance(this).onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		YFSDK.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		YFSDK.getInstance(this).onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key is left entirely to YFSDK's adapter, and the
		// default adapter does nothing.
		YFSDK.getInstance(this).onBackPressed();
	}

	/**
	 * Prints with a prefix but stores the bare line, so log entries start with the callback's
	 * name.
	 */
	private void say(String line) {
		System.out.println("[game] " + line);
		log.add(line);
	}

	@Override
	public void initCallback(String result) {
		say("initCallback " + result);
	}

	@Override
	public void exitGameCallback() {
		say("exitGameCallback");
	}

	@Override
	public void succeed(LoginResult result) {
		loginResult = result;
		say("login succeed " + result);
	}

	/**
	 * This one overload serves both PayListener and Listener, so pay and role upload results look
	 * alike in log.
	 */
	@Override
	public void succeed(String result) {
		say("succeed " + result);
	}

	@Override
	public void failure(int code, String msg) {
		say("failure " + code + " " + msg);
	}

	/**
	 * CommonListener's callback, which logout and exit report to.
	 */
	@Override
	public void callback() {
		say("callback");
	}
}
