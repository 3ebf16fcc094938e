/*
 * Trims a stack trace to at most maxSize elements. It tries the supplied trimmers in order, and if
 * none makes the trace short enough, it cuts out the middle with af.
 */
package com.crashlytics.android.c;

class ae implements au {
    private final int maxSize;
    private final au[] trimmers;
    private final af fallback;

    public ae(int maxSize, au... stackTraceTrimmers) {
        this.maxSize = maxSize;
        this.trimmers = stackTraceTrimmers;
        this.fallback = new af(maxSize);
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= this.maxSize) {
            return stackTrace;
        }
        StackTraceElement[] trimmedStackTrace = stackTrace;
        for (au trimmer : this.trimmers) {
            if (trimmedStackTrace.length <= this.maxSize) {
                break;
            }
            // Each trimmer gets the untrimmed input, so the result kept is the one from the last
            // trimmer run. The loop stops as soon as a result fits.
            trimmedStackTrace = trimmer.getTrimmedStackTrace(stackTrace);
        }
        // Fall back to keeping only the head and tail of the trace
        if (trimmedStackTrace.length > this.maxSize) {
            return this.fallback.getTrimmedStackTrace(trimmedStackTrace);
        }
        return trimmedStackTrace;
    }
}
