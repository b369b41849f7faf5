/*
 * Collects a username and password, saves them to the "MobileDialer" preferences with the username
 * also stored as "phone", then broadcasts a request to start registration and clears the
 * first-launch flag. The back key opens SignupActivity instead of the usual back handling.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.moonteldialer.app.R;

public class SignupLoginActivity extends Activity
{  
	private EditText usernameField, passwordField;
	private SharedPreferences prefs;
	
	/**
	 * Sent through LocalBroadcastManager, so only receivers registered inside this app's process
	 * get the intent.
	 */
	private synchronized void sendRegistrationIntent() {
		Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
		intent.putExtra("start_registration", "");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
	  
	@Override
	public void onCreate (Bundle state) {
	  super.onCreate(state);
	  setContentView(R.layout.signup_login);
	  
	  prefs = getApplicationContext().getSharedPreferences("MobileDialer", MODE_PRIVATE);
	  
	  usernameField = findViewById(R.id.username);
	  passwordField = findViewById(R.id.password);
	}
	  
	@Override
	protected void onDestroy() {
	  super.onDestroy();
	}
	  
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Back reopens SignupActivity and closes this screen; super.onKeyDown is never called, so no
	  // key gets the Activity's default handling here.
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
      	startActivity(new Intent(this, SignupActivity.class));
      	finish();
      }
	  return false;
    }
  
	
	/************************************** OnClick Listeners **************************************/
	
	public void onOk (View v) {
	  String username, password;
		  
	  username = usernameField.getText().toString();
	  password = passwordField.getText().toString();
		  
  	  // An empty field only shows a toast and keeps the screen open; whitespace-only input passes
  	  // this check.
  	  if (username.length() == 0 || password.length() == 0) {
  		Toast.makeText(this, R.string.blank_user_pass_alert, Toast.LENGTH_SHORT).show();
	  } else {
		  // commit writes synchronously, so the credentials are stored before the registration
		  // broadcast goes out.
		  prefs.edit().putString("username", username).putString("password", password).putString("phone", username).commit();
		  sendRegistrationIntent();
		  finish();
		  // The static flag and the stored "first_launch" value are both set to false, so memory
		  // and storage agree.
		  ITelMobileDialerGUI.firstLaunch = false;
		  prefs.edit().putBoolean("first_launch", ITelMobileDialerGUI.firstLaunch).commit();
	  }
	}
}
