/*
 * Shows one question as a row of tappable text blocks that the user taps in order to rebuild the
 * answer. bindQuestion stores the item and resets the pick state, and showQuestion sets the title
 * and calls layoutWords, which cuts the answer into blocks, gives each a view id and adds them in
 * shuffled order. WordClickListener appends each tapped block to answerText and records its id in
 * selectedIds, while ControlClickListener undoes picks, lays the blocks out again or checks the
 * answer. Checking first needs the saved share flag, which is set through showShareDialog and
 * recordShare.
 */
package com.evravex.wl.quiz;

import Utils.ToastUtil;
import Utils.WarpLinearLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

import java.util.ArrayList;

import service.MjItem;

class QuestionView extends LinearLayout  {
	private TextView titleView;
    private LinearLayout titleArea;

	//选择项
	
	private WarpLinearLayout wordLayout;
	
	/**
	 * Counts the blocks cut off the front in layoutWords; the final remainder block is not
	 * included, so there are blockCount + 1 blocks in all.
	 */
	private int blockCount;
	
	
	//选中的id，以便复位
	int[] selectedIds;
	/**
	 * Number of filled slots in selectedIds; it also indexes the next free slot.
	 */
	int selectedCount;
	String answerText;
	private ArrayList wordViews;
	
	private TextView noteView;
	
	private Button redoButton;
	private Button checkButton;
	private Button undoButton;
	TextView resultView;
	TextView answerView;
	final Activity_kwfy activity;

	public QuestionView(Activity_kwfy activity, Context context) {
		this(activity,context, null);
	}

	public QuestionView(Activity_kwfy activity, Context context, AttributeSet attrs) {
		this(activity,context, attrs, 0);
	}

	/**
	 * bindQuestion must run before showQuestion or layoutWords, because wordViews is only created
	 * there.
	 */
	public QuestionView(Activity_kwfy activity, Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.activity=activity;
		inflate(context, R.layout.item_kwfy_sxc, this);
		titleView = (TextView)findViewById(R.id.timu_fy_item);
		resultView = (TextView)findViewById(R.id.hedui_fy_item);
		answerView = (TextView)findViewById(R.id.daan_fy_item);
		noteView = (TextView)findViewById(R.id.fx_fy_item);
		redoButton=(Button)findViewById(R.id.chuti_item);
		checkButton=(Button)findViewById(R.id.hedui_item);
		undoButton=(Button)findViewById(R.id.cancel_item);
		redoButton.setOnClickListener(new ControlClickListener(this));
		checkButton.setOnClickListener(new ControlClickListener(this));
		undoButton.setOnClickListener(new ControlClickListener(this));
		wordLayout= (WarpLinearLayout)findViewById(R.id.content_fy_item);
		titleArea=(LinearLayout)findViewById(R.id.timu_area);
	}
	
	
	/**
	 * Blocks are cut off the front while more than minLength chars remain; minLength is 2, or 3 when yi or zhong
	 * is checked. With minLength=2 and size 2, "ABCDEFG" gives AB, CD, EF, G, and blockCount is 3. A cut
	 * always leaves at least one char, so in random mode a 3-char rest is cut 2 and 1.
	 */
	void layoutWords(String answer){
		reset();
		int odd;
		int minLength=2;
		if (activity.yiButton.isChecked()||activity.zhongButton.isChecked()){
			minLength=3;
		}
		while(answer.length()>minLength){
			odd = Math.min(randomBlockSize(), answer.length() - 1);
			// Each block gets its id from activity.nextWordId so that undo can find it again with
			// findViewById.
			TextView wordView = createWordView(activity.nextWordId++);
			blockCount++;
			wordView.setText(answer.substring(0, odd));
			wordViews.add(wordView);
			answer =answer.substring(odd);
		}

		// The remainder becomes the last block. It takes the current nextWordId without advancing
		// it.
		TextView wordView = createWordView(activity.nextWordId);
		wordView.setText(answer);
		wordViews.add(wordView);
		// One slot per block, so every block can be picked once before undo runs out.
		selectedIds = new int[blockCount + 1];

		shuffleWords();
	
		
		
	}
	

	/**
	 * Nan mode gives 2 and yi mode gives 3; otherwise Math.random() in [0,1) maps to 2 or 3 with
	 * about equal odds, e.g. 0.4 gives 2.8 and then 2, while 0.6 gives 3.2 and then 3.
	 */
	private int randomBlockSize() {
	
		if (activity.nanButton.isChecked()) return 2;
		
		if (activity.yiButton.isChecked()) return 3;
			
		double seed = Math.random();

		return (int) (seed * 2.0 + 2.0);
		
		
	}
		
	
	
