package com.qualelix.raltevia.Activities;

import android.net.Uri;
import android.view.View;

import com.raltevia.android.databinding.MyWebviewAttachmentActivityBinding;

// Shows an attachment that could not be downloaded in a web page, titled with its file name.
public class MyWebViewAttachment extends MyWebView {

    @Override
    protected View inflateViews() {
        MyWebviewAttachmentActivityBinding binding = MyWebviewAttachmentActivityBinding.inflate(getLayoutInflater());
        toolbar = binding.payToolbar;
        webView = binding.web;
        loader = binding.webviewLoader;
        tvHeader = binding.webviewToolbar;
        return binding.getRoot();
    }

    @Override
    protected String header(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }
}
