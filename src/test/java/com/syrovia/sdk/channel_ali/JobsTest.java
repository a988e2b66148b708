/*
 * Each test drives one SDK job (init, duplicate launch, login, quick login, role upload, pay,
 * logout, exit, back key, destroy, crash handling, the JSON models, offline requests) through
 * game.sdk the way the example game calls it. It then checks the string that call yields, the
 * game's log, and the state that the loopback YFBackend keeps in tokens and roles. The UC stub
 * delivers its results as messages posted to the main looper, after each call returns. Tests
 * therefore idle the main looper or poll with ExampleGame.await before they assert anything that
 * depends on those results.
 */
package com.syrovia.sdk.channel_ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syrovia.sdk.channel_ali.example.ExampleGame;
import com.syrovia.sdk.channel_ali.example.GameActivity;
import com.syrovia.sdk.channel_ali.model.ExtendPayParams;
import com.syrovia.sdk.channel_ali.model.UserInfo;
import com.syrovia.yfsdk.crash.YFCrashHandler;
import com.syrovia.yfsdk.utils.DialogUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** One test a job, through the start class as the example game calls it. */
public class JobsTest extends ChannelTestBase {

	@Test
	public void initReportsSuccessNowAndOnUcsAnswer() throws Exception {
		start();
		// start must leave exactly two entries, both the same success line; any failure line or
		// extra report from start breaks this equality.
		assertEquals(Arrays.asList("initCallback success:初始化成功", "initCallback success:初始化成功"), game.log);
	}

