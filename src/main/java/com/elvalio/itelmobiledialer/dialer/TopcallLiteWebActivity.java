/*
 * Shows a web page whose URL and title come from the launching intent's "link" and "title" extras,
 * with JavaScript and zoom turned on. When "addUser" is true, the saved username is appended to
 * the link before loading. A progress dialog opened in onCreate is closed by the WebViewClient
 * once a page finishes loading.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.moonteldialer.app.R;

public class TopcallLiteWebActivity extends Activity {

    private WebView webView;
    ProgressDialog progressDialog;
    private TextView pageTitle;
    private SharedPreferences prefs;

    /**
     * Setting the field to null lets later onPageFinished calls, which fire on each load, skip the
     * dismiss.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private class TopcallWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressDialog();
        }
    }

	@Override
	public void onBackPressed () {
	  super.onBackPressed();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
		setContentView(R.layout.recharge_web_activity);

		prefs = getApplicationContext().getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
		String username = prefs.getString("username", "");
		prefs.getString("password", "");
        pageTitle = findViewById(R.id.page_title);

        webView = findViewById(R.id.webView1);
        webView.setWebViewClient(new TopcallWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

		// The dialog is cancelable, so back can close it before the first page finishes.
		progressDialog = ProgressDialog.show(this, "", "Loading..", true);
		progressDialog.setCancelable(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

		boolean addUser = getIntent().getBooleanExtra("addUser", false);
        String title = getIntent().getStringExtra("title");
		if (pageTitle != null) {
			pageTitle.setText(title);
		}

		String link = getIntent().getStringExtra("link");
		Log.i("rinaldo", "url = " + link);

		webView.loadUrl(link);

		// The username is appended with no separator, so a link ending in "user=" with username
		// "alice" becomes one ending in "user=alice".
		if (addUser) {
			link = link + username;
			webView.loadUrl(link);
		} else{
			webView.loadUrl(link);
		}

    }

}
