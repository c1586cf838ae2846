package unnamed;

/**
 * Coalesces consecutive change notifications into one range before forwarding them. mLastEventType
 * codes: 0 none pending, 1 insert, 2 remove, 3 change.
 */
public final class BatchingListUpdateCallback
{
    public final ItemUpdatedDelegate wrapped;
    public byte mLastEventType = 0;
    /**
     * Holds -1 until the first event is recorded. Dispatching does not reset it, so only
     * mLastEventType says whether an event is pending.
     */
    public int mLastEventPosition = -1;
    public int mLastEventCount = -1;


    public BatchingListUpdateCallback(ItemUpdatedDelegate wrapped_notifier)
    {
        wrapped = wrapped_notifier;
    }


    /**
     * Sends the pending event, if any, and clears it. A second call in a row sends nothing.
     */
    public final void dispatchLastEvent()
    {
        if(mLastEventType == 0)
        {
            return;
        }
        switch(mLastEventType)
        {
            case 1:
                wrapped.notifyRangeInserted(mLastEventPosition, mLastEventCount);
                break;
            case 2:
                wrapped.notifyRangeRemoved(mLastEventPosition, mLastEventCount);
                break;
            case 3:
                ((MultiTypeAdapter2)wrapped.delegate).observable.notifyRangeChanged(null, mLastEventPosition, mLastEventCount);
                break;
        }
        mLastEventType = 0;
    }

//Merges a change that overlaps or touches the pending change range into it.
//Otherwise the pending event is dispatched and this change starts a new batch.
    public final void onChanged(int wrapped_position, int wrapped_count)
    {
        if(
                      (mLastEventType == 3) //A change is pending.
                   && (wrapped_position <= (mLastEventPosition + mLastEventCount)) //Starts at or before the pending range's end.
                   && ((wrapped_position + wrapped_count) >= mLastEventPosition) //Ends at or after the pending range's start.
        )
        {
            //Calculate this event's bounds.
            int end_of_updates = wrapped_position + wrapped_count;
            // Example: pending position 5, count 3 (5..8) plus a change at 7, count 4 (7..11)
            // gives position 5, count 6. A change starting at 8 merges too, because touching
            // ranges count.
            int oldEnd = (mLastEventPosition + mLastEventCount);

            //Determine where updates start
            mLastEventPosition = Math.min(wrapped_position, mLastEventPosition);

            //Update end
            mLastEventCount = Math.max(oldEnd, end_of_updates) - mLastEventPosition;
        }
        else
        {
            //Flush the pending event and record this change as a new batch.
            dispatchLastEvent();
            mLastEventPosition = wrapped_position;
            mLastEventCount = wrapped_count;
            mLastEventType = 3;
        }
    }

//Flushes the pending event, then reports the move.
    public final void onMoved(int wrapped_fromPosition, int wrapped_toPosition)
    {
        // Moves are never batched, so the pending range must go out first to keep events in order.
        dispatchLastEvent();
        ((MultiTypeAdapter2)wrapped.delegate).observable.notifyMoved(wrapped_fromPosition, wrapped_toPosition);
    }
}
