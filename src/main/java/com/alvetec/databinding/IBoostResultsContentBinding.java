/*
 * Holds typed references to the views of one inflated results layout: two header rows, a divider,
 * seven metric blocks, a metrics grid, six text views and the root. Callers either inflate the
 * layout with one of the inflate overloads or hand an existing view to bind, and both paths end in
 * bind. bind looks up each required child by id in a fixed order. It wraps each of the seven
 * metric views in its own nested binding, and only then builds the instance through the private
 * constructor. The first child that is absent stops the lookups and becomes an exception that
 * names its resource.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class IBoostResultsContentBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind receives it as a plain View and casts it to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authorHeader;

  @NonNull
  public final View headerDivider;

  /**
   * The four numbered metrics are nested bindings rather than views; each wraps the child view
   * that has the matching id, so callers go through it instead of through a raw View.
   */
  @NonNull
  public final IBoostResultMetricBinding metric1;

  @NonNull
  public final IBoostResultMetricBinding metric2;

  @NonNull
  public final IBoostResultMetricBinding metric3;

  @NonNull
  public final IBoostResultMetricBinding metric4;

  /**
   * The comments, likes and reposts metrics use the same nested binding type as the numbered ones.
   */
  @NonNull
  public final IBoostResultMetricBinding metricComments;

  @NonNull
  public final IBoostResultMetricBinding metricLikes;

  @NonNull
  public final IBoostResultMetricBinding metricReposts;

  @NonNull
  public final GridLayout metricsGrid;

  @NonNull
  public final LinearLayout postHeader;

  @NonNull
  public final LinearLayout postInteractionsRow;

  @NonNull
  public final TextView tvAuthorDuration;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvKeyResultsTitle;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvPostDuration;

  @NonNull
  public final TextView tvPostLink;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has found a view; no field is null once construction finishes.
   */
  private IBoostResultsContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authorHeader, @NonNull View headerDivider,
      @NonNull IBoostResultMetricBinding metric1, @NonNull IBoostResultMetricBinding metric2,
      @NonNull IBoostResultMetricBinding metric3, @NonNull IBoostResultMetricBinding metric4,
      @NonNull IBoostResultMetricBinding metricComments,
      @NonNull IBoostResultMetricBinding metricLikes,
      @NonNull IBoostResultMetricBinding metricReposts, @NonNull GridLayout metricsGrid,
      @NonNull LinearLayout postHeader, @NonNull LinearLayout postInteractionsRow,
      @NonNull TextView tvAuthorDuration, @NonNull TextView tvAuthorName,
      @NonNull TextView tvKeyResultsTitle, @NonNull TextView tvPageName,
      @NonNull TextView tvPostDuration, @NonNull TextView tvPostLink) {
    this.rootView = rootView;
    this.authorHeader = authorHeader;
    this.headerDivider = headerDivider;
    this.metric1 = metric1;
    this.metric2 = metric2;
    this.metric3 = metric3;
    this.metric4 = metric4;
    this.metricComments = metricComments;
    this.metricLikes = metricLikes;
    this.metricReposts = metricReposts;
    this.metricsGrid = metricsGrid;
    this.postHeader = postHeader;
    this.postInteractionsRow = postInteractionsRow;
    this.tvAuthorDuration = tvAuthorDuration;
    this.tvAuthorName = tvAuthorName;
    this.tvKeyResultsTitle = tvKeyResultsTitle;
    this.tvPageName = tvPageName;
    this.tvPostDuration = tvPostDuration;
    this.tvPostLink = tvPostLink;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
   * layout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, and the root
   * is not attached anywhere.
   */
  @NonNull
  public static IBoostResultsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBoostResultsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it without adding the root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.i_boost_results_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups as a view a caller hands to bind
    // directly.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by id and stops at the first one not found, in
   * declaration order from authorHeader to tvPostLink.
   */
  @NonNull
  public static IBoostResultsContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // id is set before each lookup so that, after any break, it still holds the id that failed.
      id = R.id.authorHeader;
      LinearLayout authorHeader = ViewBindings.findChildViewById(rootView, id);
      if (authorHeader == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.metric1;
      // Metric children are fetched as plain View and passed straight to the nested binding's
      // bind, so anything that call throws surfaces before the later ids are checked.
      View metric1 = ViewBindings.findChildViewById(rootView, id);
      if (metric1 == null) {
        break missingId;
      }
      IBoostResultMetricBinding binding_metric1 = IBoostResultMetricBinding.bind(metric1);

      id = R.id.metric2;
      View metric2 = ViewBindings.findChildViewById(rootView, id);
      if (metric2 == null) {
        break missingId;
      }
      IBoostResultMetricBinding binding_metric2 = IBoostResultMetricBinding.bind(metric2);

      id = R.id.metric3;
      View metric3 = ViewBindings.findChildViewById(rootView, id);
      if (metric3 == null) {
        break missingId;
      }
      IBoostResultMetricBinding binding_metric3 = IBoostResultMetricBinding.bind(metric3);

      id = R.id.metric4;
      View metric4 = ViewBindings.findChildViewById(rootView, id);
      if (metric4 == null) {
        break missingId;
      }
      IBoostResultMetricBinding binding_metric4 = IBoostResultMetricBinding.bind(metric4);

      id = R.id.metricComments;
      View metricComments = ViewBindings.findChildViewById(rootView, id);
      if (metricComments == null) {
        break missingId;
      }
      IBoostResultMetricBinding binding_metricComments = IBoostResultMetricBinding.bind(metricComments);

      id = R.id.metricLikes;
      View metricLikes = ViewBindings.findChildViewById(rootView, id);
      if (metricLikes == null) {
        break missingId;
      }
      IBoostResultMetricBinding binding_metricLikes = IBoostResultMetricBinding.bind(metricLikes);

      id = R.id.metricReposts;
      View metricReposts = ViewBindings.findChildViewById(rootView, id);
      if (metricReposts == null) {
        break missingId;
      }
      IBoostResultMetricBinding binding_metricReposts = IBoostResultMetricBinding.bind(metricReposts);

      id = R.id.metricsGrid;
      GridLayout metricsGrid = ViewBindings.findChildViewById(rootView, id);
      if (metricsGrid == null) {
        break missingId;
      }

      id = R.id.postHeader;
      LinearLayout postHeader = ViewBindings.findChildViewById(rootView, id);
      if (postHeader == null) {
        break missingId;
      }

      id = R.id.postInteractionsRow;
      LinearLayout postInteractionsRow = ViewBindings.findChildViewById(rootView, id);
      if (postInteractionsRow == null) {
        break missingId;
      }

      id = R.id.tvAuthorDuration;
      TextView tvAuthorDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorDuration == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvKeyResultsTitle;
      TextView tvKeyResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyResultsTitle == null) {
        break missingId;
      }

      id = R.id.tvPageName;
      TextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.tvPostDuration;
      TextView tvPostDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDuration == null) {
        break missingId;
      }

      id = R.id.tvPostLink;
      TextView tvPostLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLink == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new IBoostResultsContentBinding((LinearLayout) rootView, authorHeader, headerDivider,
          binding_metric1, binding_metric2, binding_metric3, binding_metric4, binding_metricComments,
          binding_metricLikes, binding_metricReposts, metricsGrid, postHeader, postInteractionsRow,
          tvAuthorDuration, tvAuthorName, tvKeyResultsTitle, tvPageName, tvPostDuration,
          tvPostLink);
    }
    // Turns the failing int id into its full resource name; if tvPostDuration were the first
    // missing view, the name would have the form package:id/tvPostDuration.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets a NullPointerException whose message ends with that resource name, and no
    // partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
