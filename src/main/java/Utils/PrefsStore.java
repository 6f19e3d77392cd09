/*
 * Saves and loads PrefsData through a BankLoader, calling its package-level read and write
 * directly. Failures therefore behave as they do there, and load gives null for a missing or
 * unreadable file.
 */
package Utils;

import android.content.Context;

// The random-draw record's store; it keeps its file the same way BankLoader does.
public class PrefsStore {
    private final BankLoader store;

    public PrefsStore(Context context) {
        store = new BankLoader(context);
    }

    // Returns null when nothing is saved under this name.
    public PrefsData load(String file) {
        return (PrefsData) store.read(file);
    }

    public void save(PrefsData record, String file) {
        store.write(record, file);
    }

    public void deleteFile(String file) {
        store.remove(file);
    }
}
