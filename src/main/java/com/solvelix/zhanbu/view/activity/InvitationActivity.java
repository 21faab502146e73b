/*
 * Shows either the user agreement or a contact page in a WebView, chosen by the "type" string
 * extra. setData configures the WebView and then requests the content from UserServerApi. The
 * agreement arrives as HTML text and is loaded as data; the contact page arrives as a URL and is
 * loaded directly. Any other or missing type leaves the WebView empty. Both callbacks ignore
 * request errors.
 */
package com.solvelix.zhanbu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.ContaBean;
import com.solvelix.zhanbu.bean.GreeBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.view.base.BaseActivity;

public class InvitationActivity extends BaseActivity {

    private static final String TAG = "InvitationActivity";
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void setData() {
        WebSettings mWebSettings = webView.getSettings();
        // 设置 WebView 的排版算法：只有一列，并且适应内容长度
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持Javascript解析
        mWebSettings.setJavaScriptEnabled(true);
        // 设置支持缩放
        mWebSettings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        mWebSettings.setDisplayZoomControls(false);
        //设置可以支持缩放
        mWebSettings.setSupportZoom(true);
        //支持 viewport 宽度
        mWebSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        mWebSettings.setLoadWithOverviewMode(true);

        // The literals are compared first, so a null extra matches neither branch.
        String type = getIntent().getStringExtra("type");
        if ("agreement".equals(type)) {
            getaGreement();

        } else if ("contactus".equals(type)) {
            loadContactUs();
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent() returns the new extras instead of
        // the launching ones.
        setIntent(intent);
    }

    private void getaGreement() {
        UserServerApi.getAgreement(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
            @Override
            public void onError(int code, Exception e, int id) {

            }

            @Override
            public void onResponse(int id, String response) {
                GreeBean gree = JsonTools.fromJson(response, GreeBean.class);
                Log.i(TAG, "onResponse: greeBea=" + gree);
                // An unparsable response leaves the WebView unchanged.
                if (gree == null) return;
                String post_content = gree.getData().getPost_content();
                Log.i(TAG, "onResponse: post_content=" + post_content);
                // A null base URL loads the HTML as an about:blank page, so relative links inside
                // it have nothing to resolve against.
                webView.loadDataWithBaseURL(null, post_content, "text/html", "utf-8", null);
            }
        });
    }

    private void loadContactUs() {
        UserServerApi.Contactus(new TarotCallback() {
            @Override
            public void onError(int code, Exception e, int id) {

            }

            @Override
            public void onResponse(int id, String response) {
                ContaBean contact = JsonTools.fromJson(response, ContaBean.class);
                if (contact == null) return;
                // An empty URL string stops here and leaves the WebView blank.
                if ("".equals(contact.getData().getUrl())) return;
                String url = contact.getData().getUrl();
                webView.loadUrl(url);
            }
        });
    }

    @Override
    protected void init(Bundle bundle) {
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(InvitationActivity.this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        InvitationActivity.this.finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }
}
