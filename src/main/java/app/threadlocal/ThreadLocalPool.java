/*
 * At class load, sets defaultIndex to 0 and builds a local array of four ThreadLocal instances.
 */
package app.threadlocal;

public abstract class ThreadLocalPool {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        ThreadLocal[] threadLocalPool = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocalPool[i] = new ThreadLocal();
        }
    }
}
