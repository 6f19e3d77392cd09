/*
 * Opens ActivityKeWen for a tapped menu entry, found through the view's tag. The extras carry the
 * module, the entry's count and name, and a toolbar path.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener
{
    final ActivityMuLu activity;
    MenuItemClickListener(ActivityMuLu activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The tag must be an Integer index into menuItems; any other tag throws
        // ClassCastException.
        service.ItemMeta menuItem = (service.ItemMeta) activity.menuItems.get((Integer) v.getTag());
        Intent i = new Intent();
        i.setClass(activity, ActivityKeWen.class);
        i.putExtra("moudle", activity.moduleId);
        i.putExtra("param", menuItem.getCount());
        // 高考病句的目录不带 exc，其练习（xsnd）只在 exc 为 2 时显示
        i.putExtra("exc", activity.moduleId == 5 ? 2 : activity.excId);
        i.putExtra("title_name", menuItem.getName());
        // Example: title "A" and item "B" give the toolbar text "A->B".
        i.putExtra("toolbar", activity.titleView.getText() + "->" + menuItem.getName());
        activity.startActivity(i);
    }
}
