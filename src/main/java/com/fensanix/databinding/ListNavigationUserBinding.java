/*
 * Binds a layout whose root is a single TextView, so one view serves as both the root and
 * userEmail; inflate creates the view unattached, optionally adds it to the parent, then passes it
 * to bind.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.R;

public final class ListNavigationUserBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView userEmail;

  private ListNavigationUserBinding(@NonNull TextView rootView, @NonNull TextView userEmail) {
    this.rootView = rootView;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNavigationUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNavigationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_navigation_user, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the one-argument inflate always passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNavigationUserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is itself the email view; a non-TextView root
    // throws ClassCastException.
    TextView userEmail = (TextView) rootView;

    return new ListNavigationUserBinding((TextView) rootView, userEmail);
  }
}
