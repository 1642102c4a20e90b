/*
 * Connects the Unity game to the Brasaria SDK's share, friend-list and invitation features. Each
 * request method passes a string id, sometimes with arguments, to Brasaria_Channel_Spreads. The
 * SDK reports the outcome through the single callback that Init registers, keyed by that same id.
 * So Init has to run before any request, or results arrive with no handler. The callback either
 * shows a toast or forwards data to Unity through UnityPlayer.UnitySendMessage, using the object
 * and method names held in TmskConfig.
 */
package com.velrara.sdkmgr;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;

public class BrasariaSpecialPlugin {
	/**
	 * Used only by the Log.d call in the callback, which logs every incoming id before it is
	 * dispatched.
	 */
	private static String TAG = "QJS";	// debug标识

	/**
	 * Registers the callback on the UI thread through runOnUiThread. The callback keeps the passed
	 * Activity so it can show toasts whenever results arrive later.
	 */
	public static void Init(final Activity act){
		act.runOnUiThread(new Runnable() {
			public void run() {
				Brasaria_Entry.getInstance(act).Brasaria_SetSpreadsCallBack(new Brasaria_SpreadsCallBack() {
					@Override
					public void Brasaria_Spreads(String id,String... arg) {
						Log.d(TAG, "  Brasaria_Spreads  id = "+id);
						// For PhotoShare, arg[0] is a status code: "0" shows the success toast,
						// "1" the error toast and "2" the user-cancelled toast. Any other value
						// does nothing.
						if (id.equals("PhotoShare")) {
							if (arg[0].equals("0")) {
								Toast.makeText(act, "分享成功", Toast.LENGTH_LONG).show();
							} else if (arg[0].equals("1")) {
								Toast.makeText(act, "分享失敗 錯誤", Toast.LENGTH_LONG).show();
							} else if (arg[0].equals("2")) {
								Toast.makeText(act, "分享失敗 用戶取消", Toast.LENGTH_LONG).show();
							}
						} else {
							// Results with id "share", which come from FBShare, fall through here
							// with no toast and no Unity message.
							if (!id.equals("share")) {
								if (id.equals("FB_GetFriendList")) {
									// An empty payload counts as failure: only a toast is shown,
									// so Unity gets no callback for that request.
									if(arg[0].equals(""))
									{
										Toast.makeText(act, "好友獲取失敗", Toast.LENGTH_LONG).show();
									}
									else
									{
										// The non-empty payload is passed to Unity unchanged as
										// the message string.
										UnityPlayer.UnitySendMessage(TmskConfig._BackUnityObject, TmskConfig._unityGetFBFriendList, arg[0]);
									}
								} else if (id.equals("FB_GetFriendList_invitable")) {
									if(arg[0].equals(""))
									{
										Toast.makeText(act, "好友獲取失敗", Toast.LENGTH_LONG).show();
									}
									else
									{
										UnityPlayer.UnitySendMessage(TmskConfig._BackUnityObject, TmskConfig._unityGetFBFriendList, arg[0]);
									}
								} else if (id.equals("Friend_Invitation")) {
									// Only status "0" notifies Unity, with an empty string.
									// InviteFBFriend sends one request per id, so inviting three
									// ids can produce up to three toasts and three FBInviteSuccess
									// messages.
									if (arg[0].equals("0")) {
										Toast.makeText(act, "邀請成功", Toast.LENGTH_LONG).show();
										UnityPlayer.UnitySendMessage(TmskConfig._BackUnityObject, TmskConfig._unityFBInviteSuccess, "");
									} else if (arg[0].equals("1")) {
										Toast.makeText(act, "邀請失敗 錯誤", Toast.LENGTH_LONG).show();
									} else if (arg[0].equals("2")) {
										Toast.makeText(act, "邀請失敗 用戶取消", Toast.LENGTH_LONG).show();
									}
								} else if (id.equals("FB_GetFriendList_next")) {
									if(arg[0].equals(""))
									{
										Toast.makeText(act, "好友獲取失敗", Toast.LENGTH_LONG).show();
									}
									else
									{
										UnityPlayer.UnitySendMessage(TmskConfig._BackUnityObject, TmskConfig._unityGetFBFriendList, arg[0]);
									}
								} else if (id.equals("FB_GetFriendList_previous")) {
									if(arg[0].equals(""))
									{
										Toast.makeText(act, "好友獲取失敗", Toast.LENGTH_LONG).show();
									}
									else
									{
										UnityPlayer.UnitySendMessage(TmskConfig._BackUnityObject, TmskConfig._unityGetFBFriendList, arg[0]);
									}
								}	
							} 							
						}
					}
				});
			}
		});	
	}
	