	@Test
	public void duplicateLaunchFinishesWithoutInit() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		GameActivity duplicate = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		// Idling runs every message already posted to the main looper, so any UC event would have
		// reached the log before the emptiness check below.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(duplicate.isFinishing());
		assertTrue(duplicate.log.isEmpty());
	}

	@Test
	public void loginGivesTheBackendsPlayer() throws Exception {
		startLoggedIn();
		// The backend stores a fresh random token on each login, so equality with its map shows
		// the result came from this backend's latest login of that player.
		assertEquals(backend.tokens.get(game.loginResult.getPlayerId()), game.loginResult.getToken());
		assertTrue(game.loginResult.toString().contains("gameId=1001"));
		// A null activity makes the UC stub's checkReady throw AliLackActivityException, and it
		// surfaces as failure code 2 naming that class.
		assertEquals("failure 2 AliLackActivityException(YF)", call(() -> game.sdk.login(null, game)));
	}

	@Test
	public void quickLoginAfterFailedInitGoesThroughYfsdk() throws Exception {
		start();
		// In the UC stub only a game id above 0 initialises, so this ends in the failure line and
		// leaves UC uninitialised.
		assertEquals("initCallback failure:初始化失败", call(() -> initUc(0)));
		// UC is not initialised: the login that YFSDK hands on retries until UC is.
		game.sdk.quickLogin(game, game);
		// The sleep and idle let the handed-on login run while UC is still uninitialised;
		// initUc(1) comes only after that.
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		initUc(1);
		ExampleGame.await(() -> game.loginResult != null);
		// Log trace: index 0 and 1 are start's two success lines, 2 is the failure from initUc(0),
		// and 3 is this success from initUc(1).
		assertEquals("initCallback success:初始化成功", game.log.get(3));
	}

	@Test
	public void roleUploadReachesTheBackend() throws Exception {
		startLoggedIn();
		assertEquals("succeed 上传成功", call(() -> game.sdk.roleDataUpload(game, ExampleGame.role(), game)));
		// Index 0 is the first role the backend stored, and "r1" is the role id of
		// ExampleGame.role().
		assertEquals("r1", backend.roles.get(0).getString("roleid"));
	}

	@Test
	public void paidOrderSucceedsAndUploadsTheCharge() throws Exception {
		startLoggedIn();
		// Marking the order paid first makes the backend's query_order answer 200 rather than 202
		// for it.
		backend.markPaid("cp-1");
		// The amount text has two decimals because the backend formats the price with %.2f, so 6.0
		// shows as 6.00.
		assertEquals("succeed 金额：6.00msg：支付成功", call(() -> game.sdk.pay(game, ExampleGame.order("cp-1"), game)));
		// The charge upload reaches the backend after the pay callback, so the test polls until
		// roles is non-empty.
		ExampleGame.await(() -> !backend.roles.isEmpty());
		JSONObject charge = backend.roles.get(0);
		// The backend copies the request's top-level "money" into the stored role; dataType 5
		// marks this upload as the charge.
		assertEquals(6.0, charge.getDouble("money"), 0);
		assertEquals(5, charge.getInt("dataType"));
		assertEquals("0", charge.getString("roleVip"));
	}

	@Test
	public void logoutEndsTheBackendSession() throws Exception {
		startLoggedIn();
		// The player id is read before logout because the assertion below expects UserInfo's id to
		// be null afterwards.
		String playerId = game.loginResult.getPlayerId();
		assertEquals("callback", call(() -> game.sdk.logout(game, game)));
		// The backend's logout action removes the player's token, so its absence shows the logout
		// request reached the backend.
		assertFalse(backend.tokens.containsKey(playerId));
		assertNull(UserInfo.getInstance().getPlayer_id());
	}

	@Test
	public void exitLogsOutAndCallsTheListener() throws Exception {
		startLoggedIn();
		assertEquals("callback", call(() -> game.sdk.exit(game, game)));
		// Only one player logged in, so an empty map shows exit also ended that player's backend
		// session.
		assertTrue(backend.tokens.isEmpty());
		assertFalse(DialogUtil.isShowing());
	}

	@Test
	public void backKeyExitsWithTheYfListener() throws Exception {
		start();
		assertEquals("exitGameCallback", call(() -> game.onBackPressed()));
	}

	@Test
	public void destroyUnregistersTheReceiver() throws Exception {
		start();
		// After destroy, the two entries checked below are start's init lines, so any entry from
		// this logout would raise the count.
		controller.pause().stop().destroy();
		game.sdk.logout(game, game);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, game.log.size());
	}

	@Test
	public void crashIsKeptAndHandedOn() throws Exception {
		// The original handler is restored in finally, so later tests keep the JVM's handler.
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		AtomicReference<Throwable> handedOn = new AtomicReference<Throwable>();
		// The recording handler is installed before start, so it is the default that the crash
		// handler finds and hands the crash on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.set(ex));
		try {
			start();
			RuntimeException crash = new RuntimeException("boom");
			// Calling the installed default directly runs the crash path on this thread without
			// killing any thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertEquals(crash, handedOn.get());
			File log = new File(game.getFilesDir(), "yf_crash.log");
			assertTrue(new String(Files.readAllBytes(log.toPath())).contains("boom"));
			assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof YFCrashHandler);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(original);
		}
	}

	@Test
	public void modelsWriteTheirJsonForms() throws Exception {
		UserInfo user = new UserInfo();
		user.setUser_name("neo");
		user.setChannel_token("sid-1");
		JSONObject request = user.toJson();
		assertEquals("sid-1", request.getString("sid"));
		assertEquals("neo", request.getString("userName"));
		// toJson carries no player_id, while toStatJson writes an unset player_id as an empty
		// string and is_reg as "0".
		assertFalse(request.has("player_id"));
		JSONObject stat = user.toStatJson();
		assertEquals("", stat.getString("player_id"));
		assertEquals("sid-1", stat.getString("channel_token"));
		assertEquals("0", stat.getString("is_reg"));

		ExtendPayParams pay = new ExtendPayParams(ExampleGame.order("cp-2"));
		pay.setSign("s");
		JSONObject json = pay.toExtendPayJson();
		assertEquals("cp-2", json.getString("cpOrderId"));
		assertEquals(6.0, json.getDouble("price"), 0);
		assertEquals("s", json.getString("sign"));
		// accountId comes out as an empty string when no account was set on the order.
		assertEquals("", json.getString("accountId"));
		assertEquals("s1", pay.getServerId());
	}

	@Test
	public void offlineRequestsReportCode5() throws Exception {
		startLoggedIn();
		ConnectivityManager manager = (ConnectivityManager) game.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection, so both calls report code 5 with the network
		// message.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals("failure 5 请检查网络", call(() -> game.sdk.login(game, game)));
		assertEquals("failure 5 请检查网络", call(() -> game.sdk.pay(game, ExampleGame.order("cp-3"), game)));
	}
}
