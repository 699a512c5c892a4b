// Written by hand in the form the Android Gradle plugin's view binder generates (no plugin builds this app).
package com.pelvirio.wswdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelvirio.nlxfw.R;
import com.pelvirio.wswdw.widget.StudyPlanView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed references to fragment_study: day and level texts and seven StudyPlanView fields, one for
 * each weekday from Monday to Sunday. bind fills all nine or throws.
 */
public final class FragmentStudyBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so bind casts to ScrollView and getRoot returns that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView studyDayTv;

  @NonNull
  public final TextView studyLevelTv;

  /**
   * The seven day views are separate fields, not a list, so code that treats them alike has to
   * name each one.
   */
  @NonNull
  public final StudyPlanView mondayView;

  @NonNull
  public final StudyPlanView tuesdayView;

  @NonNull
  public final StudyPlanView wednesdayView;

  @NonNull
  public final StudyPlanView thursdayView;

  @NonNull
  public final StudyPlanView fridayView;

  @NonNull
  public final StudyPlanView saturdayView;

  @NonNull
  public final StudyPlanView sundayView;

  /**
   * Private, so every instance comes from bind, with the views in field order.
   */
  private FragmentStudyBinding(@NonNull ScrollView rootView, @NonNull TextView studyDayTv,
      @NonNull TextView studyLevelTv, @NonNull StudyPlanView mondayView,
      @NonNull StudyPlanView tuesdayView, @NonNull StudyPlanView wednesdayView,
      @NonNull StudyPlanView thursdayView, @NonNull StudyPlanView fridayView,
      @NonNull StudyPlanView saturdayView, @NonNull StudyPlanView sundayView) {
    this.rootView = rootView;
    this.studyDayTv = studyDayTv;
    this.studyLevelTv = studyLevelTv;
    this.mondayView = mondayView;
    this.tuesdayView = tuesdayView;
    this.wednesdayView = wednesdayView;
    this.thursdayView = thursdayView;
    this.fridayView = fridayView;
    this.saturdayView = saturdayView;
    this.sundayView = sundayView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the root anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ScrollView root that bind casts; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_study, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.study_day_tv;
      TextView studyDayTv = rootView.findViewById(id);
      if (studyDayTv == null) {
        break missingId;
      }

      id = R.id.study_level_tv;
      TextView studyLevelTv = rootView.findViewById(id);
      if (studyLevelTv == null) {
        break missingId;
      }

      // Example: without monday_view, the break happens here with id equal to R.id.monday_view;
      // the two texts already found are dropped, and Tuesday through Sunday are never searched.
      id = R.id.monday_view;
      StudyPlanView mondayView = rootView.findViewById(id);
      if (mondayView == null) {
        break missingId;
      }

      id = R.id.tuesday_view;
      StudyPlanView tuesdayView = rootView.findViewById(id);
      if (tuesdayView == null) {
        break missingId;
      }

      id = R.id.wednesday_view;
      StudyPlanView wednesdayView = rootView.findViewById(id);
      if (wednesdayView == null) {
        break missingId;
      }

      id = R.id.thursday_view;
      StudyPlanView thursdayView = rootView.findViewById(id);
      if (thursdayView == null) {
        break missingId;
      }

      id = R.id.friday_view;
      StudyPlanView fridayView = rootView.findViewById(id);
      if (fridayView == null) {
        break missingId;
      }

      id = R.id.saturday_view;
      StudyPlanView saturdayView = rootView.findViewById(id);
      if (saturdayView == null) {
        break missingId;
      }

      id = R.id.sunday_view;
      StudyPlanView sundayView = rootView.findViewById(id);
      if (sundayView == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException unless the
      // root is a ScrollView.
      return new FragmentStudyBinding((ScrollView) rootView, studyDayTv, studyLevelTv, mondayView,
          tuesdayView, wednesdayView, thursdayView, fridayView, saturdayView, sundayView);
    }
    // getResourceName gives the package:id/name form of the failed id, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
