/*
 * Inflates or binds the i_explore_platform_statistics_row layout, a LinearLayoutCompat holding
 * three copies of the stat column layout for countries, logbooks and makes. For each copy it finds
 * the root View by id and then binds it with IExplorePlatformStatColumnBinding.bind, so the row
 * exposes nested bindings rather than raw views. A failure in the row or in any column stops
 * construction by throwing.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

/**
 * Holds typed references to the views of the i_explore_platform_statistics_row layout.
 */
public final class IExplorePlatformStatisticsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each of these three fields is a full column binding, so a caller reaches the text views
   * through, for example, statCountries.tvValue.
   */
  @NonNull
  public final IExplorePlatformStatColumnBinding statCountries;

  @NonNull
  public final IExplorePlatformStatColumnBinding statLogbooks;

  @NonNull
  public final IExplorePlatformStatColumnBinding statMakes;

  private IExplorePlatformStatisticsRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull IExplorePlatformStatColumnBinding statCountries, @NonNull IExplorePlatformStatColumnBinding statLogbooks, @NonNull IExplorePlatformStatColumnBinding statMakes) {
    this.rootView = rootView;
    this.statCountries = statCountries;
    this.statLogbooks = statLogbooks;
    this.statMakes = statMakes;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IExplorePlatformStatisticsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IExplorePlatformStatisticsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is added to parent only on request, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.i_explore_platform_statistics_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IExplorePlatformStatisticsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statCountries;
      // The lookup is typed as a plain View because the id marks a column's root, which is then
      // handed to the column's own bind.
      View statCountries = ViewBindings.findChildViewById(rootView, id);
      if (statCountries == null) {
        break missingId;
      }
      // Nested binding runs immediately, so a column missing tvDescription or tvValue throws from
      // IExplorePlatformStatColumnBinding.bind before statLogbooks is even searched. Such an error
      // names the inner view, not the column's id.
      IExplorePlatformStatColumnBinding binding_statCountries = IExplorePlatformStatColumnBinding.bind(statCountries);

      id = R.id.statLogbooks;
      View statLogbooks = ViewBindings.findChildViewById(rootView, id);
      if (statLogbooks == null) {
        break missingId;
      }
      IExplorePlatformStatColumnBinding binding_statLogbooks = IExplorePlatformStatColumnBinding.bind(statLogbooks);

      id = R.id.statMakes;
      View statMakes = ViewBindings.findChildViewById(rootView, id);
      if (statMakes == null) {
        break missingId;
      }
      IExplorePlatformStatColumnBinding binding_statMakes = IExplorePlatformStatColumnBinding.bind(statMakes);

      // Requires the row root to be a LinearLayoutCompat; each column's root type was already
      // checked inside its own bind.
      return new IExplorePlatformStatisticsRowBinding((LinearLayoutCompat) rootView, binding_statCountries, binding_statLogbooks, binding_statMakes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a column whose root id cannot be found reaches this path; errors inside a column are
    // thrown by the column's bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
