/*
 * Stand-in for the Brasaria platform SDK's callback for sign-in, pay and its other base results: not
 * the SDK. arg[0] is the code ("0" success, "1" failure), arg[1] the result's data.
 */
package brasaria.android.callback;

public interface Brasaria_BaseCallBack {
	void Brasaria_Base(String id, String... arg);
}
