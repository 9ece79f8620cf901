package garsanix.nxn.brickbreaker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
