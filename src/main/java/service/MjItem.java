/*
 * Holds one question with its answer, analysis and an id; the three-argument constructor leaves id
 * at 0.
 */
package service;

public class MjItem {
    private String analysis;
    private String question;
    private String answer;
    private int id;

    /**
     * Parameter order differs from field order: q is the question, d the answer and dj the
     * analysis.
     */
    public MjItem(String q, String d, String dj) {
        this.answer = d;
        this.analysis = dj;
        this.question = q;
    }
    public MjItem(String q,String d,String dj,int i){
        this.answer = d;
        this.analysis= dj;
        this.id = i;
        this.question = q;
    }
    public int getId(){return this.id;}
    public String getAnalysis() {
        return this.analysis;
    }
    public String getQuestion() {
        return this.question;
    }
    public String getAnswer() {
        return this.answer;
    }

    @Override
    public String toString() {
        // Labels use other names: daan for answer, timu for question, daanjx for analysis.
        return "MjItem{daan='" + this.answer + "', id=" + this.id + ", timu='" + this.question + "', daanjx='" + this.analysis + "'}";
    }
}
