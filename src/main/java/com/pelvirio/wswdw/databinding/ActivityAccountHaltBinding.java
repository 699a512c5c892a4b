// Written by hand in the form the Android Gradle plugin's view binder generates (no plugin builds this app).
package com.pelvirio.wswdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelvirio.nlxfw.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed references to the views of activity_account_halt, each found once by id so that callers
 * read fields instead of searching the view tree again.
 */
public final class ActivityAccountHaltBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it, so the layout must have a LinearLayout at its
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvAgree;

  /**
   * Private, so every instance comes from bind, which has already found each argument.
   */
  private ActivityAccountHaltBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBarLayout, @NonNull ImageView ivBack, @NonNull TextView title,
      @NonNull TextView tvNotAgree, @NonNull TextView tvAgree) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.ivBack = ivBack;
    this.title = title;
    this.tvNotAgree = tvNotAgree;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountHaltBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountHaltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: parent only supplies layout params for the root. Adding
    // happens below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_halt, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountHaltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the first
    // view not found.
    missingId: {
      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvNotAgree;
      TextView tvNotAgree = rootView.findViewById(id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityAccountHaltBinding((LinearLayout) rootView, titleBarLayout, ivBack, title,
          tvNotAgree, tvAgree);
    }
    // getResourceName returns the full name, for example package:id/tvNotAgree when that view is
    // absent, so the message names the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
