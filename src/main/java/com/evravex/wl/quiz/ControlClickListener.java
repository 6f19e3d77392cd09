/*
 * Handles the three control buttons of a QuestionView by switching on the clicked view's id. Redo
 * lays the answer's blocks out again, check is held back until a saved share flag is set, and undo
 * gives back the last picked block. It reads and writes the owner's fields directly, so undo
 * depends on selectedIds and selectedCount as WordClickListener fills them.
 */
package com.evravex.wl.quiz;

import Utils.ToastUtil;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

class ControlClickListener implements View.OnClickListener {
	final QuestionView owner;

	ControlClickListener(QuestionView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.chuti_item:
				owner.resultView.setText("翻译：");
				owner.resultView.setTextColor(Color.BLACK);
				if(owner.question!=null){
					owner.layoutWords(owner.question.getAnswer());	
				}else{
					ToastUtil.show(owner.activity.getApplicationContext(), "此项没有数据");
					
				}
				break;
			case R.id.hedui_item:
				// The flag is re-read from prefs on each click, so a share recorded by
				// ShareResultListener opens the check on the next press.
				owner.shared = owner.activity.prefs.getInt("share", 0);
				if (owner.shared == 0) {
					ToastUtil.show(owner.activity.getApplicationContext(), "第一次使用，请“分享”，谢谢！！");
					owner.showShareDialog();
				} else {
					owner.checkAnswer();
				}
				break;
			case R.id.cancel_item:
				if (owner.selectedCount == 0) {
					ToastUtil.show(owner.activity.getApplicationContext(), "已经没有字符");
					return;
				}

				// Pops the most recent pick. Picks were appended in order, so cutting lastWord's
				// length off the end removes exactly that block: answerText "ABCDG" with lastWord
				// "G" becomes "ABCD".
				owner.viewId = owner.selectedIds[--owner.selectedCount];
				TextView wordView = (TextView) owner
						.findViewById(owner.viewId);
				wordView.setEnabled(true);
				wordView.setTextColor(Color.BLACK);
				owner.lastWord = wordView.getText().toString();
				owner.answerText = owner.answerText.substring(0, owner.answerText.length() - owner.lastWord.length());
				owner.answerView.setText(owner.answerText);
				break;
		}
	}

	
	
}
