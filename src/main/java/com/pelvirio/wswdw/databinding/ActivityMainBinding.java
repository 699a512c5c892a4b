// Written by hand in the form the Android Gradle plugin's view binder generates (no plugin builds this app).
package com.pelvirio.wswdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelvirio.nlxfw.R;
import com.pelvirio.wswdw.widget.SlidingViewPager;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed references to the activity_main views: a pager and three tabs, each tab made of a
 * container, an icon and a label. bind fills every field, so none is null on a built instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Outermost view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingViewPager mainVp;

  /**
   * Home tab container; the task and mine tabs below repeat the same container, icon and label
   * trio.
   */
  @NonNull
  public final LinearLayout homeTabCl;

  @NonNull
  public final ImageView homeTabIv;

  @NonNull
  public final TextView homeTabTv;

  @NonNull
  public final LinearLayout taskTabCl;

  @NonNull
  public final ImageView taskTabIv;

  @NonNull
  public final TextView taskTabTv;

  @NonNull
  public final LinearLayout mineTabCl;

  @NonNull
  public final ImageView mineTabIv;

  @NonNull
  public final TextView mineTabTv;

  /**
   * Private, so the only way in is bind, after all ten child lookups have passed.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull SlidingViewPager mainVp,
      @NonNull LinearLayout homeTabCl, @NonNull ImageView homeTabIv, @NonNull TextView homeTabTv,
      @NonNull LinearLayout taskTabCl, @NonNull ImageView taskTabIv, @NonNull TextView taskTabTv,
      @NonNull LinearLayout mineTabCl, @NonNull ImageView mineTabIv, @NonNull TextView mineTabTv) {
    this.rootView = rootView;
    this.mainVp = mainVp;
    this.homeTabCl = homeTabCl;
    this.homeTabIv = homeTabIv;
    this.homeTabTv = homeTabTv;
    this.taskTabCl = taskTabCl;
    this.taskTabIv = taskTabIv;
    this.taskTabTv = taskTabTv;
    this.mineTabCl = mineTabCl;
    this.mineTabIv = mineTabIv;
    this.mineTabTv = mineTabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no parent layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs; attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; the first miss jumps past the return, with id still holding the
    // id that failed.
    missingId: {
      // Example: if main_vp is absent, id equals R.id.main_vp at the break, and none of the tabs
      // is searched.
      id = R.id.main_vp;
      SlidingViewPager mainVp = rootView.findViewById(id);
      if (mainVp == null) {
        break missingId;
      }

      id = R.id.home_tab_cl;
      LinearLayout homeTabCl = rootView.findViewById(id);
      if (homeTabCl == null) {
        break missingId;
      }

      id = R.id.home_tab_iv;
      ImageView homeTabIv = rootView.findViewById(id);
      if (homeTabIv == null) {
        break missingId;
      }

      id = R.id.home_tab_tv;
      TextView homeTabTv = rootView.findViewById(id);
      if (homeTabTv == null) {
        break missingId;
      }

      id = R.id.task_tab_cl;
      LinearLayout taskTabCl = rootView.findViewById(id);
      if (taskTabCl == null) {
        break missingId;
      }

      id = R.id.task_tab_iv;
      ImageView taskTabIv = rootView.findViewById(id);
      if (taskTabIv == null) {
        break missingId;
      }

      id = R.id.task_tab_tv;
      TextView taskTabTv = rootView.findViewById(id);
      if (taskTabTv == null) {
        break missingId;
      }

      id = R.id.mine_tab_cl;
      LinearLayout mineTabCl = rootView.findViewById(id);
      if (mineTabCl == null) {
        break missingId;
      }

      id = R.id.mine_tab_iv;
      ImageView mineTabIv = rootView.findViewById(id);
      if (mineTabIv == null) {
        break missingId;
      }

      id = R.id.mine_tab_tv;
      TextView mineTabTv = rootView.findViewById(id);
      if (mineTabTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, mainVp, homeTabCl, homeTabIv,
          homeTabTv, taskTabCl, taskTabIv, taskTabTv, mineTabCl, mineTabIv, mineTabTv);
    }
    // Turns the failed id into its full resource name, so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
