/* Stand-in for the platform's exception helper. */
package com.e1c.g5rt.utils.common;

public final class G5Exceptions {
    private G5Exceptions() {}

    /** Rethrows the throwable itself, checked or not; it never returns. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException throwAsUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
