package com.syrovia.sdk.channel_ali;

import static org.junit.Assert.assertTrue;

import com.syrovia.sdk.channel_ali.example.ExampleGame;
import com.syrovia.sdk.channel_ali.example.GameActivity;
import com.syrovia.sdk.channel_ali.model.UserInfo;
import com.syrovia.stubs.YFBackend;
import com.syrovia.yfsdk.YFSDK;
import com.syrovia.yfsdk.crash.YFCrashHandler;
import com.syrovia.yfsdk.utils.DialogUtil;

import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The example game against the two stand-ins, with the singletons of the last test dropped. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
	protected YFBackend backend;
	protected ActivityController<GameActivity> controller;
	protected GameActivity game;

	@Before
	public void setUp() throws Exception {
		for (Class<?> type : new Class<?>[] { YFAliSDK.class, YFSDK.class, UCGameSdk.class, YFCrashHandler.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		UserInfo.recycleInstance();
		DialogUtil.dismissDialog();
		backend = ExampleGame.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Starts the game, which inits the channel, and waits for UC's init result. */
	protected void start() throws Exception {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		ExampleGame.await(() -> game.log.size() >= 2);
	}

	protected void startLoggedIn() throws Exception {
		start();
		call(() -> game.sdk.login(game, game));
		assertTrue(game.log.get(2), game.loginResult != null);
	}

	/** Runs a job and returns the game's next callback. */
	protected String call(Runnable job) throws Exception {
		int before = game.log.size();
		job.run();
		ExampleGame.await(() -> game.log.size() > before);
		return game.log.get(before);
	}

	/** UC answers a new init, as if the game id were this one. */
	protected void initUc(int gameId) {
		ParamInfo info = new ParamInfo();
		info.setGameId(gameId);
		SDKParams params = new SDKParams();
		params.put("gameParams", info);
		try {
			UCGameSdk.defaultSdk().initSdk(game, params);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
