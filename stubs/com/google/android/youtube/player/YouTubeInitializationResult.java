package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API: the service check's result codes, as ints.
 */
public final class YouTubeInitializationResult {

    /**
     * Ints here; the real class is an enum.
     */
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
