/*
 * Handles a tap on one shuffled word piece. It records the piece's id for undo, hides and disables
 * the piece, and appends its text to the item's typed answer, which the answer view then shows.
 */
package com.evravex.wl.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class CharTapListener
  implements View.OnClickListener
{
  final QuestionItemView itemView;

  CharTapListener(QuestionItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void onClick(View view)
  {
    int i = view.getId();
    // clickedIds has one slot per piece, and a tapped piece is disabled, so each piece adds at
    // most one entry until undo frees it.
    this.itemView.clickedIds[(this.itemView.clickCount++)] = i;
    TextView textView = (TextView)view.findViewById(i);
    String str = textView.getText().toString();
    // This is the same colour as the background set in createWordView, so the text vanishes while
    // the piece keeps its place.
    textView.setTextColor(Color.parseColor("#e9efe8"));
    textView.setEnabled(false);
    this.itemView.typedText = (this.itemView.typedText + str);
    if (this.itemView.answerView.getVisibility() == View.GONE)
      this.itemView.answerView.setVisibility(View.VISIBLE);
    this.itemView.answerView.setText(this.itemView.typedText);
  }
}
