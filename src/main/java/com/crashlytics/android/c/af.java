package com.crashlytics.android.c;

class af implements au {
    private final int a;

    public af(int maxSize) {
        this.a = maxSize;
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        int size = stackTrace.length;
        if (size <= this.a) {
            return stackTrace;
        }
        // Keeps the head and the tail, and an odd maxSize gives the head the extra slot. With
        // maxSize 5 and 10 frames, frames 0–2 and 8–9 remain.
        int tailSize = this.a / 2;
        int headSize = this.a - tailSize;
        StackTraceElement[] newStackTrace = new StackTraceElement[this.a];
        System.arraycopy(stackTrace, 0, newStackTrace, 0, headSize);
        System.arraycopy(stackTrace, size - tailSize, newStackTrace, headSize, tailSize);
        return newStackTrace;
    }
}
