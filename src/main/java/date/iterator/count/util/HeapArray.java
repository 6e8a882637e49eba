/*
 * Collects ints in an array that grows by doubling. Each new value moves toward the front while it
 * is smaller than the entry at half its index, so smaller values end up in lower positions.
 */
package date.iterator.count.util;

public class HeapArray {

    private Integer[] heap;
    private int size = 16;
    private int currentIndex = -1;

    public HeapArray() {
        heap = new Integer[10];
    }

    public void add(int newValue) {
        currentIndex += 1;
        // Capacity starts at 10 and doubles each time it fills: 10, 20, 40.
        if(currentIndex >= heap.length) {
            dilatation();
        }
        heap[currentIndex] = newValue;
        rotate();
    }

    private void rotate() {
        int newValueLocation = currentIndex;
        int value = this.heap[newValueLocation];
        // With 5 at index 0, adding 3 at index 1 compares it with index 1/2=0, shifts 5 to index
        // 1, and stops at index 0.
        while(newValueLocation>0 && value < this.heap[newValueLocation/2]) {
            this.heap[newValueLocation] = this.heap[newValueLocation/2];
            newValueLocation = newValueLocation/2;
        }
        // The moved value is written once at its final position instead of being swapped at each
        // step.
        this.heap[newValueLocation] = value;
    }

    private void dilatation() {
        Integer[] new_heap = new Integer[heap.length*2];
        System.arraycopy(heap,0,new_heap,0,heap.length);
        heap = new_heap;
    }


}
