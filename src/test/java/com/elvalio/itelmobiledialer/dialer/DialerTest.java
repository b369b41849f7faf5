/*
 * Robolectric tests that drive the signup, login and web screens through their views and check the
 * next started activity, the saved preferences, broadcasts, toasts and loaded URLs. The helpers
 * login and web build fully set-up activities and fill their inputs, and opens checks a screen
 * change.
 */
package com.elvalio.itelmobiledialer.dialer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.moonteldialer.app.R;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DialerTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);

	/**
	 * getNextStartedActivity consumes the recorded launch, so each call checks the next one in
	 * order.
	 */
	private static void opens(Activity a, Class<?> next) {
		assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	private SignupLoginActivity login(String username, String password) {
		SignupLoginActivity a = Robolectric.buildActivity(SignupLoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.username)).setText(username);
		TextView passwordField = a.findViewById(R.id.password);
		passwordField.setText(password);
		((ViewGroup) passwordField.getParent()).getChildAt(2).performClick();
		// Runs work posted to the main thread, such as local broadcast delivery, before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private WebView web(boolean addUser) {
		// commit writes synchronously, so the activity can read the name while building its URL
		// during setup.
		prefs.edit().putString("username", "alice").commit();
		Intent i = new Intent(app, TopcallLiteWebActivity.class).putExtra("link", "http://localhost/?user=")
				.putExtra("title", "Top up").putExtra("addUser", addUser);
		Activity a = Robolectric.buildActivity(TopcallLiteWebActivity.class, i).setup().get();
		assertEquals("Top up", ((TextView) a.findViewById(R.id.page_title)).getText().toString());
		return a.findViewById(R.id.webView1);
	}

	@Test
	public void launcherOpensLogin() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> c = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(c, launch).setup().get();
		((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0).performClick();
		opens(a, SignupLoginActivity.class);
	}

	@Test
	public void okSavesAndStartsRegistration() {
		List<Intent> got = new ArrayList<>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				got.add(i);
			}
		}, new IntentFilter("com.elvalio.itelmobiledialer.dialerguiintent"));
		// A single space counts as non-empty input, and the same value is stored as both username
		// and phone.
		assertTrue(login(" ", "secret").isFinishing());
		assertEquals(" ", prefs.getString("username", null));
		assertEquals("secret", prefs.getString("password", null));
		assertEquals(" ", prefs.getString("phone", null));
		assertFalse(prefs.getBoolean("first_launch", true));
		assertEquals(1, got.size());
		assertTrue(got.get(0).hasExtra("start_registration"));
	}

	@Test
	public void emptyFieldShowsToastAndSavesNothing() {
		SignupLoginActivity a = login("alice", "");
		assertEquals(a.getString(R.string.blank_user_pass_alert), ShadowToast.getTextOfLatestToast());
		// Each test starts with fresh preferences, so an empty map shows nothing was written.
		assertTrue(prefs.getAll().isEmpty());
		assertFalse(a.isFinishing());
	}

	@Test
	public void backOpensSignup() {
		SignupLoginActivity a = Robolectric.buildActivity(SignupLoginActivity.class).setup().get();
		// Back is reported as unhandled, yet the activity must still start signup and finish.
		assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		opens(a, SignupActivity.class);
	}

	@Test
	public void pageWithUserLoadsAndClosesDialog() {
		WebView w = web(true);
		assertEquals("http://localhost/?user=alice", shadowOf(w).getLastLoadedUrl());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		shadowOf(w).getWebViewClient().onPageFinished(w, "");
		assertFalse(d.isShowing());
		// A second load finish, with the dialog already dismissed, must not throw.
		shadowOf(w).getWebViewClient().onPageFinished(w, "");
	}

	@Test
	public void pageWithoutUserLoadsLinkUnchanged() {
		// Without addUser the link loads as given, with the user parameter left empty.
		assertEquals("http://localhost/?user=", shadowOf(web(false)).getLastLoadedUrl());
	}
}
