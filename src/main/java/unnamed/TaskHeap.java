/*
 * Keeps delayed tasks in an array-backed binary min-heap, so the smallest task by compareTo sits
 * at index 0. Each task's heapIndex always tracks its slot, so any task can be removed in
 * logarithmic time with removeAtIndex. The attach hook runs whenever a task enters or leaves the
 * heap.
 */
package unnamed;

import java.util.Arrays;

/**
 * A binary min-heap of delayed tasks ordered by compareTo; each task keeps its slot in heapIndex.
 * Callers lock the heap while they use it.
 */
public abstract class TaskHeap {
    public DelayedTask[] tasks;
    public int size;

    /** Called when a task enters (heap = this) or leaves (heap = null) the heap. */
    protected abstract void attach(DelayedTask task, boolean added);

    public final synchronized DelayedTask peek() {
        // removeAtIndex nulls every slot it vacates, so once the heap is empty after use this
        // returns null, as it does before the first add.
        return this.tasks != null ? this.tasks[0] : null;
    }

    public final synchronized void add(DelayedTask task) {
        attach(task, true);
        if (this.tasks == null) {
            this.tasks = new DelayedTask[4];
        } else if (this.size >= this.tasks.length) {
            // Full arrays double: 4 slots, then 8, 16 and so on.
            this.tasks = Arrays.copyOf(this.tasks, this.size * 2);
        }
        int i = this.size++;
        this.tasks[i] = task;
        task.heapIndex = i;
        // The new task starts at the bottom and rises while it is smaller than its parent.
        siftUp(i);
    }

    public final synchronized DelayedTask removeAtIndex(int index) {
        DelayedTask[] a = this.tasks;
        this.size--;
        if (index < this.size) {
            // The last task fills the hole; it may be smaller than the hole's parent, or larger
            // than its children, so exactly one direction of sifting is needed.
            swap(index, this.size);
            int parent = (index - 1) / 2;
            // For example, removing slot 4 with parent slot 1: if the moved task is smaller than
            // slot 1's task it sifts up, otherwise it sifts down.
            if (index > 0 && a[index].compareTo(a[parent]) < 0) {
                siftUp(index);
            } else {
                siftDown(index);
            }
        }
        // After the swap the removed task sits in the old last slot, which is then cleared.
        DelayedTask removed = a[this.size];
        attach(removed, false);
        // -1 marks the task as no longer in any heap.
        removed.heapIndex = -1;
        a[this.size] = null;
        return removed;
    }

    private void siftUp(int i) {
        while (i > 0) {
            int parent = (i - 1) / 2;
            // Equal keys do not swap, so a task never rises above an equal one.
            if (this.tasks[parent].compareTo(this.tasks[i]) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    private void siftDown(int i) {
        while (true) {
            int child = 2 * i + 1;
            if (child >= this.size) {
                return;
            }
            // The smaller of the two children is chosen, so the parent ends up smaller than both.
            if (child + 1 < this.size && this.tasks[child + 1].compareTo(this.tasks[child]) < 0) {
                child++;
            }
            if (this.tasks[i].compareTo(this.tasks[child]) <= 0) {
                return;
            }
            swap(i, child);
            i = child;
        }
    }

    private void swap(int i, int j) {
        DelayedTask t = this.tasks[i];
        this.tasks[i] = this.tasks[j];
        this.tasks[j] = t;
        this.tasks[i].heapIndex = i;
        this.tasks[j].heapIndex = j;
    }
}
