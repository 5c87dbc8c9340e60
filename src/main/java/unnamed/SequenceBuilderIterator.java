/*
 * Iterator driven by a coroutine: hasNext resumes the stored continuation until the producer has
 * left either a single pending value (state 3) or a sub-iterator (state 1, moving to 2 while it
 * has an element ready). State 0 means the producer must be resumed, 4 means finished, and 5 is
 * set while it runs, so a producer that throws leaves the iterator failed.
 */
package unnamed;

import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.NoSuchElementException;

public final class SequenceBuilderIterator
extends Object
implements Iterator, Continuation
{
    public final RuntimeException stateException() {
        int i = this.state;
        if (i == 4) {
            return new NoSuchElementException();
        } else if (i == 5) {
            return new IllegalStateException("Iterator has failed.");
        } else {
            return new IllegalStateException("Unexpected state of the iterator: " + this.state);

        }
    }

    @Override 
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override 
    public final void resumeWith(Object result) {
        // A failed result is rethrown; on success the producer has completed, so every later
        // hasNext returns false.
        ResultKt.throwOnFailure(result);
        this.state = 4;
    }

    @Override 
    public final boolean hasNext() {
        while(true) {
            int i = this.state;
            if (i != 0) {
                if (i == 1) {
                    Iterator iterator = this.iterator;
                    // getClass serves only to throw NullPointerException if no sub-iterator is
                    // set.
                    iterator.getClass();

                    if(!iterator.hasNext()) {
                        // An exhausted sub-iterator is dropped and control falls through to resume
                        // the producer for its next element.
                        this.iterator = null;
                    }
                    else {
                        this.state = 2;
                        return true;
                    }
                }
                else if (i != 2 && i != 3) {
                    if (i == 4) {
                        return false;
                    }

                    throw this.stateException();
                }
                else {
                    return true;
                }
            }

            // State 5 stays in place if resumeWith throws, so the next call reports "Iterator has
            // failed."
            this.state = 5;
            Continuation continuation = this.continuation;
            continuation.getClass();
            this.continuation = null;
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final Object next() {
        int i = this.state;
        if (i != 0 && i != 1) {
            if (i == 2) {
                // Returning to state 1 makes the next hasNext ask the sub-iterator again before
                // the producer is resumed.
                this.state = 1;
                Iterator iterator = this.iterator;
                iterator.getClass();
                return iterator.next();
            }
            else if (i == 3) {
                this.state = 0;

                Object value = this.pendingValue;
                // Cleared so that the iterator no longer holds on to a value it has already
                // returned.
                this.pendingValue = null;
                return value;
            }
                    
            throw this.stateException();
        }
        // States 0 and 1 have nothing ready yet; hasNext advances to state 2 or 3 and the
        // recursive call then returns from that branch.
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        
        return this.next();
    }

    @Override 
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public int state;
    public Object pendingValue;
    public Iterator iterator;
    public Continuation continuation;
}
