/*
 * Receives the outcome of a share started from a QuestionItemView. Cancel and error only show
 * toasts asking the user to share. A completed share whose client is not valid does nothing at
 * all: no toast, no state change.
 */
package com.evravex.wl.quiz;

import android.content.SharedPreferences;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QuestionItemShareResultListener
  implements PlatformActionListener
{
  final QuestionItemView itemView;

  QuestionItemShareResultListener(QuestionItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void onCancel(Platform platform, int action)
  {
    Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "第一次使用，要求“分享”。");
  }

  /**
   * Only with a valid client is the pending check run and the share flag stored. It unlocks
   * checking answers, and the share is then reported to the server.
   */
  @Override
  public void onComplete(Platform platform, int action, HashMap result)
  {
    if (platform.isClientValid())
    {
      this.itemView.shareState = 1;
      this.itemView.showHint();
      SharedPreferences.Editor editor = this.itemView.activity.userPrefs.edit();
      // This flag is read by the check button. Once it is 1, the share prompt is no longer shown.
      editor.putInt("share", 1);
      // commit writes synchronously, so the flag is stored before recordShare sends the report.
      editor.commit();
      this.itemView.recordShare();
    }
  }

  @Override
  public void onError(Platform platform, int action, Throwable throwable)
  {
    // toString on the stack trace array gives only the array's type and hash, not its frames.
    Log.d("xxx", "onError ---->  分享失败" + throwable.getStackTrace().toString());
    Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "请重新分享。");
  }
}
