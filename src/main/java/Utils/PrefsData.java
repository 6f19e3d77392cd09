/*
 * Serializable value that PrefsStore writes and reads back. The int array is kept and returned as
 * the same reference, not copied, so later changes to the caller's array reach the record.
 */
package Utils;

import java.io.Serializable;

// The random-draw state: which questions were drawn, and the question count when it was saved.
public class PrefsData implements Serializable {
    private final int[] pickedMarks;
    private final int cachedCount;

    public PrefsData(int[] pickedMarks, int cachedCount) {
        this.pickedMarks = pickedMarks;
        this.cachedCount = cachedCount;
    }

    public int[] getPickedMarks() {
        return pickedMarks;
    }

    public int getCachedCount() {
        return cachedCount;
    }
}
