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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.pelvirio.nlxfw.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed references to the activity_settings views: a title bar with a back icon, a nickname text,
 * two switches, and text rows for agreement, privacy policy, feedback, halt and exit. Every field
 * is set and non-null once bind returns.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Outermost view; it must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView settingUserNickname;

  /**
   * A SwitchCompat from AppCompat, so its state is read and set with isChecked and setChecked.
   */
  @NonNull
  public final SwitchCompat settingsUserSoundEffectSwitch;

  @NonNull
  public final SwitchCompat settingsUserMusicSwitch;

  @NonNull
  public final TextView settingsUserAgreement;

  @NonNull
  public final TextView settingsUserPrivacyPolicy;

  @NonNull
  public final TextView settingsUserFeedback;

  @NonNull
  public final TextView settingsUserHalt;

  @NonNull
  public final TextView settingsUserExit;

  /**
   * Private constructor that takes the views bind has already found, in the same order as the
   * fields.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBarLayout, @NonNull ImageView ivBack,
      @NonNull TextView settingUserNickname, @NonNull SwitchCompat settingsUserSoundEffectSwitch,
      @NonNull SwitchCompat settingsUserMusicSwitch, @NonNull TextView settingsUserAgreement,
      @NonNull TextView settingsUserPrivacyPolicy, @NonNull TextView settingsUserFeedback,
      @NonNull TextView settingsUserHalt, @NonNull TextView settingsUserExit) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.ivBack = ivBack;
    this.settingUserNickname = settingUserNickname;
    this.settingsUserSoundEffectSwitch = settingsUserSoundEffectSwitch;
    this.settingsUserMusicSwitch = settingsUserMusicSwitch;
    this.settingsUserAgreement = settingsUserAgreement;
    this.settingsUserPrivacyPolicy = settingsUserPrivacyPolicy;
    this.settingsUserFeedback = settingsUserFeedback;
    this.settingsUserHalt = settingsUserHalt;
    this.settingsUserExit = settingsUserExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, which bind
    // relies on; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent set to true needs
      // a parent.
      parent.addView(root);
    }
    // bind either returns a complete binding or throws; it never produces a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives every failed lookup one shared exit: break leaves it with id set to
    // the view that was not found.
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

      id = R.id.setting_user_nickname;
      TextView settingUserNickname = rootView.findViewById(id);
      if (settingUserNickname == null) {
        break missingId;
      }

      // Example: a layout without settings_user_sound_effect_switch breaks here with id equal to
      // that id, so the music switch and the text rows after it are never looked up.
      id = R.id.settings_user_sound_effect_switch;
      SwitchCompat settingsUserSoundEffectSwitch = rootView.findViewById(id);
      if (settingsUserSoundEffectSwitch == null) {
        break missingId;
      }

      id = R.id.settings_user_music_switch;
      SwitchCompat settingsUserMusicSwitch = rootView.findViewById(id);
      if (settingsUserMusicSwitch == null) {
        break missingId;
      }

      id = R.id.settings_user_agreement;
      TextView settingsUserAgreement = rootView.findViewById(id);
      if (settingsUserAgreement == null) {
        break missingId;
      }

      id = R.id.settings_user_privacy_policy;
      TextView settingsUserPrivacyPolicy = rootView.findViewById(id);
      if (settingsUserPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_user_feedback;
      TextView settingsUserFeedback = rootView.findViewById(id);
      if (settingsUserFeedback == null) {
        break missingId;
      }

      id = R.id.settings_user_halt;
      TextView settingsUserHalt = rootView.findViewById(id);
      if (settingsUserHalt == null) {
        break missingId;
      }

      id = R.id.settings_user_exit;
      TextView settingsUserExit = rootView.findViewById(id);
      if (settingsUserExit == null) {
        break missingId;
      }

      // Reached only after all ten children were found; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, titleBarLayout, ivBack,
          settingUserNickname, settingsUserSoundEffectSwitch, settingsUserMusicSwitch,
          settingsUserAgreement, settingsUserPrivacyPolicy, settingsUserFeedback, settingsUserHalt,
          settingsUserExit);
    }
    // The full resource name, such as package:id/settings_user_exit, lets the message name the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
