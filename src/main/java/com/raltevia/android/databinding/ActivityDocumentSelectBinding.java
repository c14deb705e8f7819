/*
 * Holds typed references to the views of the activity_document_select layout, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands the new
 * root to bind, and bind can also be called directly on a root inflated elsewhere. bind looks up
 * seventeen child views in a fixed order and builds the object only when every one is present, so
 * each public field is non-null once an instance exists.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityDocumentSelectBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; bind casts the view it receives to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CustomTextView btnUpload;

  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llMain;

  /**
   * The only text field typed as a plain TextView rather than CustomTextView, so CustomTextView
   * methods are not available on it without a cast.
   */
  @NonNull
  public final TextView resumeError;

  @NonNull
  public final CustomTextView txtCourse;

  @NonNull
  public final CustomTextView txtCourseName;

  @NonNull
  public final CustomTextView txtDocument;

  @NonNull
  public final CustomTextView txtDocumentName;

  @NonNull
  public final CustomTextView txtFileChoose;

  @NonNull
  public final CustomTextView txtFilePath;

  @NonNull
  public final CustomTextView txtFileSize;

  @NonNull
  public final CustomTextView txtHeader;

  @NonNull
  public final CustomTextView txtReselect;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView txtTitleLable;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after checking
   * each argument for null.
   */
  private ActivityDocumentSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CustomTextView btnUpload, @NonNull ImageView imgBG, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llMain, @NonNull TextView resumeError,
      @NonNull CustomTextView txtCourse, @NonNull CustomTextView txtCourseName,
      @NonNull CustomTextView txtDocument, @NonNull CustomTextView txtDocumentName,
      @NonNull CustomTextView txtFileChoose, @NonNull CustomTextView txtFilePath,
      @NonNull CustomTextView txtFileSize, @NonNull CustomTextView txtHeader,
      @NonNull CustomTextView txtReselect, @NonNull CustomTextView txtTitle,
      @NonNull CustomTextView txtTitleLable) {
    this.rootView = rootView;
    this.back = back;
    this.btnUpload = btnUpload;
    this.imgBG = imgBG;
    this.llHeader = llHeader;
    this.llMain = llMain;
    this.resumeError = resumeError;
    this.txtCourse = txtCourse;
    this.txtCourseName = txtCourseName;
    this.txtDocument = txtDocument;
    this.txtDocumentName = txtDocumentName;
    this.txtFileChoose = txtFileChoose;
    this.txtFilePath = txtFilePath;
    this.txtFileSize = txtFileSize;
    this.txtHeader = txtHeader;
    this.txtReselect = txtReselect;
    this.txtTitle = txtTitle;
    this.txtTitleLable = txtTitleLable;
  }

  /**
   * Overrides ViewBinding's View return type with the narrower LinearLayout, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment; with a null parent, LayoutInflater does not apply
   * the root's layout_ attributes as layout parameters.
   */
  @NonNull
  public static ActivityDocumentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it.
    // attachToRoot is false and attachment is done by hand below, so the layout's own root is
    // returned rather than the parent. With attachToParent true the parent must be non-null,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_document_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id beneath rootView; if all are found the binding is built,
   * otherwise the exception names the first absent one.
   */
  @NonNull
  public static ActivityDocumentSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching. If back is found but btn_upload is not, id still
    // holds R.id.btn_upload at the break, and that name is the one reported; ids after it are
    // never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      CustomTextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.imgBG;
      ImageView imgBG = ViewBindings.findChildViewById(rootView, id);
      if (imgBG == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_Main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.resumeError;
      TextView resumeError = ViewBindings.findChildViewById(rootView, id);
      if (resumeError == null) {
        break missingId;
      }

      id = R.id.txtCourse;
      CustomTextView txtCourse = ViewBindings.findChildViewById(rootView, id);
      if (txtCourse == null) {
        break missingId;
      }

      id = R.id.txtCourseName;
      CustomTextView txtCourseName = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseName == null) {
        break missingId;
      }

      id = R.id.txt_document;
      CustomTextView txtDocument = ViewBindings.findChildViewById(rootView, id);
      if (txtDocument == null) {
        break missingId;
      }

      id = R.id.txt_documentName;
      CustomTextView txtDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (txtDocumentName == null) {
        break missingId;
      }

      id = R.id.txtFileChoose;
      CustomTextView txtFileChoose = ViewBindings.findChildViewById(rootView, id);
      if (txtFileChoose == null) {
        break missingId;
      }

      id = R.id.txtFilePath;
      CustomTextView txtFilePath = ViewBindings.findChildViewById(rootView, id);
      if (txtFilePath == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      CustomTextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      CustomTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtReselect;
      CustomTextView txtReselect = ViewBindings.findChildViewById(rootView, id);
      if (txtReselect == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleLable;
      CustomTextView txtTitleLable = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLable == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityDocumentSelectBinding((LinearLayout) rootView, back, btnUpload, imgBG,
          llHeader, llMain, resumeError, txtCourse, txtCourseName, txtDocument, txtDocumentName,
          txtFileChoose, txtFilePath, txtFileSize, txtHeader, txtReselect, txtTitle, txtTitleLable);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the absent view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
