package Utils;

// The saved form of PrefsData: the same record.
public class PickRecord extends PrefsData {

    public PickRecord(int[] pickedMarks, int questionCount) {
        super(pickedMarks, questionCount);
    }
}
