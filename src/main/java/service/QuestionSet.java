/*
 * Pairs an index and title with a list of items. The list starts empty, and getItems returns the
 * live list, so callers fill it in place.
 */
package service;

import java.util.ArrayList;
import java.util.List;

public class QuestionSet {
    private int index;
    private String title;
    private List items = new ArrayList();

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public List getItems() {
        return this.items;
    }
}
