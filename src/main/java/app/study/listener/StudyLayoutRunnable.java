package app.study.listener;

import android.widget.FrameLayout;

import com.pelvirio.wswdw.databinding.ActivityStudyDetailBinding;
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
        StudyDetailActivity studyDetailActivity = this.activity;
        LogUtil instance = LogUtil.INSTANCE;
        LogUtil.log(new StringBuilder().append("height:").append(((ActivityStudyDetailBinding) studyDetailActivity.getBinding()).llCardContainer.getHeight())
                .append("---ScrollView height:").append(((ActivityStudyDetailBinding) studyDetailActivity.getBinding()).svContainer.getHeight()).toString());
        int height = ((ActivityStudyDetailBinding) studyDetailActivity.getBinding()).llCardContainer.getHeight();
        int height2 = ((ActivityStudyDetailBinding) studyDetailActivity.getBinding()).svContainer.getHeight();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height set by the
        // content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // For example, a 1500px card in a 1200px scroll view gets TOP (48) so its start stays
        // reachable; a shorter card gets CENTER (17).
        if (height > height2) {
            layoutParams.gravity = 48;
        } else {
            layoutParams.gravity = 17;
        }
        ((ActivityStudyDetailBinding) studyDetailActivity.getBinding()).llCardContainer.setLayoutParams(layoutParams);
    }
}
