/*
 * Records a tap on an answer block. The block's id is pushed onto selectedIds for undo, its text
 * is appended to answerText, and the block is disabled.
 */
package com.evravex.wl.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class WordClickListener implements View.OnClickListener {
	final QuestionView owner;

	WordClickListener(QuestionView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		int viewId = v.getId();
			
			// Being disabled stops a block from being tapped twice, so selectedCount stays within
			// the blockCount + 1 slots until undo re-enables it.
			owner.selectedIds[owner.selectedCount++] = viewId;
			TextView wordView = (TextView) v.findViewById(viewId);
	
			String word = wordView.getText().toString();
			// The text takes the block's background colour, so the block looks empty but keeps its
			// place and size.
			wordView.setTextColor(Color.parseColor("#e9efe8"));
			wordView.setEnabled(false);
	
			owner.answerText += word;
			if (owner.answerView.getVisibility() == View.GONE) {
				owner.answerView.setVisibility(View.VISIBLE);
			}
			owner.answerView.setText(owner.answerText);
		
		
	}
}
