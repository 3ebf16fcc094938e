package com.crashlytics.android.c;

class ae implements au {
    private final int a;
    private final au[] b;
    private final af c;

    /**
     * Trimmers are tried in order, and af with the same maxSize is the final fallback.
     */
    public ae(int maxSize, au... stackTraceTrimmers) {
        this.a = maxSize;
        this.b = stackTraceTrimmers;
        this.c = new af(maxSize);
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= this.a) {
            return stackTrace;
        }
        StackTraceElement[] trimmedStackTrace = stackTrace;
        for (au trimmer : this.b) {
            if (trimmedStackTrace.length <= this.a) {
                break;
            }
            // Each trimmer gets the original trace, not the previous result, so only the last one
            // run counts. The loop stops once a result fits.
            trimmedStackTrace = trimmer.getTrimmedStackTrace(stackTrace);
        }
        // Fall back to keeping only the head and tail of the trace
        if (trimmedStackTrace.length > this.a) {
            return this.c.getTrimmedStackTrace(trimmedStackTrace);
        }
        return trimmedStackTrace;
    }
}
