package lanlavia.android.app.utils;

/**
 * Application-wide constant values.
 */
public final class Constants {

    /**
     * The private constructor keeps this class from being instantiated. It holds only static
     * values.
     */
    private Constants() {}
    
    /**
     * The array reference is final, but its elements can still be reassigned.
     */
    public static final String[] IMAGES = {
    	"http://api.fashionshop.example//hdadmin/upload/vert/54a8a4d69d850.jpg",
        "http://api.fashionshop.example//hdadmin/upload/vert/5477f356e0024.jpg",
        "http://api.fashionshop.example//hdadmin/upload/vert/54ac964a07e0c.jpg",
    };

    /**
     * Application-wide configuration values.
     */
    public static class Config {
        /**
         * Application-wide mode switch (whether or not debug messages and assertions will be enabled).
         */
        public static final boolean DEVELOPER_MODE = false;
    }
}
