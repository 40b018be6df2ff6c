package d.a.e;

/**
 * Callback that {@link ActivityResultRegistry} hands an activity result to, once its contract has
 * parsed it into O.
 */
public interface ActivityResultCallback<O> {

    /**
     * Called with the parsed result.
     */
    void onActivityResult(O result);
}
