/*
 * Dispatches the three buttons of one question item by view id. One button lays out the answer's
 * word pieces afresh, one checks the typed answer but asks for a share on first use, and one
 * undoes the last tapped piece.
 */
package com.evravex.wl.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

class ItemButtonListener
  implements View.OnClickListener
{
  final QuestionItemView itemView;

  ItemButtonListener(QuestionItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.chuti_item:
      this.itemView.translationView.setText("翻译：");
      this.itemView.translationView.setTextColor(Color.BLACK);
      if (this.itemView.question != null)
      {
        // layoutText resets the typed text, hint and tap count before shuffling new pieces, so
        // this also restarts the attempt.
        this.itemView.layoutText(this.itemView.question.getAnswer());
        break;
      }
      Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "此项没有数据");
      break;
    case R.id.hedui_item:
    {
      // A stored "share" value of 0, which is also the default when the key is unset, withholds
      // the check and opens the share sheet instead.
      this.itemView.shareState = this.itemView.activity.userPrefs.getInt("share", 0);
      if (this.itemView.shareState == 0)
      {
        Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "第一次使用，请“分享”，谢谢！！");
        this.itemView.share();
        break;
      }
      this.itemView.showHint();
      break;
    }
    case R.id.cancel_item:
    {
      // There is nothing to undo; without this guard clickedIds[-1] would be read.
      if (this.itemView.clickCount == 0)
      {
        Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "已经没有字符");
        break;
      }
      // undo the last tapped word piece
      this.itemView.lastId = this.itemView.clickedIds[this.itemView.clickCount - 1];
      this.itemView.clickCount--;
      int i = this.itemView.lastId;
      TextView textView = (TextView)this.itemView.findViewById(i);
      textView.setEnabled(true);
      textView.setTextColor(Color.BLACK);
      this.itemView.lastText = textView.getText().toString();
      // Pieces are appended in tap order, so the last piece is the suffix of typedText; for
      // example, "abcd" with last piece "cd" leaves "ab".
      this.itemView.typedText = this.itemView.typedText.substring(0, this.itemView.typedText.length() - this.itemView.lastText.length());
      this.itemView.answerView.setText(this.itemView.typedText);
      break;
    }
    default:
      break;
    }
  }
}
