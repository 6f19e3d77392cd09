/*
 * Shows the signed-in user's account screen: the stored user name, one label per study product,
 * and buttons to buy products, check access and log out. onCreate opens the "userInfo" preferences
 * and binds every product view, then refreshPurchaseLabels reads stored per-product values and
 * turns the labels of owned products green with a day count. Each product click handler checks a
 * stored flag and, when it reads zero, records the product number in selectedProduct and calls
 * buyProduct, which builds order parameters with OrderInfoUtil and posts them to the pay servlet.
 * Replies arrive asynchronously in callback objects that are handed this activity. Logout goes
 * through a confirmation dialog whose views are kept in fields for logoutUser to use.
 */
package com.evravex.wl.quiz;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evravex.wl.mjzzb.pay.OrderInfoUtil;
import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;

import org.json.JSONObject;

public class ActivityUser extends AppCompatActivity {
	private Button returnButton;
	private TextView usernameView;
	private TextView gzbTextView;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Set only by showExitDialog, together with the two dialog buttons and progressBar, so these
	 * fields stay null until the logout dialog has been built once.
	 */
	private TextView alterContentView;  
	/**
	 * Assigned in onCreate and read by every purchase click handler, so none of those handlers may
	 * run before onCreate.
	 */
	SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
	/**
	 * The progress bar lives inside the logout dialog layout, not the activity layout; logoutUser
	 * makes it visible, so it needs showExitDialog to have run first.
	 */
	ProgressBar progressBar; 
	private String username;
	TextView bixiuYiView;
	TextView bixiuErView;
	TextView bixiuSanView;
	TextView bixiuSiView;
	TextView bixiuWuView;
	TextView shijiView;
	TextView renjbView;
	/**
	 * Holds the product number last passed to buyProduct; the numbers 1 to 16 match both the
	 * branches in buyProduct and the blocks in refreshPurchaseLabels.
	 */
	int selectedProduct;
	TextView chinayfView;
	TextView chzbufenView;
	TextView gkwyw64View;
	TextView wywkwfyView;
	TextView gkbjbxView;
	TextView gkcyView;
	TextView traditionalCultureView;
	TextView poetryView;
	TextView expressionView;
	/**
	 * The handler is built with this activity; the annotation only silences lint's warning about a
	 * non-static handler holding the activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler(this);
	/**
	 * Each block compares a stored int with a fixed product number from 1 to 16 and, on a match,
	 * reads a day count (0 if absent) and writes a green label. Blocks are independent, so several
	 * labels can change in one pass, and a label with no match keeps the text from the layout.
	 * Example: with "chinyf" stored as 8 and "chinyfday" as 30, chinayfView shows "“现汉语法部分”可使用30"
	 * in green.
	 */
	private void refreshPurchaseLabels() {
		if (this.prefs.getInt("", 0) == 1) {
			int day = this.prefs.getInt("", 0);
			this.bixiuYiView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
			this.bixiuYiView.setText("《必修一》可使用" + day + "");
		}
		if (this.prefs.getInt("", 0) == 2) {
			int day = this.prefs.getInt("bixiuerday", 0);
			this.bixiuErView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
			this.bixiuErView.setText("《必修二》可使用" + day + "");
		}
		if (this.prefs.getInt("", 0) == 3) {
			int day = this.prefs.getInt("bixiusanday", 0);
			this.bixiuSanView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
			this.bixiuSanView.setText("《必修三》可使用" + day + "");
		}
		if (this.prefs.getInt("", 0) == 4) {
			int day = this.prefs.getInt("bixiusiday", 0);
			this.bixiuSiView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
			this.bixiuSiView.setText("《必修四》可使用" + day + "");
		}
		if (this.prefs.getInt("", 0) == 5) {
			int day = this.prefs.getInt("", 0);
			this.bixiuWuView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
			this.bixiuWuView.setText("《必修五》可使用" + day + "");
		}
		if (this.prefs.getInt("", 0) == 6) {
			int day = this.prefs.getInt("shijiday", 0);
			this.shijiView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
			this.shijiView.setText("《史　记》可使用" + day + "");
		}
        if (this.prefs.getInt("", 0) == 7) {
            int day = this.prefs.getInt("renjbday", 0);
            this.renjbView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.renjbView.setText("“人教版部分”可使用" + day + "");
        }
        if (this.prefs.getInt("chinyf", 0) == 8) {
            int day = this.prefs.getInt("chinyfday", 0);
            this.chinayfView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.chinayfView.setText("“现汉语法部分”可使用" + day + "");
        }
        if (this.prefs.getInt("", 0) == 9) {
            int day = this.prefs.getInt("", 0);
            this.chzbufenView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.chzbufenView.setText("“初中文言文部分”可使用" + day + "");
        }
        if (this.prefs.getInt("", 0) == 10) {
            int day = this.prefs.getInt("", 0);
            this.gkwyw64View.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.gkwyw64View.setText("“高考64篇文言部分”可使用" + day + "");
        }
        if (this.prefs.getInt("", 0) == 11) {
            int day = this.prefs.getInt("", 0);
            this.wywkwfyView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.wywkwfyView.setText("“课外文言翻译部分”可使用" + day + "");
        }
        if (this.prefs.getInt("", 0) == 12) {
            int day = this.prefs.getInt("", 0);
            this.gkbjbxView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.gkbjbxView.setText("“病句辨析部分”可使用" + day + "");
        }
        if (this.prefs.getInt("", 0) == 13) {
            int day = this.prefs.getInt("", 0);
            this.gkcyView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.gkcyView.setText("“高考成语部分”可使用" + day + "");
        }
        if (this.prefs.getInt("", 0) == 14) {
            int day = this.prefs.getInt("", 0);
            this.traditionalCultureView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.traditionalCultureView.setText("“传统文化部分”可使用" + day + "");
        }
        if (this.prefs.getInt("", 0) == 15) {
            int day = this.prefs.getInt("", 0);
            this.poetryView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.poetryView.setText("“高考诗歌部分”可使用" + day + "");
        }
        if (this.prefs.getInt("", 0) == 16) {
            int day = this.prefs.getInt("", 0);
            this.expressionView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
            this.expressionView.setText("“高考表达得体部分”可使用" + day + "");
        }
	}
	
