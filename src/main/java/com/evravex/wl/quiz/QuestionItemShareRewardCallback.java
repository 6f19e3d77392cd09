/*
 * Reply handler for the share report sent by a QuestionItemView. It uses the activity's
 * application context for both toasts.
 */
package com.evravex.wl.quiz;


import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
/**
 * Shows the outcome of the share report as a toast only. The share flag is already stored, so a
 * failed request does not undo it.
 */
class QuestionItemShareRewardCallback extends RequestCallBack<String>
{
  final QuestionItemView itemView;

  QuestionItemShareRewardCallback(QuestionItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void onFailure(HttpException error, String message)
  {
    Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "请您连接网络");
  }

  @Override
  public void onSuccess(ResponseInfo<String> response)
  {
    // Any reply counts as success; the body is not checked.
    Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "分享回掷成功！");
  }
}
