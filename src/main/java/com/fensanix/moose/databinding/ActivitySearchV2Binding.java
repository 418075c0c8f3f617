/*
 * Binds the activity_search_v2 layout, whose root is a ViewPager. Callers either inflate the
 * layout, optionally adding it to a parent, or bind an existing root.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.fensanix.moose.R;

/**
 * View binding for activity_search_v2.
 */
public final class ActivitySearchV2Binding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  private ActivitySearchV2Binding(@NonNull ViewPager rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attachToRoot is false. attachToParent
    // adds the view on the next line.
    View root = inflater.inflate(R.layout.activity_search_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchV2Binding bind(@NonNull View rootView) {
    // The root must be a ViewPager; any other view fails the cast with ClassCastException.
    return new ActivitySearchV2Binding((ViewPager) rootView);
  }
}
