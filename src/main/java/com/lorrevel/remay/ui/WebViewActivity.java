package com.lorrevel.remay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Web page screen. With "isUrl" true it loads the "urls" address; otherwise it shows the built-in
 * page named by "extra_title". The toolbar shows "top_title", else "extra_title", else the page's
 * own title.
 */
public class WebViewActivity extends BaseSimpleActivity {

    /**
     * extra_title of the only built-in page.
     */
    private static final String REGISTER_AGREEMENT = "用户注册协议";

    private WebView mWebView;
    private String titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        String extraTitle = getIntent().getStringExtra("extra_title");
        titles = getIntent().getStringExtra("top_title");
        if (titles == null) {
            titles = extraTitle;
        }

        // The page fills the base layout's content area.
        ViewGroup container = (ViewGroup) findViewById(R.id.fragment_container);
        mWebView = new WebView(this);
        container.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen instead of an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only when the caller gave no title.
                if (titles == null && mTitleView != null && !TextUtils.isEmpty(title)) {
                    mTitleView.setText(title);
                }
            }
        });

        if (getIntent().getBooleanExtra("isUrl", false)) {
            String url = getIntent().getStringExtra("urls");
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        } else {
            mWebView.loadDataWithBaseURL(null, builtInPage(extraTitle), "text/html", "utf-8", null);
        }
    }

    /**
     * The HTML of a built-in page; an unknown name shows just that name.
     */
    private String builtInPage(String name) {
        if (REGISTER_AGREEMENT.equals(name)) {
            return getString(R.string.register_agreement);
        }
        return name == null ? "" : "<h3>" + TextUtils.htmlEncode(name) + "</h3>";
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titles != null && mTitleView != null) {
            mTitleView.setText(titles);
        }
    }

    /**
     * Back steps through the page history first.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
