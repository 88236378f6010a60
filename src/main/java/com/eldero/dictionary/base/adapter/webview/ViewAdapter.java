package com.eldero.dictionary.base.adapter.webview;

import android.databinding.BindingAdapter;
import android.webkit.WebView;

public class ViewAdapter {
    /** Shows an HTML fragment (question, material or analysis text) in the web view. */
    @BindingAdapter({"loadHtml"})
    public static void loadHtml(WebView webView, String html) {
        // null shows an empty page. With no base URL, relative paths in the HTML have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
