/*
 * Binds the include_error_state layout: a LinearLayout root holding a title TextView and a retry
 * Button. The inflate overloads inflate the layout, optionally add it to a parent, and hand the
 * root to bind. bind looks up both children by ID and wraps them with the root, so screens can set
 * the title text and retry listener through the public fields.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.events.R;

/**
 * View binding for include_error_state.
 */
public final class IncludeErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final Button errorRetry;

  private IncludeErrorStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorTitle,
      @NonNull Button errorRetry) {
    this.rootView = rootView;
    this.errorTitle = errorTitle;
    this.errorRetry = errorRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params still come from parent, then adds the view by
    // hand; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.include_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorStateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup skip the constructor, with id still holding the
    // ID not found, so the exception can name it.
    missingId: {
      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.error_retry;
      Button errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new IncludeErrorStateBinding((LinearLayout) rootView, errorTitle, errorRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
