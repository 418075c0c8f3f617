/*
 * Binds the base activity layout to typed fields. inflate builds the view tree, then bind looks up
 * each required child by ID and fails with the missing view's resource name if one is absent. The
 * root must be a CoordinatorLayout, since bind casts it.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.framework.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_base.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar defaultToolbar;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame,
      @NonNull Toolbar defaultToolbar,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.defaultToolbar = defaultToolbar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the returned root is the inflated
    // view itself; it is then added to parent by hand.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this block leaves
    // id naming the first absent view; for example, a missing toolbar stops at default_toolbar and
    // tab_layout is never looked up.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      Toolbar defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all three
      // children were found.
      return new ActivityBaseBinding((CoordinatorLayout) rootView, contentFrame, defaultToolbar, tabLayout);
    }
    // Resolves the ID to its full resource name, so the error names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
