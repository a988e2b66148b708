package com.syrovia.yfsdk.net;

/**
 * Outcome of a request: S on success, F on failure.
 */
public interface NetCallBack<S, F> {
	void onSuccess(S result);

	void onFail(F result);
}