	/**
	 * 链接分享
	 * @param title 标题
	 * @param context 内容
	 * @param url 地址
	 */
	public static void FBShare(String title,String context,String url){
		// Runs on the caller's thread, with no UI-thread posting, and uses
		// Brasaria_Entry_Model.mActivity instead of a passed Activity.
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads(
				"share", title, context, url);		
	}
	
	/**
	 * 扩展图片分享
	 * @param imagepath 图片路径
	 */
	public static void PhotoShare(String imagepath){
		// The result comes back to Init's callback under id "PhotoShare", where arg[0] selects the
		// toast.
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads(
				"PhotoShare",imagepath);		
	}
	
	/**
	 * 扩展获取与游戏关联好友列表
	 */
	public static void FBPlayGameFriend(final Activity act){
		// The SDK call is posted to the UI thread. The list comes back asynchronously through the
		// FB_GetFriendList branch, not as a return value.
		act.runOnUiThread(new Runnable() {
			public void run() {
				Brasaria_Entry.getInstance(act).Brasaria_Channel_Spreads("FB_GetFriendList");
			}
		});
	}
	
	/**
	 * 扩展获取没有与游戏关联好友列表
	 */
	public static void UnFBPlayGameFriend(final Activity act){
		act.runOnUiThread(new Runnable() {
			public void run() {
				Brasaria_Entry.getInstance(act).Brasaria_Channel_Spreads("FB_GetFriendList_invitable");
			}
		});		
	}
	
	/**
	 * 邀请指定好友，ids以逗号分隔
	 */
	public static void InviteFBFriend(final Activity act,final String hostname,final String ids){
		act.runOnUiThread(new Runnable() {
			public void run() {
				// For example, "11,22" becomes two Friend_Invitation requests, each with the same
				// title and a message that starts with hostname. String.split drops trailing empty
				// strings, but an empty middle element, as in "11,,22", is still sent.
				String[] idArr = ids.split(",");
				for (int i=0;i<idArr.length;i++)
				{
					Brasaria_Entry.getInstance(act).Brasaria_Channel_Spreads(
							"Friend_Invitation", "邀請", hostname+"與百萬玩家見證神話永恆的誕生，以神的傲視姿態，正式邀您參戰！", idArr[i]);
				}
			}
		});
	}
	
	/**
	 * 查询上一页
	 */
	public static void FB_GetFriendList_previous(final Activity act){
		// Paging requests come back under their own ids but reach Unity through the same
		// GetFBFriendListCallback method as the first page.
		act.runOnUiThread(new Runnable() {
			public void run() {
				Brasaria_Entry.getInstance(act).Brasaria_Channel_Spreads("FB_GetFriendList_previous");
			}
		});
	}
	
	/**
	 * 查询下一页
	 */
	public static void FB_GetFriendList_next(final Activity act){
		// Same flow as the previous-page request, using the FB_GetFriendList_next id.
		act.runOnUiThread(new Runnable() {
			public void run() {
				Brasaria_Entry.getInstance(act).Brasaria_Channel_Spreads("FB_GetFriendList_next");
			}
		});
	}
}
