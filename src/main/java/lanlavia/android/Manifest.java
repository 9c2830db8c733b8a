/*
 * Holds the app's one custom permission name as a compile-time constant.
 */
package lanlavia.android;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="lanlavia.android.permission.JPUSH_MESSAGE";
    }
}
