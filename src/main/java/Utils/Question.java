/*
 * Mutable holder for one question's text, answer and analysis, filled through its setters. The
 * explanation accessors read and write the same analysis field, and getIndex returns whatever
 * setId stored.
 */
package Utils;

// One choice (A-D) or true/false question. The explanation is the analysis.
public class Question {
    /**
     * Set through setId, and read back in this class only through getIndex.
     */
    private int id;
    private String question;
    private String answer;
    private String analysis;

    public void setId(int id) {
        this.id = id;
    }

    // The server's id is the one-based position of the question in its unit.
    public int getIndex() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getExplanation() {
        return getAnalysis();
    }

    public void setExplanation(String explanation) {
        setAnalysis(explanation);
    }
}
