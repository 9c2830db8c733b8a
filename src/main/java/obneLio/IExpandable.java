/*
 * Declares a single shared string constant, UPDATE_INFO, for implementing classes and callers.
 */
package obneLio;

public interface IExpandable {

    public static final String UPDATE_INFO = "lanlavia.android.activity.UPDATEINFO";
}
