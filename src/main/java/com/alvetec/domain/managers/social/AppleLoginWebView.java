/*
 * A WebViewClient for an Apple sign-in page shown in a dialog over MainActivity. Both
 * shouldOverrideUrlLoading overloads end in the String version, which checks each URL against the
 * redirect prefix given at construction. Matching loads are blocked, and the dialog is closed when
 * the URL also carries "success=". Resource requests are only logged and then handed to the
 * default loading. After each page finishes, the WebView is resized to 90% of the activity's
 * visible height.
 */
package com.alvetec.domain.managers.social;

import android.app.Dialog;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvetec.ui.activity.MainActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AppleLoginWebView extends WebViewClient {

    /**
     * Compared with startsWith, so any URL beginning with this prefix, query string included,
     * counts as the redirect.
     */
    private String redirectUrl;
    /**
     * Closed only from the redirect branch, and only when "success=" appears in the URL.
     */
    private Dialog appleLoginDialog;
    /**
     * Supplies the window whose visible frame sets the WebView height in onPageFinished.
     */
    private MainActivity mActivity;

    public AppleLoginWebView(MainActivity mainActivity, Dialog appleDialog, String redirectUrl) {
        this.mActivity = mainActivity;
        this.appleLoginDialog = appleDialog;
        this.redirectUrl = redirectUrl;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        Log.i("APP_TAG","shouldOverrideUrlLoading "+request.getUrl().toString());
        try {
            Map<String, String> values = getUrlValues(request.getUrl().toString());
            Log.d("APP_TAG", "shouldOverrideUrlLoading: values"+values.toString());
        } catch (UnsupportedEncodingException e) {
            Log.e("Error", e.getMessage());
        }

        // Navigations reaching this overload are handled the same way as the String overload.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Log.i("APP_TAG",url);
        // Loads of the redirect URL are consumed and never shown in the WebView
        if (url.startsWith(this.redirectUrl)) {
            // This is a substring test anywhere in the URL, so "redirect?success=1" closes the
            // dialog, while a bare redirect is blocked but leaves it open.
            if (url.contains("success=")) {
                appleLoginDialog.dismiss();
            }
            // True stops the WebView from loading the redirect, and false lets every other URL
            // load normally.
            return true;
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Map<String, String> headers = request.getRequestHeaders();
        Log.i("APP_TAG","shouldInterceptRequest: reuest url is "+request.getMethod()+" headers size "+headers.size()+" "+request.getUrl().toString());
        // contentEquals needs the whole URL to match, so an added query string or trailing slash
        // skips the header log.
        if(request.getUrl().toString().contentEquals("https://testing.app.example/auth/register")){
            Log.d("APP_TAG", "shouldInterceptRequest: headers "+headers.toString());
        }

        try {
            Map<String, String> values = getUrlValues(request.getUrl().toString());
            String email = values.get("email");
            String idToken = values.get("idToken");

            if(values.get("email")!=null){
                Log.d("email", email);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("Error", e.getMessage());
        }
        // The request is never replaced; the superclass result leaves loading to the WebView.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Rect displayRectangle = new Rect();
        Window window = this.mActivity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The WebView must already have layout params, or setting the height fails.
        ViewGroup.LayoutParams layoutparms = view.getLayoutParams();
        // A visible frame 2000 px tall gives a WebView height of 1800 px.
        layoutparms.height = (int)(displayRectangle.height() * 0.9f);
        view.setLayoutParams(layoutparms);
    }

    // Query parameters are not parsed; the returned map is always empty
    public Map<String, String> getUrlValues(String url) throws UnsupportedEncodingException {
        url.indexOf("?");
        return new HashMap<String, String>();
    }


}
