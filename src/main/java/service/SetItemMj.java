/*
 * Compound row view that inflates itemmjmx into itself. It exposes setters for a question, a
 * number mark, the learner's EditText, the correct answer and an analysis. The one- and
 * two-argument constructors chain to the three-argument form. That form finds all seven child
 * views and gives the reset button a ResetClickListener holding this row. The short methods at the
 * end only forward to the longer ones.
 */
package service;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

public class SetItemMj extends LinearLayout {
    /**
     * These four have package access; the question views and reset button stay private.
     */
    final TextView answerNumView;
    final EditText answerEdit;
    final TextView answerView;
    final TextView analysisView;

    private final TextView questionNumView;
    private final TextView questionView;
    private final Button resetButton;

    public SetItemMj(Context context) {
        this(context, null);
    }

    public SetItemMj(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetItemMj(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Using this as the root attaches the layout's children directly, so the lookups below
        // search them.
        View.inflate(context, R.layout.itemmjmx, this);

        questionNumView = findViewById(R.id.timu_num_mj);
        questionView = findViewById(R.id.timu_mj);
        answerNumView = findViewById(R.id.daan_num_xh);
        answerEdit = findViewById(R.id.daan_con);
        answerView = findViewById(R.id.daan_mj);
        analysisView = findViewById(R.id.daan_jx);
        resetButton = findViewById(R.id.resetctl);

        // The listener calls getId on this row, so the mark restored on reset depends on the id
        // this view was given.
        resetButton.setOnClickListener(new ResetClickListener(this));
    }

    public String getAnswer() {
        // Reads the EditText, not the correct-answer TextView; toString gives an empty string
        // after setAnswerEditText("").
        return answerEdit.getText().toString();
    }

    public void setAnswerNumColor(int color) {
        answerNumView.setTextColor(color);
    }

    /**
     * A Spanned keeps styling such as colored spans; setQuestionText shows plain text.
     */
    public void setQuestionSpanned(Spanned spanned) {
        questionView.setText(spanned);
    }
    public void setQuestionText(String text){
        questionView.setText(text);
    }

    /**
     * Changes only visibility; the text stays until reset, which clears it and hides both answer
     * and analysis.
     */
    public void setAnswerVisibility(int visibility) {
        answerView.setVisibility(visibility);
    }
    public void setAnswerNumText(String text){
        answerNumView.setText(text);
    }
    public void setAnalysisVisibility(int visibility){
        analysisView.setVisibility(visibility);
    }
    public void setAnswerText(String text){
        answerView.setText(text);
    }
    public void setAnalysisText(String text){
        analysisView.setText(text);
    }
    public void setAnswerEditText(String text){
        answerEdit.setText(text);
    }

    // The names Activity_mjmx_sj uses for the same row methods. setAnswer shows the correct answer;
    // getInput/setInput are the learner's EditText (getAnswer above).
    public void setMark(String text){ setAnswerNumText(text); }
    public void setMarkColor(int color){ setAnswerNumColor(color); }
    public void setQuestion(Spanned spanned){ setQuestionSpanned(spanned); }
    public void setQuestion(String text){ setQuestionText(text); }
    public void setAnswer(String text){ setAnswerText(text); }
    public void setAnalysis(String text){ setAnalysisText(text); }
    public String getInput(){ return getAnswer(); }
    public void setInput(String text){ setAnswerEditText(text); }
}
