/* Stand-in for the UC game SDK (a third-party sign-in and billing SDK that no registry serves): only what the channel calls. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each result reaches the registered receivers' {@code @Subscribe(event = N)} methods on the main
 * thread, after the call returns: 1/2 init, 4 login, 7/8 order made and pay screen closed (no money
 * is taken here), 13/14 logout, 15 exit.
 */
public class UCGameSdk {
	private static UCGameSdk instance;
	private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
	private boolean initialized;
	private String sid;

	public static synchronized UCGameSdk defaultSdk() {
		if (instance == null) {
			instance = new UCGameSdk();
		}
		return instance;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	/** Succeeds (event 1) for a game id above 0, else fails (event 2). */
	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		final int gameId = ((ParamInfo) params.get("gameParams")).getGameId();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				initialized = gameId > 0;
				dispatch(initialized ? 1 : 2, "invalid game id " + gameId);
			}
		});
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		checkReady(activity);
		sid = UUID.randomUUID().toString();
		post(4, sid);
	}

	/** Needs amount, cpOrderId, accountId, callbackInfo and sign; the player then closes the pay screen. */
	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		checkReady(activity);
		for (String key : new String[] { "amount", "cpOrderId", "accountId", "callbackInfo", "sign" }) {
			if (params.get(key) == null || params.get(key).toString().isEmpty()) {
				throw new IllegalArgumentException("pay without " + key);
			}
		}
		OrderInfo order = new OrderInfo((String) params.get("cpOrderId"),
				Float.parseFloat(params.get("amount").toString()), 0, "");
		post(7, order);
		post(8, order);
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		checkReady(activity);
		post(sid != null ? 13 : 14, null);
		sid = null;
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		checkReady(activity);
		sid = null;
		post(15, "exit");
	}

	private void checkReady(Activity activity) throws AliLackActivityException, AliNotInitException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (!initialized) {
			throw new AliNotInitException();
		}
	}

	private void post(final int event, final Object arg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dispatch(event, arg);
			}
		});
	}

	private void dispatch(int event, Object arg) {
		for (SDKEventReceiver receiver : receivers) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && subscribe.event() == event) {
					try {
						method.setAccessible(true);
						method.invoke(receiver, method.getParameterTypes().length == 0 ? new Object[0] : new Object[] { arg });
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
