/*
 * Base for pooled tasks; it holds the URL that a subclass uses in its run.
 */
package lanlavia.carrey.bitmapcachedemo;

public abstract class ThreadPoolTask implements Runnable{
    protected String url = null;
    public ThreadPoolTask(String url) {
    	this.url = url;
    }
    public String getURL() {
        return url;
    }
    public abstract void run();
}
