package d.a.e.f;

import android.content.Intent;

/**
 * Contract of an activity call taking input I and giving output O.
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * Parses an activity's result code and data into the output type O.
     */
    public abstract O parseResult(int resultCode, Intent intent);
}
