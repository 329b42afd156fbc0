/*
 * Shows a web page inside a WebView. onCreate sets up JavaScript, geolocation, storage and
 * caching, installs the two client objects and loads the address from the "url" extra when one is
 * given. The WebViewClient loads followed links in this same view. The WebChromeClient copies each
 * page title into titleView and asks the user before granting geolocation. Back, from the key or
 * onClickHtmlBack, walks the page history before leaving the activity. The lifecycle methods pause
 * and resume the view and its timers, and onDestroy tears the view down.
 */
package com.garvotec.eggplant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aaabbbccc.webapp.H5GameActivity;
import com.garvotec.eggplant.R;
import com.stub.StubApp;

public class HtmlActivity extends AppCompatActivity {
    static {
        StubApp.interface11(4955);
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        titleView = findViewById(R.id.tvTitle);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        disableMultiWindow(webSettings);
        enableWebStorage(webSettings);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Stored in the url field; a missing or empty extra skips loadUrl, so the view stays
        // blank.
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * With multiple windows off, a window.open call is not given a separate window, while the
     * second setting still lets scripts make that call without a user gesture.
     */
    private void disableMultiWindow(WebSettings webSettings){
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void enableWebStorage(WebSettings webSettings){
        webSettings.setDomStorageEnabled(true);   //开启本地DOM缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // App cache files go under the cache directory of the context returned by
        // StubApp.getOrigApplicationContext.
        webSettings.setAppCachePath(StubApp.getOrigApplicationContext(getApplicationContext()).getCacheDir().getAbsolutePath());
    }

    public void openExternalLink(String link,
                          String l2,
                          String l3,
                          String l4,
                          long rid
                          ) {
        // The link is handed to whatever app handles a browsable ACTION_VIEW intent for that URI.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // A null address returns false so the WebView deals with it itself. Any other address
            // is loaded into this same view, and true tells the WebView the navigation has been
            // handled.
            if(url == null) return false;
            view.loadUrl(url);
            return true;
        }
    };


    WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress){
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title){
            super.onReceivedTitle(view, title);
            // Runs each time a page reports its title, so the header follows navigation.
            titleView.setText(title);
        }
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon){
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt()
        {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // The dialog shows only the requesting origin. OK grants, and Cancel or dismissing the
            // dialog denies. The false third argument means the choice is not retained, so a later
            // request prompts again.
            new AlertDialog.Builder(HtmlActivity.this)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Instead of creating a new WebView, the current one is put into the transport, so
            // content opened as a new window loads here. Sending resultMsg completes the handoff,
            // and true reports the window as created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    private String url;
    private WebView webView;
    private TextView  titleView;

    public static void start(Context context, String url) {
        // Returns without starting anything for a null or empty address.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The intent targets H5GameActivity and carries the address under the "url" extra.
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void onClickHtmlBack(View view) {
        // Steps back through the page history first and leaves the activity only when there is no
        // earlier page.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Clearing history and loading a blank page drop the current content before the view
            // is destroyed. Detaching both clients keeps late callbacks, such as onReceivedTitle
            // writing to titleView, from reaching this finished activity.
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with history to return to is consumed. Every other key, and back on
        // the first page, gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one, so it has to stay paired with resumeTimers in onResume.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }
}
