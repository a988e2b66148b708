package com.syrovia.sdk.channel_ali.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syrovia.stubs.YFBackend;
import com.syrovia.yfsdk.PayParams;
import com.syrovia.yfsdk.RoleParams;
import com.syrovia.yfsdk.SDKTools;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the example game under Robolectric, against the backend stand-in: init, login, role
 * upload, pay, logout and exit, one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play() throws Exception {
		YFBackend backend = startBackend();
		try {
			final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
			await(() -> game.log.size() >= 2);
			game.sdk.login(game, game);
			await(() -> game.log.size() >= 3);
			game.sdk.roleDataUpload(game, role(), game);
			await(() -> game.log.size() >= 4);
			game.sdk.pay(game, order("cp-1001"), game);
			await(() -> game.log.size() >= 5);
			game.sdk.logout(game, game);
			await(() -> game.log.size() >= 6);
			game.sdk.exit(game, game);
			await(() -> game.log.size() >= 7);
		} finally {
			backend.stop();
		}
	}

	/** The backend stand-in at server_url of the shipped channel settings. */
	public static YFBackend startBackend() throws Exception {
		return new YFBackend(SDKTools.getAssetPropConfig(RuntimeEnvironment.getApplication(),
				"channel_config_yf.properties").get("server_url"));
	}

	/** Runs the main thread until done holds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}

	public static RoleParams role() {
		RoleParams role = new RoleParams();
		role.setRoleid("r1");
		role.setRoleName("Hero");
		role.setRoleLevel("12");
		role.setServerId("s1");
		role.setServerName("Server 1");
		role.setDataType(3);
		return role;
	}

	/** 6 yuan of gems, with no extension, so the order id goes as the callback info. */
	public static PayParams order(String cpOrderId) {
		PayParams pay = new PayParams();
		pay.setCpOrderId(cpOrderId);
		pay.setProductId("gems60");
		pay.setProductName("60 gems");
		pay.setPrice(6);
		pay.setBuyNum(1);
		pay.setRoleId("r1");
		pay.setRoleName("Hero");
		pay.setServerId("s1");
		pay.setServerName("Server 1");
		return pay;
	}
}
