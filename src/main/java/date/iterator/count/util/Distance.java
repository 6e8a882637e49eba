/*
 * Holds a mutable pair of integer keys with a distance value between them. DistanceList stores
 * these and uses getAnotherKey to find a key's partner.
 */
package date.iterator.count.util;

import java.util.HashMap;
import java.util.Map;

public class Distance {

    private int[] keys;
    private double value;

    private final Map<Integer, Integer> keyIndexes = new HashMap<>();

    public Distance(int[] keys, double value) {
        this.keys = keys;
        this.value = value;
    }

    public int[] getKeys() {
        return keys;
    }

    public double getValue() {
        return value;
    }

    /**
     * Writes into the array passed to the constructor, which must have at least two elements.
     */
    public void setKeys(int key1, int key2) {
        keys[0] = key1;
        keys[1] = key2;
    }

    /**
     * With keys {3,8}, an argument of 3 gives 8, 8 gives 3, and 5 gives -1.
     */
    public int getAnotherKey(int key1) {
        if(keys[0] == key1) {
            return keys[1];
        } else if(keys[1] == key1) {
            return keys[0];
        } else {
            return -1;
        }
    }

    public void setValue(double value) {
        this.value = value;
    }



}
