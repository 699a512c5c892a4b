// Written by hand in the form the Android Gradle plugin's view binder generates (no plugin builds this app).
package com.pelvirio.wswdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelvirio.nlxfw.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for the study plan layout: holds the root passed to bind and the one image view and two
 * text views found under it.
 */
public final class LayoutStudyPlanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView studyPlanIv;

  @NonNull
  public final TextView studyPlanTitleTv;

  @NonNull
  public final TextView studyPlanContentTv;

  private LayoutStudyPlanBinding(@NonNull View rootView, @NonNull ImageView studyPlanIv,
      @NonNull TextView studyPlanTitleTv, @NonNull TextView studyPlanContentTv) {
    this.rootView = rootView;
    this.studyPlanIv = studyPlanIv;
    this.studyPlanTitleTv = studyPlanTitleTv;
    this.studyPlanContentTv = studyPlanContentTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into parent, attaching it, and then binds parent itself, so getRoot
   * returns parent rather than a view taken from the inflated layout.
   */
  @NonNull
  public static LayoutStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here with a
    // NullPointerException that names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_study_plan, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStudyPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    // Views are checked in declaration order, so if several are missing, the first one is
    // reported.
    missingId: {
      id = R.id.study_plan_iv;
      ImageView studyPlanIv = rootView.findViewById(id);
      if (studyPlanIv == null) {
        break missingId;
      }

      id = R.id.study_plan_title_tv;
      TextView studyPlanTitleTv = rootView.findViewById(id);
      if (studyPlanTitleTv == null) {
        break missingId;
      }

      id = R.id.study_plan_content_tv;
      TextView studyPlanContentTv = rootView.findViewById(id);
      if (studyPlanContentTv == null) {
        break missingId;
      }

      return new LayoutStudyPlanBinding(rootView, studyPlanIv, studyPlanTitleTv,
          studyPlanContentTv);
    }
    // getResourceName gives the package:type/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
