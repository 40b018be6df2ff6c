package d.a.e;

/**
 * Launcher that {@link d_2#b} returns for a registered key and contract taking input I.
 */
public abstract class c_2<I> {

    /**
     * Unregisters the key this launcher was made for, dropping its pending results.
     */
    public abstract void a();
}
