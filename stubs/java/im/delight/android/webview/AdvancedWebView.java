// Stand-in for AdvancedWebView (im.delight.android.webview, not served): a WebView with its own file chooser, fed through onActivityResult.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    static final int REQUEST_CODE_FILE_PICKER = 51426;
    private ValueCallback<Uri[]> fileCallback;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The chooser opens only when the view's own context is an Activity; the library
                // instead uses the Activity or Fragment given to setListener.
                if (!(getContext() instanceof Activity)) return false;
                if (fileCallback != null) fileCallback.onReceiveValue(null);
                fileCallback = callback;
                ((Activity) getContext()).startActivityForResult(
                        Intent.createChooser(params.createIntent(), null), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileCallback == null) return;
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        fileCallback = null;
    }
}
