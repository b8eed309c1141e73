/*
 * Handles a pick in one of the two question popups. It shows the chosen question's text on the
 * field, closes the popup, and stores the choice on the fragment as question one or two, depending
 * on questionType.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velriro.lxq.manager.bean.CardUseDate;

import java.util.List;

final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final SafeQuestionFragment fragment;
    final List questions;
    final TextView anchorView;
    final ListPopupWindow popup;
    /**
     * 1 writes questionOne and 2 writes questionTwo. Any other value only updates the text and
     * closes the popup.
     */
    final int questionType;

    QuestionItemClickListener(SafeQuestionFragment fragment, List questions, TextView anchorView, ListPopupWindow popup, int questionType) {
        this.fragment = fragment;
        this.questions = questions;
        this.anchorView = anchorView;
        this.popup = popup;
        this.questionType = questionType;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter renders, so the tapped row and the stored
        // question agree. A null entry is ignored and the popup stays open.
        CardUseDate date = (CardUseDate) questions.get(position);
        if (date != null) {
            anchorView.setText(date.getDisp());
            popup.dismiss();
            if (questionType == 1) {
                fragment.questionOne = date;
            } else if (questionType == 2) {
                fragment.questionTwo = date;
            }
        }
    }
}
