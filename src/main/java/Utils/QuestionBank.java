/*
 * Serializable record that BankLoader saves and loads. Its three ints are fixed at construction,
 * and only the page has a getter.
 */
package Utils;

import java.io.Serializable;

// The saved last position of a unit.
public class QuestionBank implements Serializable {
    private final int page;
    private final int module;
    private final int lesson;

    public QuestionBank(int page, int module, int lesson) {
        this.page = page;
        this.module = module;
        this.lesson = lesson;
    }

    public int getPage() {
        return page;
    }
}
