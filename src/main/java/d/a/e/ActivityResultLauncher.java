package d.a.e;

/**
 * Launcher that {@link ActivityResultRegistry#register} returns for a registered key and contract
 * taking input I.
 */
public abstract class ActivityResultLauncher<I> {

    /**
     * Unregisters the key this launcher was made for, dropping its pending results.
     */
    public abstract void unregister();
}
