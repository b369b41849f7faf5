/*
 * Shows the signup layout and, when onLogin runs, replaces itself with SignupLoginActivity.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.moonteldialer.app.R;

// The screen that comes before login; the app starts here.
public class SignupActivity extends Activity
{
	@Override
	public void onCreate (Bundle state) {
	  super.onCreate(state);
	  setContentView(R.layout.signup);
	}

	public void onLogin (View v) {
	  startActivity(new Intent(this, SignupLoginActivity.class));
	  // Finishing here means leaving the login screen cannot fall back to this instance.
	  finish();
	}
}
