/*
 * Binds fragment_whats_on_events. bind looks up five required child views in turn (empty text,
 * included error state, event list, progress bar and swipe-refresh container) and builds the
 * binding only when all are found. inflate creates the layout detached and attaches it by hand
 * when asked. The error state becomes its own IncludeErrorStateBinding, bound from the found view.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.events.R;

/**
 * View binding for fragment_whats_on_events.
 */
public final class FragmentWhatsOnEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * A nested binding, not a View; the included layout's views are reached through it.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final RecyclerView events;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  private FragmentWhatsOnEventsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyView,
      @NonNull IncludeErrorStateBinding errorState,
      @NonNull RecyclerView events,
      @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.events = events;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsOnEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsOnEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that attaching happens only once, in the next step;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_whats_on_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsOnEventsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view, and id is updated before
    // each so the error path reports that view. If both events and progress_bar were missing, only
    // events would be named.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }
      // Bound only after its root view is found, so bind never gets null.
      IncludeErrorStateBinding errorState = IncludeErrorStateBinding.bind(errorStateView);

      id = R.id.events;
      RecyclerView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      SwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      return new FragmentWhatsOnEventsBinding((FrameLayout) rootView, emptyView, errorState, events, progressBar, refreshContainer);
    }
    // The message carries the full resource name, such as
    // "com.fensanix.events:id/refresh_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
