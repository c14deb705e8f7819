/*
 * Binds the fragment_learningo_dashboard layout to typed fields so a fragment can reach its cards,
 * dashboard sections, text views, progress bar and swipe-to-refresh container without its own
 * lookups. inflate creates the tree from the layout and hands its root to bind. bind looks up the
 * 24 child IDs one by one in a fixed order, wraps the included sync dialog in its own
 * DialogSyncBinding, and only then builds the instance through the private constructor. If any
 * lookup comes back null, no binding is made and an exception names the first missing ID in that
 * order.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class FragmentLearningoDashboardBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout analyticsLayout;

  /**
   * Holds a nested binding, not a View: bind finds the included view by ID and passes it to
   * DialogSyncBinding.bind, so the dialog's own children are reached through this object.
   */
  @NonNull
  public final DialogSyncBinding analyticsSyncDialog;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final CardView cardLadder;

  @NonNull
  public final CardView cardProgress;

  @NonNull
  public final LinearLayout dashChampions;

  @NonNull
  public final LinearLayout dashLayout1;

  @NonNull
  public final LinearLayout dashLayout2;

  @NonNull
  public final LinearLayout dashLeaderBoard;

  @NonNull
  public final LinearLayout dashLearning;

  @NonNull
  public final LinearLayout dashPerformance;

  @NonNull
  public final LinearLayout dashProgress;

  @NonNull
  public final LinearLayout dashStatistics;

  @NonNull
  public final CustomTextView dashTextCc;

  @NonNull
  public final CustomTextView dashTextProgress;

  /**
   * Typed as plain View, so only View methods are available on it, unlike the more specific fields
   * around it.
   */
  @NonNull
  public final View dashView1;

  @NonNull
  public final View homeGetHiredView;

  /**
   * A plain TextView, while the other text fields here are CustomTextView.
   */
  @NonNull
  public final TextView info;

  @NonNull
  public final ProgressBar pbSyllabus;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView tvDbCourseName;

  @NonNull
  public final CustomTextView tvDbUniName;

  @NonNull
  public final CustomTextView tvPercentage;

  private FragmentLearningoDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout analyticsLayout, @NonNull DialogSyncBinding analyticsSyncDialog,
      @NonNull RelativeLayout banner, @NonNull CardView cardLadder, @NonNull CardView cardProgress,
      @NonNull LinearLayout dashChampions, @NonNull LinearLayout dashLayout1,
      @NonNull LinearLayout dashLayout2, @NonNull LinearLayout dashLeaderBoard,
      @NonNull LinearLayout dashLearning, @NonNull LinearLayout dashPerformance,
      @NonNull LinearLayout dashProgress, @NonNull LinearLayout dashStatistics,
      @NonNull CustomTextView dashTextCc, @NonNull CustomTextView dashTextProgress,
      @NonNull View dashView1, @NonNull View homeGetHiredView, @NonNull TextView info,
      @NonNull ProgressBar pbSyllabus, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull CustomTextView textView2, @NonNull CustomTextView tvDbCourseName,
      @NonNull CustomTextView tvDbUniName, @NonNull CustomTextView tvPercentage) {
    this.rootView = rootView;
    this.analyticsLayout = analyticsLayout;
    this.analyticsSyncDialog = analyticsSyncDialog;
    this.banner = banner;
    this.cardLadder = cardLadder;
    this.cardProgress = cardProgress;
    this.dashChampions = dashChampions;
    this.dashLayout1 = dashLayout1;
    this.dashLayout2 = dashLayout2;
    this.dashLeaderBoard = dashLeaderBoard;
    this.dashLearning = dashLearning;
    this.dashPerformance = dashPerformance;
    this.dashProgress = dashProgress;
    this.dashStatistics = dashStatistics;
    this.dashTextCc = dashTextCc;
    this.dashTextProgress = dashTextProgress;
    this.dashView1 = dashView1;
    this.homeGetHiredView = homeGetHiredView;
    this.info = info;
    this.pbSyllabus = pbSyllabus;
    this.swipeContainer = swipeContainer;
    this.textView2 = textView2;
    this.tvDbCourseName = tvDbCourseName;
    this.tvDbUniName = tvDbUniName;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningoDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningoDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so the View returned is the layout root
    // itself, the object bind must cast; with true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_learningo_dashboard, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningoDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then breaks out of this block on null, so the code
    // after the block always knows which ID was missing; the return at the end is reached only
    // when all 24 lookups succeed.
    missingId: {
      id = R.id.analytics_layout;
      LinearLayout analyticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (analyticsLayout == null) {
        break missingId;
      }

      id = R.id.analytics_sync_dialog;
      // Looked up as a plain View, since only the nested binding built from it is kept.
      View analyticsSyncDialog = ViewBindings.findChildViewById(rootView, id);
      if (analyticsSyncDialog == null) {
        break missingId;
      }
      // Runs only after the null check above, so DialogSyncBinding.bind never gets a null view
      // from here; an absent dialog is also reported before any later ID is tried.
      DialogSyncBinding binding_analyticsSyncDialog = DialogSyncBinding.bind(analyticsSyncDialog);

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_Ladder;
      CardView cardLadder = ViewBindings.findChildViewById(rootView, id);
      if (cardLadder == null) {
        break missingId;
      }

      id = R.id.card_Progress;
      CardView cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.dash_champions;
      LinearLayout dashChampions = ViewBindings.findChildViewById(rootView, id);
      if (dashChampions == null) {
        break missingId;
      }

      id = R.id.dash_layout1;
      LinearLayout dashLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dashLayout1 == null) {
        break missingId;
      }

      id = R.id.dash_layout2;
      LinearLayout dashLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (dashLayout2 == null) {
        break missingId;
      }

      id = R.id.dash_LeaderBoard;
      LinearLayout dashLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (dashLeaderBoard == null) {
        break missingId;
      }

      id = R.id.dash_learning;
      LinearLayout dashLearning = ViewBindings.findChildViewById(rootView, id);
      if (dashLearning == null) {
        break missingId;
      }

      id = R.id.dash_performance;
      LinearLayout dashPerformance = ViewBindings.findChildViewById(rootView, id);
      if (dashPerformance == null) {
        break missingId;
      }

      id = R.id.dash_Progress;
      LinearLayout dashProgress = ViewBindings.findChildViewById(rootView, id);
      if (dashProgress == null) {
        break missingId;
      }

      id = R.id.dash_statistics;
      LinearLayout dashStatistics = ViewBindings.findChildViewById(rootView, id);
      if (dashStatistics == null) {
        break missingId;
      }

      id = R.id.dash_text_cc;
      CustomTextView dashTextCc = ViewBindings.findChildViewById(rootView, id);
      if (dashTextCc == null) {
        break missingId;
      }

      id = R.id.dash_text_progress;
      CustomTextView dashTextProgress = ViewBindings.findChildViewById(rootView, id);
      if (dashTextProgress == null) {
        break missingId;
      }

      id = R.id.dash_view1;
      View dashView1 = ViewBindings.findChildViewById(rootView, id);
      if (dashView1 == null) {
        break missingId;
      }

      id = R.id.home_get_hired_view;
      View homeGetHiredView = ViewBindings.findChildViewById(rootView, id);
      if (homeGetHiredView == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pb_syllabus;
      ProgressBar pbSyllabus = ViewBindings.findChildViewById(rootView, id);
      if (pbSyllabus == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_db_course_name;
      CustomTextView tvDbCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvDbCourseName == null) {
        break missingId;
      }

      id = R.id.tv_db_uni_name;
      CustomTextView tvDbUniName = ViewBindings.findChildViewById(rootView, id);
      if (tvDbUniName == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      CustomTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentLearningoDashboardBinding((LinearLayout) rootView, analyticsLayout,
          binding_analyticsSyncDialog, banner, cardLadder, cardProgress, dashChampions, dashLayout1,
          dashLayout2, dashLeaderBoard, dashLearning, dashPerformance, dashProgress, dashStatistics,
          dashTextCc, dashTextProgress, dashView1, homeGetHiredView, info, pbSyllabus,
          swipeContainer, textView2, tvDbCourseName, tvDbUniName, tvPercentage);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form; for
    // example, with dash_text_cc absent the message ends in id/dash_text_cc.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view the same way as a null
    // dereference; the message is the only clue to which ID failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
