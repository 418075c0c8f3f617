/*
 * Binds activity_whats_on, a FrameLayout root holding a ViewPager with the ID pager. inflate
 * inflates detached, attaches by hand when asked and hands the root to bind, which looks up the
 * pager and throws NullPointerException naming the ID if it is absent.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.fensanix.events.R;

/**
 * View binding for activity_whats_on.
 */
public final class ActivityWhatsOnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager pager;

  private ActivityWhatsOnBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_whats_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsOnBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break to one shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityWhatsOnBinding((FrameLayout) rootView, pager);
    }
    // getResourceName gives the full name, such as "com.fensanix.events:id/pager", so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
