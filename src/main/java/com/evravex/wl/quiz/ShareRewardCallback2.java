package com.evravex.wl.quiz;

/**
 * Shows the outcome of the share report as a toast only. The share flag is already stored, so a
 * failed request does not undo it.
 */
class ShareRewardCallback2 extends com.a.a.c.a.d
{
  final QuestionItemView itemView;

  ShareRewardCallback2(QuestionItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void a(com.a.a.b.b_2 error, String message)
  {
    Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "请您连接网络");
  }

  @Override
  public void a(com.a.a.c.h response)
  {
    Utils.ToastUtil.show(this.itemView.activity.getApplicationContext(), "分享回掷成功！");
  }
}
