package com.syrovia.yfsdk;

import android.content.Intent;
import android.os.Bundle;

/**
 * The game Activity's lifecycle as YFSDK hands it on; a channel overrides what it needs.
 */
public class ActivityCallbackAdapter {
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy() {
	}

	public void onBackPressed() {
	}
}
