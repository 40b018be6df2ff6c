package d.a.e;

/**
 * Callback that {@link d_2} hands an activity result to, once its contract has parsed it into O.
 */
public interface b<O> {

    /**
     * Called with the parsed result.
     */
    void a(O result);
}