	/**
	 * Clears the blocks, the shown answer, the note and the pick counters before a new layout. It
	 * calls wordViews.clear(), so it relies on bindQuestion having set wordViews.
	 */
	private void reset() {
		wordLayout.removeAllViews();
		answerView.setText("");
		answerView.setVisibility(View.GONE);
		noteView.setText("");
		noteView.setVisibility(View.GONE);


		answerText = "";
		wordViews.clear();
		blockCount = 0;	
		
		selectedCount = 0;
	}


	
	/**
	 * Builds one tappable block with the given id. Undo finds the block again by that id, and each
	 * block shares this view as the owner of its WordClickListener.
	 */
	private TextView createWordView(int id){
		TextView wordView = new TextView(activity.getApplicationContext());
		wordView.setId(id);
		wordView.setSingleLine();
		wordView.setTextSize(30);
		wordView.setTextColor(Color.BLACK);
		wordView.setBackgroundColor(Color.parseColor("#e9efe8"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.CENTER_HORIZONTAL;
		params.setMargins(30,30, 10, 30);
		wordView.setLayoutParams(params);
		wordView.setOnClickListener(new WordClickListener(this));
		return wordView;
	}
	
	/**
	 * Adds every block exactly once in random order. Each slot starts at blockCount+4, a value no
	 * index 0..blockCount can equal, and random indexes that were already placed are skipped. With
	 * blockCount 2 the sentinel is 6; random picks 1, 1, 0, 2 add blocks 1, 0, 2, and the second 1
	 * is rejected.
	 */
	private void shuffleWords(){//随机打乱顺序
	
		//字的位置，0-（n-1）,同selectIds长度
		
		int placement[]=new int[blockCount+1];
		for(int i=0;i<blockCount+1;i++){
			placement[i]=blockCount+4;
		}
		
		int added = 0;
		while(added<blockCount+1){
			int random=(int)(Math.random()*(blockCount+1));
			if(placement[random]==blockCount+4){
				placement[random]=random;
				wordLayout.addView((View)wordViews.get(random));
				added++;
			}
		}
	
		
	}
	
	/**
	 * Opens the share sheet with a title, text, links and an image under R.string.ip. The outcome
	 * goes to ShareResultListener, which on success sets the flag, runs the check and calls
	 * recordShare.
	 */
	void showShareDialog(){
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		//关闭sso授权
		// title标题
		oks.setTitle(activity.getString(R.string.app_name));
		oks.setTitleUrl("http://m.quiz.example/index.jsp");

		oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
		// imageUrl
		oks.setImageUrl(activity.getString(R.string.ip)+"shouye.jpg");

		oks.setUrl("http://m.quiz.example/index.jsp");

		oks.setSite(activity.getString(R.string.app_name));

		oks.setSiteUrl("http://m.quiz.example/index.jsp");

		oks.setCallback(new ShareResultListener(this));

		// 启动分享
		oks.show(activity);
	}
	
	
	
	/**
	 * POSTs flag_user=share, the saved USER_NAME (empty if none) and share=1 to the UserServlet
	 * under R.string.ip, with 5000 as the HttpUtils timeout; ShareUserCallback only shows a toast
	 * with the result.
	 */
	void recordShare(){
		HttpUtils client = new HttpUtils(5000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("flag_user", "share");
		params.addBodyParameter("username", activity.prefs.getString("USER_NAME", ""));

		params.addBodyParameter("share","1");
	

		client.send(HttpRequest.HttpMethod.POST, activity.getString(R.string.ip)+"ZZBService/UserServlet",
			params, new ShareUserCallback(this));

	}

	/**
	 * Literal backslash-n pairs in the stored question text become real line breaks before the
	 * answer is laid out.
	 */
	public void showQuestion(){
		if (question!=null){
			titleView.setText(question.getQuestion().replace("\\n", "\n"));
			layoutWords(question.getAnswer());
		}else{
			ToastUtil.show(activity.getApplicationContext(), "fffff");
			
		}
				
	}
	
	/**
	 * The item currently shown. ControlClickListener and checkAnswer read it directly.
	 */
	MjItem question;
	/**
	 * Any index other than 0 adds 80 px of top padding to the title area. Pick state is reset
	 * here, and a new empty wordViews list is created.
	 */
	public void bindQuestion(MjItem question, int index){
		if(index != 0) {
			titleArea.setPadding(0,80, 0, 0);
		}
		wordViews = new ArrayList();
		selectedIds = null;
		answerText="";
		selectedCount=0;
		viewId = 0;
		lastWord = "";
		
		this.question=question;
		
		
	}
	
	/**
	 * Shows the answer and the analysis, then compares the built answerText with the stored answer
	 * exactly, so block order and every character must match. The guard tests activity.questions,
	 * not this view's question.
	 */
	public void checkAnswer(){
		if(activity.questions!=null){
			
			noteView.setVisibility(View.VISIBLE);
			noteView.setText("文言知识点：\n"+question.getAnswer()+"\n"+ question.getAnalysis());
			
			if (question.getAnswer().equals(answerText)){
				resultView.setText("正确");
				resultView.setTextColor(Color.GREEN);
			}else{
				resultView.setText("错误");
				resultView.setTextColor(Color.RED);
			}
		}
		else{
			ToastUtil.show(activity.getApplicationContext(), "此项没有数据");
			
		}
	}

	/**
	 * Id of the block undone last, and its text in lastWord; both are set by
	 * ControlClickListener's undo.
	 */
	int viewId=0;
	int shared;
	String lastWord="";
	
}
