package com.syrovia.yfsdk;

/**
 * The game's callbacks: init and exit here, the other jobs in the nested listeners.
 */
public interface YFListener {
	void initCallback(String result);

	void exitGameCallback();

	interface CommonListener {
		void callback();
	}

	interface LoginListener {
		void succeed(LoginResult result);

		void failure(int code, String msg);
	}

	interface PayListener {
		void succeed(String result);

		void failure(int code, String msg);
	}

	interface Listener {
		void succeed(String result);

		void failure(int code, String msg);
	}
}