	/**
	 * Inflates the dialog layout, copies its buttons, text view and progress bar into fields, then
	 * shows the dialog and attaches the click listeners.
	 */
	private void showExitDialog() {
		// 创建退出对话框
	AlertDialog.Builder builder = new AlertDialog.Builder(this); 
	// 加载需要显示的布局
	View view = View.inflate(getApplicationContext(), R.layout.alterdia_layout, null);
    // 设置对话框显示的View对象
    builder.setView(view);
    builder.setCancelable(true);//点击外部可以取消
    //绑定组件
    confirmButton = (Button) view.findViewById(R.id.confirm);
    cancelButton = (Button) view.findViewById(R.id.cancel);
    alterContentView = (TextView) view.findViewById(R.id.altercontent);
    progressBar = (ProgressBar) view.findViewById(R.id.pbar);
    alterContentView.setText("     您确定要退出“登陆”吗？");
    //创建
    AlertDialog dialog = builder.create();
       
    // 以对话框的形式弹出 
    dialog.show();
    //设置对话框的大小
    Window dialogWindow = dialog.getWindow();
    // Sizes the window after show(), fixing the dialog at 1000 by 600 pixels whatever the screen
    // size.
    dialogWindow.setLayout(1000,600);
    //为确定按钮绑定点击事件
    confirmButton.setOnClickListener(new LogoutClickListener(this));
    //为取消按钮绑定点击事件
    cancelButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
	}
	/**
	 * 发送注销用户请求方法
	 */
	public void logoutUser() {
		// Depends on progressBar from showExitDialog; calling this before the dialog exists would
		// throw on a null field.
		progressBar.setVisibility(View.VISIBLE);
		// The 4000 ms timeout is shorter than the 5000 ms used for the pay and permission
		// requests.
		HttpUtils request = new HttpUtils(4000);
		RequestParams params2 = new RequestParams();
		// The body carries flag_user=cancel plus the stored user name; the reply is handled in
		// LogoutCallback, so this method returns as soon as the request is queued.
		params2.addBodyParameter("flag_user", "cancel");
		params2.addBodyParameter("username", username);
		// The URL is the string resource R.string.ip with the servlet path appended, so that
		// resource must end in a path separator.
		request.send(HttpRequest.HttpMethod.POST, getString(R.string.ip)+"ZZBService/UserServlet", params2,new LogoutCallback(this));	
	}
	/**
	 * 返回主界面
	 */
	public void back_to(View v) {
		// Closes only this screen; whatever activity launched it comes back into view.
		finish();
	}
	/**
	 * Does not log out directly; the confirm button in the dialog starts that flow.
	 */
	public void back_to_login(View v) {
		showExitDialog();
	}
	private LinearLayout gzbfzk;
	/**
	 * Looks the panel up again on every click, then flips it between VISIBLE and GONE; the text of
	 * gzbTextView is reset in both branches.
	 */
	public void gzbufen(View v) {
		gzbfzk = (LinearLayout) findViewById(R.id.gzbfzk);
		if(gzbfzk.getVisibility()==View.VISIBLE) {
			gzbfzk.setVisibility(View.GONE);
			gzbTextView.setText("");
		} else {
			gzbfzk.setVisibility(View.VISIBLE);
			gzbTextView.setText("");
		}
	}
	/**
	 * 购买产品
	 */
	public void buyProduct(int i) {
		// params and orderParamStr start null, and only a branch for i from 1 to 16 sets them.
		// Example: buyProduct(17) matches no branch, both stay null, and the "product does not
		// exist" toast is shown instead of any request.
		Map<String, String> params = null;
		String orderParamStr = null;
		// The opt constants are compared in order from 1 to 16, and only the first equal one
		// builds the order.
		int opt1 = 1;
		int opt2 = 2;
		int opt3 = 3;
		int opt4 = 4;
		int opt5 = 5;
		int opt6 = 6;
		int opt7 = 7;
		int opt8 = 8;
		int opt9 = 9;
		int opt10 = 10;
		int opt11 = 11;
		int opt12 = 12;
		int opt13 = 13;
		int opt14 = 14;
		int opt15 = 15;
		int opt16 = 16;
		if(i == opt1) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			// The map is turned into one order string; both the map and this string are sent to
			// the server below.
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt2) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt3) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt4) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt5) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt6) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt7) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt8) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt9) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt10) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt11) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt12) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt13) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt14) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt15) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		} else if(i == opt16) {
			params = OrderInfoUtil.buildOrderParamMap(
					"",
					true,
					"",
					"",
					"");
			orderParamStr = OrderInfoUtil.buildOrderParam(params);
		}
		// Both values must be non-null before a request is sent, which is exactly the case where a
		// branch matched.
		if (params == null || orderParamStr == null) {
			Utils.ToastUtil.show(getApplicationContext(), "你购买的产品不存在，请选择已有的产品");
		} else {
			// The parameter map is sent again as a JSON object string next to the built order
			// string; PayRequestCallback receives the server's reply.
			String userInfoStr = new JSONObject(params).toString();
	        // Uses a 5000 ms timeout for the pay request.
	        HttpUtils request2 = new HttpUtils(5000);
	        RequestParams params3 = new RequestParams();
	        params3.addBodyParameter("params", userInfoStr);
	        params3.addBodyParameter("orderParam", orderParamStr);
	    	request2.send(HttpRequest.HttpMethod.POST, getString(R.string.ip)+"ZZBService/PayServlet", params3, new PayRequestCallback(this));
		}
    }
	/**
	 * 检测权限
	 * @param pages
	 */
	public void requestPromise(int pages) {
		// Needs a logged-in user; otherwise it only shows a toast and sends nothing.
		if (this.username == null) {
			Utils.ToastUtil.show(getApplicationContext(), "您还没有登陆，请先登陆。");
		} else {
	        HttpUtils request = new HttpUtils(5000);
	        RequestParams params = new RequestParams();
			params.addBodyParameter("username", this.username);
			// The page number is turned into text by concatenation, so pages = 3 is posted as "3".
			params.addBodyParameter("", pages + "");
	    	// The permission reply is handled by PermissionCallback, which receives this activity.
	    	request.send(HttpRequest.HttpMethod.POST, getString(R.string.ip)+"ZZBService/PromissonServlet", params, new PermissionCallback(this));
		}
	}
	/**
	 * Only shows a toast; this product has no purchase path from this screen.
	 */
	public void bixiuyi(View v) {
        Utils.ToastUtil.show(this.getApplicationContext(), "");
	}
	/**
	 * Purchase handlers share one pattern: when the stored flag reads 0, the product number is put
	 * in selectedProduct and passed to buyProduct; any other value shows an "already bought" toast
	 * and nothing is sent.
	 */
	public void bixiuer(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 2;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了《必修二》");
		}
	}
	public void bixiusan(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 3;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了《必修三》");
		}
	}
	public void bixiusi(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 4;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了《必修四》");
		}
	}
	/**
	 * Starts the purchase of product 5 when the stored flag reads 0.
	 */
	public void bixiuwu(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 5;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了《必修五》");
		}
	}
	/**
	 * Starts the purchase of product 6 when the stored flag reads 0.
	 */
	public void shiji(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 6;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了《史　记》");
		}
	}
    /**
     * Starts the purchase of product 7 when the stored flag reads 0.
     */
    public void renjb(View v) {
        if (this.prefs.getInt("", 0) == 0) {
            selectedProduct = 7;
            buyProduct(selectedProduct);
        } else {
            Utils.ToastUtil.show(this.getApplicationContext(), "您已购买了“人教版部分”");
        }
    }
    /**
     * Only shows a toast, even though refreshPurchaseLabels can mark product 8 as owned.
     */
    public void chinayf(View v) {
        Utils.ToastUtil.show(this.getApplicationContext(), "");
    }
    /**
     * Only shows a toast; product 9 is never passed to buyProduct from this screen.
     */
    public void chzbufen(View v) {
        Utils.ToastUtil.show(this.getApplicationContext(), "");
    }
	/**
	 * Starts the purchase of product 10 when the stored flag reads 0.
	 */
	public void gkwyw64bufen(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 10;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了“高考64篇情景默写”部分");
		}
	}
	/**
	 * Starts the purchase of product 11 when the stored flag reads 0.
	 */
	public void wywkwfybufen(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 11;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了“课外翻译”部分");
		}
	}
	/**
	 * Starts the purchase of product 12 when the stored flag reads 0.
	 */
	public void gkbjbxbufen(View v) {
        if (this.prefs.getInt("", 0) == 0) {
            selectedProduct = 12;
            buyProduct(selectedProduct);
        } else {
            Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了“高考病句”部分");
        }
	}
	/**
	 * Starts the purchase of product 13 when the stored flag reads 0.
	 */
	public void gkcybufen(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 13;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了“高考成语”部分");
		}
	}
	/**
	 * Only shows a toast; products 14 and 15 are never passed to buyProduct from this screen.
	 */
	public void gkctwhbufen(View v) {
        Utils.ToastUtil.show(this.getApplicationContext(), "");
	}
	public void gksgbufen(View v) {
        Utils.ToastUtil.show(this.getApplicationContext(), "");
	}
	/**
	 * The last purchase handler; it starts product 16 when the stored flag reads 0.
	 */
	public void gkbddtbufen(View v) {
		if (this.prefs.getInt("", 0) == 0) {
    		selectedProduct = 16;
    		buyProduct(selectedProduct);
		} else {
			Utils.ToastUtil.show(this.getApplicationContext(), "您已经购买了《高考表达得体》练习");
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup would return
		// null.
		setContentView(R.layout.activity_user);
		this.returnButton = (Button) findViewById(R.id.returnback);
		this.usernameView = (TextView) findViewById(R.id.textView);
		
		
		// Opens the private "userInfo" preferences, from which the user name and every purchase
		// value are read.
		this.prefs = getSharedPreferences("userInfo",MODE_PRIVATE);
		// Falls back to an empty string when no user name is stored, so the label shows blank text
		// rather than failing.
		this.username = this.prefs.getString("USER_NAME", "");
		this.usernameView.setText(this.username);
		
		this.gzbTextView = (TextView) findViewById(R.id.prod_gzbufen);
		this.bixiuYiView = (TextView) findViewById(R.id.prod_bixiuyi);
		this.bixiuErView = (TextView) findViewById(R.id.prod_bixiuer);
		this.bixiuSanView = (TextView) findViewById(R.id.prod_bixiusan);
		this.bixiuSiView = (TextView) findViewById(R.id.prod_bixiusi);
		this.bixiuWuView = (TextView) findViewById(R.id.prod_bixiuwu);
		this.shijiView = (TextView) findViewById(R.id.prod_shiji);
        this.renjbView = (TextView) findViewById(R.id.prod_renjb);
        this.chinayfView = (TextView) findViewById(R.id.prod_chinayf);
        this.chzbufenView = (TextView) findViewById(R.id.prod_chzbufen);
		this.gkwyw64View = (TextView) findViewById(R.id.gkwyw64bufen);
		this.wywkwfyView = (TextView) findViewById(R.id.wywkwfybufen);
		this.gkbjbxView = (TextView) findViewById(R.id.gkbjbxbufen);
		this.gkcyView = (TextView) findViewById(R.id.gkcybufen);
        this.traditionalCultureView = (TextView) findViewById(R.id.gkctwhbufen);
        this.poetryView = (TextView) findViewById(R.id.gksgbufen);
        this.expressionView = (TextView) findViewById(R.id.gkbddtbufen);
		// Runs last because it writes to the views bound above and reads the preferences opened
		// above.
		refreshPurchaseLabels();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly with finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Returns false for every key, the back key included, so the event is reported as not
		// handled.
		return false;
	}
	
}
