/*
 * Bridges the game-facing YFSDK calls to UCGameSdk. A lazily created singleton initialises UC from
 * channel_config_yf.properties, registers an event receiver, and forwards login, payment, logout
 * and exit to UC. UC reports results asynchronously to the inner AliSDKEventReceiver, which
 * finishes each flow with server calls (NetUtils, NetUtil, QueryNetUtils, LogoutNetUtils,
 * RoleNetUtils) and then calls the listener that the matching method stored in a field. Listeners
 * and pending payment data are shared fields, so each callback goes to the listener from the most
 * recent call of that kind. initSDK must run first because it loads Util.channelConfigMap and
 * sdkParams, which later methods and the receiver read.
 */
package com.syrovia.sdk.channel_ali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.syrovia.sdk.channel_ali.login.LogoutNetUtils;
import com.syrovia.sdk.channel_ali.login.NetUtils;
import com.syrovia.sdk.channel_ali.model.ExtendPayParams;
import com.syrovia.sdk.channel_ali.model.UserInfo;
import com.syrovia.sdk.channel_ali.pay.NetUtil;
import com.syrovia.sdk.channel_ali.pay.QueryNetUtils;
import com.syrovia.sdk.channel_ali.role.RoleNetUtils;
import com.syrovia.sdk.channel_ali.utils.Logger;
import com.syrovia.sdk.channel_ali.utils.TextUtil;
import com.syrovia.sdk.channel_ali.utils.Util;
import com.syrovia.yfsdk.ActivityCallbackAdapter;
import com.syrovia.yfsdk.LoginResult;
import com.syrovia.yfsdk.PayParams;
import com.syrovia.yfsdk.RoleParams;
import com.syrovia.yfsdk.SDKConfigData;
import com.syrovia.yfsdk.SDKTools;
import com.syrovia.yfsdk.YFListener;
import com.syrovia.yfsdk.YFSDK;
import com.syrovia.yfsdk.crash.YFCrashHandler;
import com.syrovia.yfsdk.net.NetCallBack;
import com.syrovia.yfsdk.net.NetResultCode;
import com.syrovia.yfsdk.utils.DialogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class YFAliSDK {
	/**
	 * Set in initSDK; the receiver reads channel_id and game_id from it when building login data.
	 */
	private SDKConfigData sdkParams;
	private static YFAliSDK instance;
	private YFListener.CommonListener exitListener;
	private YFListener.LoginListener loginListener;
	private YFListener.PayListener payListener;
	private YFListener.CommonListener logoutListener;
	private YFListener overAllListener;
	/**
	 * Read from config before ucSdkInit, where only the exact value "landscape" selects landscape
	 * and any other value selects portrait.
	 */
	private String ali_screen_ori;
	private boolean showFloatView;
	/**
	 * True only between a duplicate launch being finished in initSDK and that duplicate's
	 * onDestroy.
	 */
	public boolean mRepeatCreate=false;
	
	/**
	 * Snapshots from the last order that succeeded on the server; onPayUserExit's status query and
	 * role re-upload read them, and each later pay overwrites them.
	 */
	private RoleParams qroleParams;
	private ExtendPayParams qpayParams;
	/**
	 * Set by the receiver's init events; while true, quickLogin goes through YFSDK login and
	 * recycle also performs a server logout.
	 */
	private boolean isInitFail=false;
	/**
	 * Static and parsed in initSDK; it gates the crash handler.
	 */
	public static int jhVersionCode;
	private AliSDKEventReceiver aliEventReceiver;
	private YFAliSDK() {

	}

	/**
	 * Creates the shared instance on first call; every flow below keeps its state on this one
	 * object.
	 */
	static YFAliSDK getInstance() {
		if (instance == null) {
			instance = new YFAliSDK();
		}
		return instance;
	}

	@SuppressWarnings("static-access")
	void initSDK(final Activity context, YFListener listener) {
		overAllListener=listener;
		Util.channelConfigMap=SDKTools.getAssetPropConfig(context, "channel_config_yf.properties");
		// Boolean.parseBoolean yields false for a missing key or any value other than "true"
		// (case-insensitive), so logging is off unless set explicitly.
		Logger.setLog(Boolean.parseBoolean(Util.channelConfigMap.get("show_log")));
		sdkParams=YFSDK.getInstance(null).getSDKParams();
		
		// A launch intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a duplicate activity. It is
		// finished without initialising UC, registering the receiver or installing lifecycle
		// callbacks, and mRepeatCreate stays true on this singleton until the duplicate's onDestroy.
		if ((context.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			Logger.msg("AliSDK onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
			mRepeatCreate=true;
			context.finish();
		}else{
			// Built with the application context, so the dialogs and network calls started from UC
			// events use it rather than the activity.
			aliEventReceiver=new AliSDKEventReceiver(context.getApplicationContext());
			String ali_game_id = Util.channelConfigMap.get("ali_game_id");
			ali_screen_ori = Util.channelConfigMap.get("ali_screen_ori");
			// ali_game_id must be numeric; Integer.parseInt throws on a missing or non-numeric
			// value before the receiver is registered.
			ucSdkInit(context, Integer.parseInt(ali_game_id));
			UCGameSdk.defaultSdk().registerSDKEventReceiver(aliEventReceiver);
			
			// Success is reported before UC answers, so onInitSucc can report success a second
			// time, or onInitFailed can follow with a failure.
			listener.initCallback("success:初始化成功");//模拟初始化成功
			// Syrovia_jh_version_code must parse as an integer. The crash handler is installed only
			// from 111 upward.
			jhVersionCode=Integer.parseInt(sdkParams.getString("Syrovia_jh_version_code"));
			if(jhVersionCode>=111){
				YFCrashHandler.getInstance().init(context.getApplicationContext());
			}
			YFSDK.getInstance(null).setActivityCallback(new ActivityCallbackAdapter(){

				@Override
				public void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);
				}

				@Override
				public void onStart() {
					super.onStart();
					if(mRepeatCreate){
						
					}
				}

				@Override
				public void onRestart() {
					super.onRestart();
					if(mRepeatCreate){
						
					}
				}

				@Override
				public void onResume() {
					super.onResume();
					if(mRepeatCreate){
						
					}
				}

				@Override
				public void onPause() {
					super.onPause();
					if(mRepeatCreate){
						
					}
				}

				@Override
				public void onStop() {
					super.onStop();
					if(mRepeatCreate){
						
					}
				}

				@Override
				public void onNewIntent(Intent intent) {
					super.onNewIntent(intent);
					if(mRepeatCreate){
						
					}
				}

				@Override
				public void onActivityResult(int requestCode, int resultCode,
						Intent data) {
					super.onActivityResult(requestCode, resultCode, data);
					if(mRepeatCreate){
						
					}
				}

				@Override
				public void onDestroy() {
					super.onDestroy();
					// Only the instance that ran the full init registered the receiver, so only it
					// unregisters; a duplicate's destroy clears the flag for it.
					if(!mRepeatCreate){
						UCGameSdk.defaultSdk().unregisterSDKEventReceiver(aliEventReceiver);
						aliEventReceiver=null;
					}else{
						mRepeatCreate=false;
					}
				}
				/** 物理后退键 **/
				@Override
				public void onBackPressed() {
					Logger.msg("YFAliSDK onBackPressed");
					// Passing a null listener routes exit completion to listener.exitGameCallback
					// on the server-logout path, or to overAllListener from onExit.
					recycle(context, null, listener);
				}
				
			});
		}
	}

	void showFloatView(boolean show) {
		this.showFloatView = show;

	}

	void roleDataUpload(final Activity context, final RoleParams rp, final YFListener.Listener cb) {
		Logger.msg("YFAliSDK --------roleDataUpload---------");
		// Data type 5 is the value pay gives the role snapshot, so such records are skipped here
		// and are not cached or uploaded.
		if (rp == null||rp.getDataType()==5)
			return;
		// The role is cached in RoleParams and UserInfo before the upload, so both caches change
		// even when the server call fails.
		updateRoleParams(rp);
		UserInfo.getInstance().setRoleParams(rp);
		new RoleNetUtils().setModel(rp).dowork(context,
				new NetCallBack<NetResultCode, NetResultCode>() {
					@Override
					public void onSuccess(NetResultCode result) {
						cb.succeed(result.msg);
					}

					@Override
					public void onFail(NetResultCode result) {
						cb.failure(result.code, result.msg);
					}
				});
	}

	/**
	 * Synchronized on the singleton; the timed retry re-enters from the UI thread once the
	 * previous call has returned.
	 */
	synchronized void login(final Activity context, final SDKConfigData sdkParams,
			final YFListener.LoginListener cb) {
		Logger.msg("AliSdk --------------login---------------");
		loginListener = cb;
		// While a dialog is showing, the call returns without invoking cb, but the listener is
		// still stored for later receiver events.
		if (!DialogUtil.isShowing()) {
			try {
				UCGameSdk.defaultSdk().login(context, null);

			} catch (AliLackActivityException e) {
				e.printStackTrace();
				cb.failure(2, "AliLackActivityException(YF)");
			} catch (AliNotInitException e) {
				e.printStackTrace();
				// While UC is not initialised, login is retried on the UI thread every 500 ms with
				// a new Timer each time, cancelled after its one run, with no retry limit.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {// 重写run方法
						timer.cancel();
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								System.out.println("login次数+1：" + System.currentTimeMillis());
								login(context, sdkParams, cb);
							}
						});
					}
				}, 500);
			}
		}
	}


	/**
	 * Unlike login, a missing UC init is reported at once as failure code 2 instead of retried,
	 * and after an init failure YFSDK's own login is used.
	 */
	synchronized void quickLogin(final Activity context,
			final SDKConfigData sdkParams, final YFListener.LoginListener cb) {
		Logger.msg("AliSdk --------------login---------------");
		loginListener = cb;
		if (!DialogUtil.isShowing()) {

			try {
				if(isInitFail){
					YFSDK.getInstance(context).login(context);
				}else{
					UCGameSdk.defaultSdk().login(context, null);
				}
			} catch (AliLackActivityException e) {
				e.printStackTrace();
				cb.failure(2, "AliLackActivityException(YF)");
			} catch (AliNotInitException e) {
				e.printStackTrace();
				cb.failure(2, "AliNotInitException(YF)");
			}

		}
	}

	void pay(final Activity context, final ExtendPayParams payParams,
			final YFListener.PayListener callback) {
		payListener = callback;
		Logger.msg("AliSDK --------------Pay-------------");
		// Example: an extension of "  " is replaced by the CP order id, which then becomes
		// callbackInfo for UC.
		if (payParams.getExtension() == null||payParams.getExtension().trim().equals(""))
			payParams.setExtension(payParams.getCpOrderId());
		//支持空值模式
		payParams.setVipLevel(TextUtil.isStrNull(payParams.getVipLevel()) ? "0" : payParams.getVipLevel());
		payParams.setRoleLevel(TextUtil.isStrNull(payParams.getRoleLevel()) ? "1" : payParams.getRoleLevel());
		
		// Both the success and failure paths of the order request dismiss this dialog.
		DialogUtil.showDialog(context, true, "正在下单");
		new NetUtil()
				.setModel(payParams)
				.dowork(context,
						new NetCallBack<ExtendPayParams, NetResultCode>() {
							@Override
							public void onSuccess(ExtendPayParams result) {
								try{
									DialogUtil.dismissDialog();
								}catch(Exception e){
									e.printStackTrace();
								}
								// The role snapshot uses the same "0" and "1" defaults and data
								// type 5, and it is uploaded with the charge amount only after the
								// payment query succeeds.
								qroleParams = new RoleParams();
								//支持空值模式
								qroleParams.setRoleid(TextUtil.isStrNull(result.getRoleId()) ? "0" : result.getRoleId());
								qroleParams.setRoleName(TextUtil.isStrNull(result.getRoleName()) ? "0" : result.getRoleName());
								qroleParams.setRoleVip(TextUtil.isStrNull(result.getVipLevel()) ? "0" : result.getVipLevel());
								qroleParams.setRoleLevel(TextUtil.isStrNull(result.getRoleLevel()) ? "1" : result.getRoleLevel());
								
								qroleParams.setServerId(result.getServerId());
								qroleParams.setServerName(result.getServerName());
								qroleParams.setDataType(5);
								// Holds the caller's own object, including the defaults written
								// into it above.
								qpayParams = payParams;

								Map<String, String> paramMap = new HashMap<String, String>();
								paramMap.put("callbackInfo",
										result.getExtension());
								paramMap.put("notifyUrl", "");
								paramMap.put("amount", result.getFormatPrice());
								paramMap.put("cpOrderId", result.getOrderId());
								paramMap.put("accountId",
										result.getAccountId());
								paramMap.put("signType",
										result.getSignType());

								SDKParams aliSdkParams = new SDKParams();

								Logger.msg("extension:"+result.getExtension()+
										"\ncallbackUrl:"+result.getCallbackurl()
										+"\nprice:"+result.getFormatPrice()
										+"\norderId:"+result.getOrderId()
										+"\naccountId:"+result.getAccountId()
										+"\nsignType:"+result.getSignType()
										+"\nsign:"+result.getSign());
								
								// The string map is widened to Map<String, Object> for SDKParams,
								// and the sign is added as a separate entry after the other
								// fields.
								Map<String, Object> map = new HashMap<String, Object>();
								map.putAll(paramMap);
								aliSdkParams.putAll(map);
								aliSdkParams.put("sign", 
										result.getSign());
								// A thrown exception is the only failure reported here; success or
								// failure otherwise reaches payListener through onPayUserExit's
								// server query.
								try {
									UCGameSdk.defaultSdk().pay(context,
											aliSdkParams);

								} catch (Exception e) {
									e.printStackTrace();
									callback.failure(2, "支付异常（）");
								}
							}

							@Override
							public void onFail(NetResultCode result) {
								Logger.msg("YFAliSDK 下单失败");
								try{
									DialogUtil.dismissDialog();
								}catch(Exception e){
									e.printStackTrace();
								}
								callback.failure(result.code, result.msg);
							}
						});
	}

	/**
	 * The normal result comes through the receiver's logout events; if UC throws, the listener is
	 * called directly and no server logout happens.
	 */
	void logout(Activity context, YFListener.CommonListener cb) {
		logoutListener = cb;
		try {
			UCGameSdk.defaultSdk().logout(context, null);
		} catch (AliNotInitException e) {
			e.printStackTrace();
			if(logoutListener!=null){logoutListener.callback();}
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			if(logoutListener!=null){logoutListener.callback();}
		}
	}

	/**
	 * When init failed, the server logout and UC exit both run, so completion can be signalled
	 * from each path; only the server-success path clears UserInfo here.
	 */
	void recycle(final Activity activity, final YFListener.CommonListener cb,final YFListener yfListener) {
		exitListener = cb;
		if(isInitFail){
			new LogoutNetUtils().setModel(UserInfo.getInstance()).dowork(activity, new NetCallBack<NetResultCode, NetResultCode>() {
				
				@Override
				public void onSuccess(NetResultCode result) {
					UserInfo.recycleInstance();
					if(cb!=null){
						cb.callback();
					}else{
						yfListener.exitGameCallback();
					}
				}
				
				@Override
				public void onFail(NetResultCode result) {
					if(cb!=null){
						cb.callback();
					}else{
						yfListener.exitGameCallback();
					}
				}
			});
		}
		try{
			// The dialog is dismissed by onExit or onExitCanceled, or below when UC is not initialised.
			DialogUtil.showDialog(activity, "注销中...");
		}catch(Exception e){
			e.printStackTrace();
		}
		try {
			UCGameSdk.defaultSdk().exit(activity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
			DialogUtil.dismissDialog();
		}
	}

	// -------------------------------------私有方法-------------------------
	/**
	 * ucsdk初始化
	 * 
	 * @param activity
	 */
	private void ucSdkInit(Activity activity,int gameid) {
		// Only the game id and orientation are passed; UC answers through the receiver's init
		// events.
		ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(gameid);
		if (ali_screen_ori.equals("landscape"))
			gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
		else
			gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
		SDKParams aliSdkParams = new SDKParams();
		aliSdkParams.put("gameParams", gameParamInfo);
		try {
			UCGameSdk.defaultSdk().initSdk(activity, aliSdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 缓存角色信息
	 */
	private void updateRoleParams(RoleParams roleinfo) {
		// Writes to RoleParams' static cache, which outlives this call.
		RoleParams.setRoleParams(roleinfo);
	}

	/**
	 * 缓存支付信息
	 */
	private void updatePayParams(PayParams payParams) {
		// Called only after the payment query succeeds, so the cache holds confirmed payments.
		PayParams.setPayParams(payParams);
	}
	
	/**
	 * Ali SDK的事件回调
	 */
	private class AliSDKEventReceiver extends SDKEventReceiver {
	    /**
	     * Application context supplied by initSDK and used for every dialog and request from the
	     * receiver.
	     */
	    private Context aContext;
	    public AliSDKEventReceiver(Context c){
	    	super();
	    	aContext=c;
	    }
		@Subscribe(event = 1)
		private void onInitSucc() {
			if(overAllListener!=null){
				overAllListener.initCallback("success:初始化成功");
				Logger.msg("success:初始化成功");
			}
			isInitFail=false;
		}
		@Subscribe(event = 2)
		private void onInitFailed(String msg) {
			overAllListener.initCallback("failure:初始化失败");
			isInitFail=true;
		}
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			Logger.msg("Ali渠道登录成功");
			UserInfo userInfo = UserInfo.getInstance();
			userInfo.setChannel_id(sdkParams.getString("channel_id"));
			userInfo.setChannel_token(sid);
			try{
				DialogUtil.showDialog(aContext, "登录中...");
			}catch(Exception e){
				e.printStackTrace();
			}
			new NetUtils().setModel(userInfo).dowork(aContext,new NetCallBack<UserInfo, NetResultCode>() {
							@Override
							public void onSuccess(UserInfo result) {
								Logger.msg("聚合登录成功");
								try{
									DialogUtil.dismissDialog();
								}catch(Exception e){
									e.printStackTrace();
								}
								LoginResult loginResult = new LoginResult(
										result.getPlayer_id(), result.getChannel_id(), result.getAgent(), result.toStatJson().toString());
								loginResult.setToken(result.getPlayer_token());
								loginResult.setGameId(sdkParams.getString("game_id"));
								// loginListener is whichever listener login or quickLogin stored
								// last.
								if(loginListener!=null){
									loginListener.succeed(loginResult);
								}
							}

							@Override
							public void onFail(NetResultCode result) {
								Logger.msg("聚合登录失败");
								try{
									DialogUtil.dismissDialog();
								}catch(Exception e){
									e.printStackTrace();
								}
								if(loginListener!=null){loginListener.failure(result.code, result.msg);}
							}
						});
		}
		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {
			Logger.msg("Ali渠道登录失败");
			if(loginListener!=null){
				loginListener.failure(2, "渠道登录失败："+desc);
			}
		}
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
			Logger.msg("YFAliSDK onCreateOrderSucc");
		}
		@Subscribe(event = 8)
		private void onPayUserExit(final OrderInfo orderInfo) {
			Logger.msg("YFAliSDK onPayUserExit");
			if (null == orderInfo) {
				// 没有获取到充值信息，属于非正常逻辑，不做处理
				return;
			}
			StringBuilder orderMsg = new StringBuilder();
			orderMsg.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
			orderMsg.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
			orderMsg.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
			orderMsg.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
			Logger.msg("支付界面关闭: callback orderInfo = " + orderMsg);
			// 支付过程中用户关闭了充值界面，此时到服务器上查询充值是否已经成功
			Timer qTimer = new Timer();
			TimerTask qTimerTask = new TimerTask() {
				@Override
				public void run() {
					// Runs on the timer's background thread and reads qpayParams and qroleParams
					// as they are at that moment, not as they were when the event arrived.
					new QueryNetUtils().setModel(qpayParams).dowork(aContext,new NetCallBack<NetResultCode, NetResultCode>() {
						
						@Override
						public void onSuccess(NetResultCode result) {
							Logger.msg("请求支付回调成功");
							// On confirmation the role data is re-sent with the charge amount and
							// no callback, then the payment is cached and the listener told.
							RoleNetUtils roleNetUtils = new RoleNetUtils();
							roleNetUtils.setChargeMoney(qpayParams.getPrice());
							roleNetUtils.setModel(qroleParams)
									.dowork(aContext, null);
							updatePayParams(qpayParams);
							if(payListener!=null){
								payListener.succeed("金额："+qpayParams.getFormatPrice()+"msg："+result.msg);
							}
						}
						
						@Override
						public void onFail(NetResultCode result) {
							if(payListener!=null){
								payListener.failure(result.code, result.msg);
							}
						}
					});
				}
			};
			// One-shot schedule; the task runs once after the delay.
			qTimer.schedule(qTimerTask, 300);
			


		}
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			Logger.msg("Ali渠道注销成功");
			new LogoutNetUtils().setModel(UserInfo.getInstance()).dowork(aContext, new NetCallBack<NetResultCode, NetResultCode>() {
				@Override
				public void onSuccess(NetResultCode result) {
					UserInfo.recycleInstance();
					if(logoutListener!=null){logoutListener.callback();}
				}
				@Override
				public void onFail(NetResultCode result) {
					Logger.msg("聚合SDK注销失败");
					UserInfo.recycleInstance();
					if(logoutListener!=null){logoutListener.callback();}
				}
			});
		}

		@Subscribe(event = 14)
		private void onLogoutFailed() {
			Logger.msg("Ali渠道注销失败");
			if(logoutListener!=null){logoutListener.callback();}
		}
		
		@Subscribe(event = 15)
		private void onExit(String desc) {
			// Whether the server logout succeeds or fails, the dialog from recycle is dismissed,
			// UserInfo is cleared and exit is reported.
			new LogoutNetUtils().setModel(UserInfo.getInstance()).dowork(aContext,new NetCallBack<NetResultCode, NetResultCode>() {
				public void onSuccess(NetResultCode result) {
					try{
						DialogUtil.dismissDialog();
					}catch(Exception e){
						e.printStackTrace();
					}
					UserInfo.recycleInstance();
					// exitListener is cleared after use, so a later exit without cb falls back to
					// overAllListener.
					if(exitListener!=null){
						exitListener.callback();
						exitListener=null;
					}else if(overAllListener!=null){
						overAllListener.exitGameCallback();
					}
				}
				public void onFail(NetResultCode result) {
					try{
						DialogUtil.dismissDialog();
					}catch(Exception e){
						e.printStackTrace();
					}
					UserInfo.recycleInstance();
					if(exitListener!=null){
						exitListener.callback();
						exitListener=null;
					}else if(overAllListener!=null){
						overAllListener.exitGameCallback();
					}
				}
			});
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			try{
				DialogUtil.dismissDialog();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
