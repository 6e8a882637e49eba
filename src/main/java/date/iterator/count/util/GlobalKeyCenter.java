/*
 * Holds one shared, ordered list of dimension titles that CalculationUtil iterates over. addKey
 * skips duplicates, and any removal changes the dimensions every later computation uses.
 */
package date.iterator.count.util;

import java.util.ArrayList;
import java.util.List;

public enum GlobalKeyCenter {

    INSTANCE;

    private List<String> keys = new ArrayList<String>();

    public void addKey(String key) {
        if(keys.contains(key)) {
            return;
        }
        keys.add(key);
    }

    public void deleteKey(String key) {
        keys.remove(key);
    }

    public void deleteKeys(List<String> keysDelete) {
        keys.removeAll(keysDelete);
    }

    public int keysCount(){
        return keys.size();
    }


    public List<String> getKeys() {
        // Returns the live list rather than a copy, so callers see later additions and deletions.
        return keys;
    }

    /**
     * Replaces the list as given, without the duplicate check that addKey applies.
     */
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

}
