/*
 * Keeps one serialized object per named file in the app's private storage. load and save wrap the
 * package-level read and write, which PrefsStore reuses, so both record kinds fail the same way: a
 * read gives null and a write only prints the error.
 */
package Utils;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// Keeps a saved record in a private file of the given name.
public class BankLoader {
    private final Context context;

    public BankLoader(Context context) {
        this.context = context;
    }

    // Returns null when nothing is saved under this name.
    public QuestionBank load(String file) {
        return (QuestionBank) read(file);
    }

    public void save(QuestionBank bank, String file) {
        write(bank, file);
    }

    public void remove(String file) {
        context.deleteFile(file);
    }

    Object read(String file) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A missing file, a stream error and an unknown class all end here, so a caller cannot
            // tell them apart from an empty slot.
            return null;
        }
    }

    void write(Object record, String file) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE))) {
            out.writeObject(record);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
