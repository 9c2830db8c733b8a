/*
 * Declares a main entry point whose body does nothing when run.
 */
package lanlavia.android.views;

public class Snippet {

	public static void main(String[] args) {
		
	}
}
