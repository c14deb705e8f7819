/*
 * Binds the learning-statistics card: a CardView root that also serves as statisticsCard, with a
 * progress bar, header, ratio and body text views, and a view under the champ_view id. bind looks
 * up five children in order, uses the root itself for the card field, and builds the holder.
 * inflate creates the tree, attaches it if asked, and passes it to bind.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateLearningStatisticsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Shares the champ_view id with the champions item, but the lookup is limited to this card's
   * children.
   */
  @NonNull
  public final View champView;

  @NonNull
  public final ProgressBar pbStatistics;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final CardView statisticsCard;

  @NonNull
  public final CustomTextView statisticsHeader;

  @NonNull
  public final CustomTextView statisticsRatio;

  @NonNull
  public final CustomTextView statisticsText;

  private InflateLearningStatisticsBinding(@NonNull CardView rootView, @NonNull View champView,
      @NonNull ProgressBar pbStatistics, @NonNull CardView statisticsCard,
      @NonNull CustomTextView statisticsHeader, @NonNull CustomTextView statisticsRatio,
      @NonNull CustomTextView statisticsText) {
    this.rootView = rootView;
    this.champView = champView;
    this.pbStatistics = pbStatistics;
    this.statisticsCard = statisticsCard;
    this.statisticsHeader = statisticsHeader;
    this.statisticsRatio = statisticsRatio;
    this.statisticsText = statisticsText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateLearningStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateLearningStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_learning_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateLearningStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.champ_view;
      View champView = ViewBindings.findChildViewById(rootView, id);
      if (champView == null) {
        break missingId;
      }

      // pb_statistics must be a ProgressBar or a subclass; otherwise the assignment throws
      // ClassCastException.
      id = R.id.pb_statistics;
      ProgressBar pbStatistics = ViewBindings.findChildViewById(rootView, id);
      if (pbStatistics == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a missing champ_view or pb_statistics is reported
      // before a wrong root type shows up as ClassCastException.
      CardView statisticsCard = (CardView) rootView;

      id = R.id.statistics_header;
      CustomTextView statisticsHeader = ViewBindings.findChildViewById(rootView, id);
      if (statisticsHeader == null) {
        break missingId;
      }

      id = R.id.statistics_ratio;
      CustomTextView statisticsRatio = ViewBindings.findChildViewById(rootView, id);
      if (statisticsRatio == null) {
        break missingId;
      }

      // Last check; statistics_text is reported missing only when all earlier children exist.
      id = R.id.statistics_text;
      CustomTextView statisticsText = ViewBindings.findChildViewById(rootView, id);
      if (statisticsText == null) {
        break missingId;
      }

      return new InflateLearningStatisticsBinding((CardView) rootView, champView, pbStatistics,
          statisticsCard, statisticsHeader, statisticsRatio, statisticsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers get either a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
