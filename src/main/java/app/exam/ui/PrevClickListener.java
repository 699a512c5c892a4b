/*
 * Moves the examination fragment back one question: it re-enables and resets the answer buttons,
 * decrements pageIndex with wraparound, then redraws.
 */
package app.exam.ui;

import android.view.View;

import com.pelvirio.wswdw.module.examination.ui.ExaminationFragment;

/**
 * 上一题按钮点击事件监听器
 */
public final class PrevClickListener implements View.OnClickListener {
    public final ExaminationFragment fragment;

    public PrevClickListener(ExaminationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.setAnswerButtonsEnabled(true);
        fragment.resetAnswerButtons();
        // wrap around to the last question
        if (--fragment.pageIndex < 0) {
            // With 5 questions, index 0 decrements to -1 and is set to 4; an empty list leaves it
            // at -1.
            fragment.pageIndex = fragment.idiomList.size() - 1;
        }
        fragment.showCurrentQuestion();
    }
}
