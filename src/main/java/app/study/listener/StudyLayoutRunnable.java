package app.study.listener;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.pelvirio.wswdw.module.study.ui.StudyDetailActivity;

import app.common.LogUtil;

/**
 * Runs after layout so that both measured heights are real, non-zero values.
 */
public final class StudyLayoutRunnable implements Runnable {
    public final StudyDetailActivity activity;

    public StudyLayoutRunnable(StudyDetailActivity studyDetailActivity) {
        this.activity = studyDetailActivity;
    }

    // Pins the card container to the top when it is taller than the scroll view, else centers it
    @Override
    public final void run() {
        LogUtil.log(new StringBuilder().append("height:").append(activity.getBinding().llCardContainer.getHeight())
                .append("---ScrollView height:").append(activity.getBinding().svContainer.getHeight()).toString());
        int cardHeight = activity.getBinding().llCardContainer.getHeight();
        int scrollHeight = activity.getBinding().svContainer.getHeight();
        // Full width, with the height set by the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example, a 1500px card in a 1200px scroll view gets TOP so its start stays
        // reachable; a shorter card gets CENTER.
        if (cardHeight > scrollHeight) {
            layoutParams.gravity = Gravity.TOP;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        activity.getBinding().llCardContainer.setLayoutParams(layoutParams);
    }
}
