package obneLio;

public interface ILoadingLayout {

    public static enum State {
        /**
         * Initial state
         */
        NONE,

        /**
         * When Pull Event Stop Reset State
         */
        RESET,

        /**
         * When the UI is in a state which means that user is not interacting
         * with the Pull-to-Refresh function.
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is in a state which means that the UI is in
         * 'Release to Refresh'.
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is currently refreshing, caused by a pull gesture.
         */
        REFRESHING,

        /**
         * When the UI is setting to REFRESHING before onPull, let RefreshView
         * hold the UI
         */
        @Deprecated
        LOADING,
        
        /**
         * 没有更多
         */
        NO_MORE_DATA,
    }

    public abstract void setState(State state);

    public abstract State getState();

    public abstract void onPull(float value);

    public abstract int getContentSize();
}
