/*
 * Stand-in for the Brasaria platform SDK's callback for share, invitation and friend-list results:
 * not the SDK. arg[0] is the result: a code, or a friend list as JSON.
 */
package brasaria.android.callback;

public interface Brasaria_SpreadsCallBack {
	void Brasaria_Spreads(String id, String... arg);
}
