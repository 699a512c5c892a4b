/*
 * Moves the examination fragment to the next question: it re-enables and resets the answer
 * buttons, advances pageIndex with wraparound, then redraws.
 */
package app.exam.ui;

import android.view.View;

import com.pelvirio.wswdw.module.examination.ui.ExaminationFragment;

/**
 * 下一题按钮点击事件监听器
 */
public final class NextClickListener implements View.OnClickListener {
    public final ExaminationFragment fragment;

    public NextClickListener(ExaminationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.setAnswerButtonsEnabled(true);
        fragment.resetAnswerButtons();
        // wrap around to the first question
        if (++fragment.pageIndex > fragment.idiomList.size() - 1) {
            // With 5 questions, index 4 increments to 5, which exceeds 4, so it goes back to 0.
            fragment.pageIndex = 0;
        }
        fragment.showCurrentQuestion();
    }
}
