/*
 * Keeps key pairs in which each key belongs to at most one pair, favouring shorter distances. add
 * either stores a new pair or replaces the pairs a shorter candidate conflicts with. keyIndexes
 * maps each key to the slot of its pair in centerDistances, and the two maps must change together.
 * Slots are numbered from currentIndex, which only grows, so removed slots leave gaps.
 */
package date.iterator.count.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DistanceList {

    private int currentIndex = -1;

    private final Map<Integer, Distance> centerDistances = new HashMap<>();
    private final Map<Integer, Integer> keyIndexes = new HashMap<>();


    /**
     * Synchronized so concurrent callers cannot interleave updates of the two maps. It returns
     * currentIndex, the highest slot number opened so far, not the slot touched.
     */
    public synchronized int add(int key1, int key2, double value) {
        if(keyIndexes.containsKey(key1) || keyIndexes.containsKey(key2)) {
            Distance distance = null;
            if(keyIndexes.containsKey(key1)) {
                int index1 = keyIndexes.get(key1);
                Distance distance1 = centerDistances.get(index1);
                int otherKey = distance1.getAnotherKey(key1);
                // If the new value does not beat key1's pair, that pair is kept in distance and
                // key2's pair is checked below.
                if(value < distance1.getValue()) { //如果当前距离比已存距离更短
                    if(keyIndexes.containsKey(key2)) {
                        int index2 = keyIndexes.get(key2);
                        Distance distance2 = centerDistances.get(index2);
                        // When both keys are paired elsewhere and the new value beats both, key1's
                        // slot is dropped, both old partners are unpaired, and the new pair takes
                        // key2's slot. If it beats only key1's pair, nothing changes.
                        if(value < distance2.getValue()) {
                            centerDistances.remove(index1);
                            keyIndexes.remove(otherKey);
                            keyIndexes.remove(distance2.getAnotherKey(key2));

                            distance2.setKeys(key1, key2);
                            distance2.setValue(value);
                            updateDistance(index2, key1, key2, value);

                        }
                    } else {
                        // key1's old partner is unpaired and key2 joins key1's slot. For example,
                        // a stored pair (1,2) at 5.0 followed by add(1,3,2.0) leaves (1,3) at 2.0
                        // in the same slot, with key 2 free.
                        keyIndexes.remove(otherKey);
                        keyIndexes.put(key2, index1);
                        distance1.setKeys(key1, key2);
                        distance1.setValue(value);
                    }

                    // Returning here skips the key2 check below, since this case is already
                    // settled.
                    return currentIndex;
                } else {
                    distance = distance1;
                }
            }
            if(keyIndexes.containsKey(key2)) {
                int index2 = keyIndexes.get(key2);
                Distance distance2 = centerDistances.get(index2);
                if(value < distance2.getValue()) {
                    if(distance != null) {
                        // Reaching here means the value is at least key1's pair, so only a tie
                        // falls through and replaces both pairs.
                        if(value > distance.getValue()) { //如果当前距离比已存距离更长
                            return currentIndex;
                        }
                        int index1 = keyIndexes.get(key1);
                        centerDistances.remove(index1);
                        keyIndexes.remove(distance.getAnotherKey(key1));
                        keyIndexes.remove(distance2.getAnotherKey(key2));
                        distance2.setKeys(key1, key2);
                        distance2.setValue(value);
                        updateDistance(index2, key1, key2, value);
                    } else {
                        // Only key2 was paired, so its old partner is freed and key1 joins key2's
                        // slot.
                        keyIndexes.remove(distance2.getAnotherKey(key2));
                        keyIndexes.put(key1, index2);
                        distance2.setKeys(key1, key2);
                        distance2.setValue(value);
                    }
                }
            }
        } else { //两个值都不存在集合里面
            // Neither key is paired, so a new slot is opened.
            addDistance(key1, key2, value);
        }

        return currentIndex;
    }

    private void addDistance(int key1, int key2, double value) {
        // The first slot is 0 because currentIndex starts at -1.
        currentIndex += 1;
        keyIndexes.put(key1, currentIndex);
        keyIndexes.put(key2, currentIndex);
        centerDistances.put(currentIndex, new Distance(new int[]{key1, key2}, value));
    }

    private void updateDistance(int index, int key1, int key2, double value) {
        keyIndexes.put(key1, index);
        keyIndexes.put(key2, index);
        centerDistances.put(index, new Distance(new int[]{key1, key2}, value));
    }

    public Collection<Distance> getCenterDistances() {
        // Returns a live view of the map's values, so it reflects later adds.
        return centerDistances.values();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
