/*
 * Exposes a SparseArray's values, in the array's index order, through both Iterable and
 * ListIterator, with the walk state kept in index and beforeFirst. Since iterator() returns the
 * object itself, each wrapper from wrap supports one pass, and a second for-each over it resumes
 * where the first stopped. nextIndex and previousIndex return keys from keyAt rather than
 * positions. remove and set act on the element last returned and write through to the wrapped
 * array.
 */
package net.sf.quabetra;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * This class wraps a {@link SparseArray} in an {@link Iterator}.
 */
public final class SparseArrayIterator implements Iterable, ListIterator {
  /**
   * Creates an iterator for the specified array.
   */
  public static <T> Iterable<T> wrap(SparseArray<T> array) {
    return new SparseArrayIterator(array);
  }

  private SparseArrayIterator(SparseArray array) {
    this.array = array;
    // index is the position of the element last returned; -1 together with beforeFirst true means
    // nothing has been returned yet.
    this.index = -1;
    this.beforeFirst = true;
  }

  //----------------------------------------------------------------------------
  // hasNext
  //----------------------------------------------------------------------------
  @Override
  public boolean hasNext() {
    // Example: with three entries, index -1, 0 and 1 allow another next, while index 2 does not.
    return (index < array.size() - 1);
  }

  //----------------------------------------------------------------------------
  // hasPrevious
  //----------------------------------------------------------------------------
  @Override
  public boolean hasPrevious() {
    // After a remove, beforeFirst is true and index already points at the element before the
    // removed one, so index 0 is enough; otherwise a step back needs index above 0.
    return (beforeFirst && index >= 0) || index > 0;
  }

  //----------------------------------------------------------------------------
  // nextIndex
  //----------------------------------------------------------------------------
  @Override
  public int nextIndex() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return array.keyAt(index + 1);
  }

  //----------------------------------------------------------------------------
  // previousIndex
  //----------------------------------------------------------------------------
  @Override
  public int previousIndex() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return beforeFirst? array.keyAt(index) : array.keyAt(index - 1);
  }

  //----------------------------------------------------------------------------
  // next
  //----------------------------------------------------------------------------
  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    if (beforeFirst) {
      beforeFirst = false;
    }
    index++;
    return array.valueAt(index);
  }

  //----------------------------------------------------------------------------
  // previous
  //----------------------------------------------------------------------------
  @Override
  public Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // Right after remove the element before the gap sits at index itself, so it is returned
    // without stepping back.
    if (beforeFirst) {
      beforeFirst = false;
    } else {
      index--;
    }
    return array.valueAt(index);
  }

  //----------------------------------------------------------------------------
  // add
  //----------------------------------------------------------------------------
  @Override
  public void add(Object object) {
    throw new UnsupportedOperationException();
  }

  //----------------------------------------------------------------------------
  // remove
  //----------------------------------------------------------------------------
  @Override
  public void remove() {
    if (beforeFirst) {
      throw new IllegalStateException();
    }
    // Trace: with index 1 over four entries, removing shifts the old position 2 down to 1; index
    // drops to 0, so the next call to next returns that shifted element.
    array.remove(array.keyAt(index));
    beforeFirst = true;
    index--;
  }

  //----------------------------------------------------------------------------
  // set
  //----------------------------------------------------------------------------
  @Override
  public void set(Object object) {
    if (beforeFirst) {
      throw new IllegalStateException();
    }
    // setValueAt replaces the value at the last returned position and keeps its key; at the start
    // or straight after remove there is no such element, hence the exception above.
    array.setValueAt(index, object);
  }

  //----------------------------------------------------------------------------
  // iterator
  //----------------------------------------------------------------------------
  @Override
  public final Iterator iterator() {
    return this;
  }
  
  //----------------------------------------------------------------------------
  // Fields
  //----------------------------------------------------------------------------
  private final SparseArray array;
  private int index;
  private boolean beforeFirst;
}
