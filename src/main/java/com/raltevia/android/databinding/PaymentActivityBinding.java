/*
 * Binds the payment_activity layout, whose root is a RelativeLayout, to typed fields for a
 * toolbar, a WebView, a ProgressBar and a title text view. Both inflate overloads funnel into
 * bind, which finds each view beneath the root by id. bind fails fast at the first view it cannot
 * find. The object keeps no other state, and getRoot returns the inflated tree.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class PaymentActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar payToolbar;

  @NonNull
  public final WebView web;

  @NonNull
  public final ProgressBar webviewLoader;

  @NonNull
  public final CustomTextView webviewToolbar;

  private PaymentActivityBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar payToolbar,
      @NonNull WebView web, @NonNull ProgressBar webviewLoader,
      @NonNull CustomTextView webviewToolbar) {
    this.rootView = rootView;
    this.payToolbar = payToolbar;
    this.web = web;
    this.webviewLoader = webviewLoader;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the tree itself. Attachment happens through
    // addView only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks web, pay_toolbar is found and id becomes R.id.web. That lookup
    // returns null, and the break jumps to the throw with R.id.web still in id.
    missingId: {
      id = R.id.pay_toolbar;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // no descendant has the id.
      Toolbar payToolbar = ViewBindings.findChildViewById(rootView, id);
      if (payToolbar == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.webview_loader;
      ProgressBar webviewLoader = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoader == null) {
        break missingId;
      }

      id = R.id.webview_toolbar;
      CustomTextView webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new PaymentActivityBinding((RelativeLayout) rootView, payToolbar, web, webviewLoader,
          webviewToolbar);
    }
    // A missing view is reported here as a NullPointerException carrying its full resource name,
    // rather than surfacing later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
