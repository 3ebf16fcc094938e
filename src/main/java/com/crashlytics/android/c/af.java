/*
 * Shortens an over-long stack trace to exactly maxSize elements by keeping its head and its tail.
 */
package com.crashlytics.android.c;

class af implements au {
    private final int maxSize;

    public af(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        int size = stackTrace.length;
        if (size <= this.maxSize) {
            return stackTrace;
        }
        // With an odd size the head gets the extra slot: maxSize 5 on a 12-element trace keeps
        // elements 0–2 and 10–11.
        int tailSize = this.maxSize / 2;
        int headSize = this.maxSize - tailSize;
        StackTraceElement[] newStackTrace = new StackTraceElement[this.maxSize];
        System.arraycopy(stackTrace, 0, newStackTrace, 0, headSize);
        System.arraycopy(stackTrace, size - tailSize, newStackTrace, headSize, tailSize);
        return newStackTrace;
    }
}
