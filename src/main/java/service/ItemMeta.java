/*
 * Mutable pair of a name and a count, with no validation.
 */
package service;

public class ItemMeta {
    String name;
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
