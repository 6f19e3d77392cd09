/*
 * Maps a tapped position in the home screen's module list to an action: either a toast for a
 * module without content, or launching MainActivity with a title and a module number as extras.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ModuleItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityHome activity;

    ModuleItemClickListener(ActivityHome activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One Intent is built up front but is only started by the cases that fill in its extras;
        // the toast cases and unknown positions drop it.
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MainActivity.class);
        // Positions 0, 1, 7 and 8 show a toast, while 2 to 6 and 9 open MainActivity with moudle
        // equal to the position, so position 5 sends 5; positions above 9 reach default and do
        // nothing.
        switch (position) {
            case 0:
                Utils.ToastUtil.show(activity.getApplicationContext(), "正在开发中……");
                break;
            case 1:
                Utils.ToastUtil.show(activity.getApplicationContext(), "正在开发中……");
                break;
            case 2:// 高中文言文系列专题
                intent.putExtra("title", "高中文言文系列专题");
                // The extra key is spelled moudle in every case, and MainActivity has to read it
                // under that exact spelling.
                intent.putExtra("moudle", 2);
                activity.startActivity(intent);
                break;
            case 3:// 高考文言文64篇系列专题
                intent.putExtra("title", "高考文言文64篇系列专题");
                intent.putExtra("moudle", 3);
                activity.startActivity(intent);
                break;
            case 4://高考课外文言文系列专题
                intent.putExtra("title", "高考课外文言文翻译系列专题");
                intent.putExtra("moudle", 4);
                activity.startActivity(intent);
                break;
            case 5:// 高考病句系列专题
                intent.putExtra("title", "高考病句系列专题");
                intent.putExtra("moudle", 5);
                activity.startActivity(intent);
                break;
            case 6:
                intent.putExtra("title","高考成语系列专题");
                intent.putExtra("moudle", 6);
                activity.startActivity(intent);
                break;
            case 7:
                Utils.ToastUtil.show(activity.getApplicationContext(), "正在开发中……");
                break;
            case 8:
                Utils.ToastUtil.show(activity.getApplicationContext(), "正在开发中……");
                break;
            case 9://高考表达得体系列专题
                intent.putExtra("title","高考表达得体系列专题");
                intent.putExtra("moudle", 9);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
