/*
 * Displays a titled web page: the address and title come from the "urlString" and "titleName"
 * extras of the starting intent, the page loads in a WebView, and the return bar closes the
 * screen. Links followed inside the page load in the same WebView.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evranix.lawenforcement.R;

public class PostDealActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView;//标题控件
    private WebView webView;//网页控件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.color_blue1).autoDarkModeEnable(true)
                .fitsSystemWindows(false).init();
        String urlString = getIntent().getStringExtra("urlString");
        String title = getIntent().getStringExtra("titleName");
        setContentView(R.layout.activity_post_deal);
        //返回控件
        LinearLayout returnLinearLayout = findViewById(R.id.ll_include_activity_title_return);
        returnLinearLayout.setOnClickListener(this);

        titleView = findViewById(R.id.tv_include_activity_title);
        webView = findViewById(R.id.wv_activity_post_deal);

        titleView.setText(title);
        webView.loadUrl(urlString);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The return bar is the only view given this listener, so any click here closes the
        // screen.
        finish();
    }
}
