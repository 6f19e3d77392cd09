/*
 * Sends taps on the main screen's module buttons to the matching practice or content activity.
 * onClick first requires a non-empty USER_NAME in the activity's userPrefs. It then picks a branch
 * by the activity's moduleIndex and checks that module's integer preference, which must be above
 * zero. Only after both checks does the tapped view's id choose which activity to start. Each
 * started Intent carries "moudle" (the module index), a location string for the toolbar and a
 * number that picks the content. Both userPrefs and moduleIndex are read again on every click, so
 * they must already be set when a click arrives.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

/**
 * Keeps no state of its own besides the owning activity. Because it dispatches by view id, one
 * instance can serve every button of every module.
 */
class ModuleClickListener implements View.OnClickListener
{
    /**
     * Supplies userPrefs and moduleIndex for the checks, the application context for each Intent
     * and toast, and startActivity for launching.
     */
    final MainActivity activity;

    ModuleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The order of checks is login, then module, then access preference, then view id. A tap that
     * fails an earlier check never reaches the later ones.
     */
    @Override
    public void onClick(View v) {
        // Ids are only compared inside the branch of the current module. An id not listed there,
        // such as a module 4 id tapped while moduleIndex is 0, matches nothing and the tap is
        // silently ignored.
        int xh = v.getId();
        // Assigned afresh in each matched branch and started at once, so no Intent outlives a
        // single click.
        Intent i;
        // A missing USER_NAME falls back to "", which counts as not logged in. The user gets a
        // toast asking them to log in, and no module or access check runs. Any moduleIndex other
        // than 0, 3, 4, 5, 6, 7, 8 or 9 reaches no branch at all once logged in, so such taps do
        // nothing.
        if (activity.userPrefs.getString("USER_NAME", "").equals("")) {
            Utils.ToastUtil.toaster(activity.getApplicationContext(), "请先登陆再进入练习！");
        } else if (activity.moduleIndex == 0) {
            // A missing "chinyf" key reads as 0 and takes the purchase-toast path. The same
            // default-0 rule applies to every module's access key below.
            if (activity.userPrefs.getInt("chinyf", 0) > 0) {
                if (xh == R.id.xhyf_gs) {
                    i = new Intent();
                    // The application context is used rather than the activity. Starting through
                    // activity.startActivity still lets the new screen launch normally from this
                    // activity.
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->《现汉语法概述》");
                    i.putExtra("title_name", "《现汉语法概述》");
                    // All five module 0 entries open the same ActivityMuLu and differ only in
                    // their texts and this number. For example, tapping xhyf_dy sends bixiu 23
                    // with the phrase title, and the five ids map to 21 through 25 in order.
                    i.putExtra("bixiu", 21);
                    activity.startActivity(i);
                } else if (xh == R.id.xhyf_ci) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->《语法--“词”》");
                    i.putExtra("title_name", "《语法--“词”》");
                    i.putExtra("bixiu", 22);
                    activity.startActivity(i);
                } else if (xh == R.id.xhyf_dy) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->《语法--“短语”》");
                    i.putExtra("title_name", "《语法--“短语”》");
                    i.putExtra("bixiu", 23);
                    activity.startActivity(i);
                } else if (xh == R.id.xhyf_jz) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->《语法--“句子”》");
                    i.putExtra("title_name", "《语法--“句子”》");
                    i.putExtra("bixiu", 24);
                    activity.startActivity(i);
                } else if (xh == R.id.xhyf_lx) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->《划分句子成分》");
                    i.putExtra("title_name", "《划分句子成分》");
                    i.putExtra("bixiu", 25);
                    activity.startActivity(i);
                }
            } else {
                // Shown for any tap while module 0 access is missing, including taps on ids that
                // the granted branch would ignore.
                Utils.ToastUtil.toaster(activity.getApplicationContext(), "你没有该册的访问权限，请购买");
            }
        } else if (activity.moduleIndex == 3) {
            // Module 3 has only one entry. It opens Activity_mjmx_sj and passes a param but no
            // title_name.
            if (activity.userPrefs.getInt("gk64", 0) > 0) {
                if (xh == R.id.gk_jsfx) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), Activity_mjmx_sj.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->名句模拟测试");
                    i.putExtra("param", 99999);
                    activity.startActivity(i);
                }
            } else {
                Utils.ToastUtil.toaster(activity.getApplicationContext(), "你没有该册的访问权限，请购买");
            }
        } else if (activity.moduleIndex == 4) {
            if (activity.userPrefs.getInt("wywfy", 0) > 0) {
                // The first three entries open Activity_kwfy with param 1, 2 or 3. The fourth
                // opens a different class, Activity_kwfyt, with param 4.
                if (xh == R.id.kwfy_sc) {//实词
                    i = new Intent();
                    // In this module "toolbar" is put before "moudle", unlike the other branches.
                    // Extras are looked up by key, so this order has no effect.
                    i.setClass(activity.getApplicationContext(), Activity_kwfy.class);
                    i.putExtra("toolbar", "位置->高考文言实词");
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("param", 1);
                    activity.startActivity(i);
                } else if (xh == R.id.kwfy_xc) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), Activity_kwfy.class);
                    i.putExtra("toolbar", "位置->高考文言虚词");
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("param", 2);
                    activity.startActivity(i);
                } else if (xh == R.id.kwfy_tjz) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), Activity_kwfy.class);
                    i.putExtra("toolbar", "位置->高考文言通假字");
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("param", 3);
                    activity.startActivity(i);
                } else if (xh == R.id.kwfy_exc) {
                    i = new Intent();
                    // The only entry in module 4 that goes to Activity_kwfyt; changing the class
                    // here moves just this one entry.
                    i.setClass(activity.getApplicationContext(), Activity_kwfyt.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->《高考文言翻译300篇》");
                    i.putExtra("param", 4);
                    activity.startActivity(i);
                }
            } else {
                Utils.ToastUtil.toaster(activity.getApplicationContext(), "你没有该册的访问权限，请购买");
            }
        } else if (activity.moduleIndex == 5) {
            if (activity.userPrefs.getInt("gkbj", 0) > 0) {
                // The overview opens ActivityKeWen with exc 0 and param 0. The six error-type
                // entries open ActivityMuLu with bixiu 1 to 6. The drill opens Activity_zlx with
                // param 777.
                if (xh == R.id.bjbx_gs) {//概述
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->《病句辨析概述》");
                    i.putExtra("title_name", "《病句辨析概述》");
                    i.putExtra("exc", 0);
                    i.putExtra("param", 0);
                    activity.startActivity(i);
                } else if (xh == R.id.bjbx_yxbd) {//语序不当
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    // These ActivityMuLu entries send "title" and "bx_title", while module 0's
                    // entries send "toolbar" and "title_name" to the same class. A new entry here
                    // should copy this module's pair of keys.
                    i.putExtra("title", "位置->高考病句->语序不当");
                    i.putExtra("bx_title", "语序不当");
                    // bixiu 1 to 6 here and 21 to 25 in module 0 do not overlap. Within
                    // ActivityMuLu, "moudle" also differs, 5 against 0.
                    i.putExtra("bixiu", 1);
                    activity.startActivity(i);
                } else if (xh == R.id.bjbx_dpbd) {//搭配不当
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("title", "位置->高考病句->搭配不当");
                    i.putExtra("bx_title", "搭配不当");
                    i.putExtra("bixiu", 2);
                    activity.startActivity(i);
                } else if (xh == R.id.bjbx_jghl) {//结构混乱
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("title", "位置->高考病句->结构混乱");
                    i.putExtra("bx_title", "结构混乱");
                    i.putExtra("bixiu", 3);
                    activity.startActivity(i);
                } else if (xh == R.id.bjbx_cfcq) {////成分残缺
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("title", "位置->高考病句->“成分残缺”或“赘余”");
                    i.putExtra("bx_title", "“成分残缺”或“赘余”");
                    i.putExtra("bixiu", 4);
                    activity.startActivity(i);
                } else if (xh == R.id.bjbx_bybm) {//表意不明
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("title", "位置->高考病句->表意不明");
                    i.putExtra("bx_title", "表意不明");
                    i.putExtra("bixiu", 5);
                    activity.startActivity(i);
                } else if (xh == R.id.bjbx_bhlj) {//不合逻辑
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityMuLu.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("title", "位置->高考病句->不合逻辑");
                    i.putExtra("bx_title", "不合逻辑");
                    i.putExtra("bixiu", 6);
                    activity.startActivity(i);
                } else if (xh == R.id.bjbx_zl) {//病句专练1000题
                    i = new Intent();
                    // Activity_zlx receives param 777 here, 10 from module 6 and 1 or 2 from
                    // module 9, each alongside its own "moudle" value.
                    i.setClass(activity.getApplicationContext(), Activity_zlx.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->专项练习1000题");
                    i.putExtra("param", 777);
                    activity.startActivity(i);
                }
            } else {
                Utils.ToastUtil.toaster(activity.getApplicationContext(), "你没有该册的访问权限，请购买");
            }
        } else if (activity.moduleIndex == 6) {
            if (activity.userPrefs.getInt("gkcy", 0) > 0) {
                // This entry sends exc 0 and param 0, like module 5's overview. The entries after it
                // send exc 2 with param 1 to 9.
                if (xh == R.id.gkcy_kq) {//考情
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->《把握考情——四题型》");
                    i.putExtra("title_name", "“把握考情——四题型”");
                    i.putExtra("exc", 0);
                    i.putExtra("param", 0);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_ly) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“望文生义，曲解成语”");
                    i.putExtra("title_name", "““望文生义，曲解成语””");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 1);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_le) {//乱指
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“张冠李戴，用错对象”");
                    i.putExtra("title_name", "“张冠李戴，用错对象”");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 2);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_ls) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“情感错位，褒贬误用”");
                    i.putExtra("title_name", "“情感错位，褒贬误用”");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 3);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_lsi) {//颠倒
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“谦敬错位，颠倒尊卑”");
                    i.putExtra("title_name", "“谦敬错位，颠倒尊卑”");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 4);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_lw) {//重复
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“叠床架屋，语义重复”");
                    i.putExtra("title_name", "“叠床架屋，语义重复”");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 5);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_ll) {//逻辑
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“不合逻辑，违背语境”");
                    i.putExtra("title_name", "“不合逻辑，违背语境”");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 6);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_lq) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“语法不明，搭配不当”");
                    i.putExtra("title_name", "“语法不明，搭配不当”");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 7);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_lb) {//不分
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“轻重不分，大（小）词小（大）用”");
                    i.putExtra("title_name", "“轻重不分，大（小）词小（大）用”");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 8);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_lj) {//混淆
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), ActivityKeWen.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->“不辨差异，近义混淆”");
                    i.putExtra("title_name", "“不辨差异，近义混淆”");
                    i.putExtra("exc", 2);
                    i.putExtra("param", 9);
                    activity.startActivity(i);
                } else if (xh == R.id.gkcy_zl) {//专练1000题
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), Activity_zlx.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->专项练习1000题");
                    i.putExtra("param", 10);
                    activity.startActivity(i);
                }
            } else {
                Utils.ToastUtil.toaster(activity.getApplicationContext(), "你没有该册的访问权限，请购买");
            }
        } else if (activity.moduleIndex == 7) {
            // Modules 7 and 8 only check access. With access granted, no button in them opens
            // anything from this listener; without it, every tap shows the purchase toast.
            if (activity.userPrefs.getInt("gkctwh", 0) <= 0) {
                Utils.ToastUtil.toaster(activity.getApplicationContext(), "你没有该册的访问权限，请购买");
            }
        } else if (activity.moduleIndex == 8) {
            // Same pattern as module 7, keyed on "gksg".
            if (activity.userPrefs.getInt("gksg", 0) <= 0) {
                Utils.ToastUtil.toaster(activity.getApplicationContext(), "你没有该册的访问权限，请购买");
            }
        } else if (activity.moduleIndex == 9) {//表达得体
            // Two entries, both opening Activity_zlx. bddt_fir sends param 1 and bddt_sec sends
            // param 2, each with its own toolbar text.
            if (activity.userPrefs.getInt("gkbddt", 0) > 0) {
                if (xh == R.id.bddt_fir) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), Activity_zlx.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->表达得体200题（一）->练习");
                    i.putExtra("param", 1);
                    activity.startActivity(i);
                } else if (xh == R.id.bddt_sec) {
                    i = new Intent();
                    i.setClass(activity.getApplicationContext(), Activity_zlx.class);
                    i.putExtra("moudle", activity.moduleIndex);
                    i.putExtra("toolbar", "位置->表达得体200题（二）->练习");
                    i.putExtra("param", 2);
                    activity.startActivity(i);
                }
            } else {
                // Any tap while module 9 access is missing lands here, whichever button was
                // pressed.
                Utils.ToastUtil.toaster(activity.getApplicationContext(), "你没有该册的访问权限，请购买");
            }
        }
    }
}
