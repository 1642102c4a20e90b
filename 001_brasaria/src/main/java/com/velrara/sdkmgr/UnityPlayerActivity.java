/*
 * The main Android activity. It hosts the Unity player view and relays between Unity, the Brasaria
 * SDK and the analytics logger. Unity-facing public methods delegate to BrasariaBasePlugin,
 * BrasariaSpecialPlugin or AnalysisEvent. Most lifecycle callbacks are forwarded to both
 * mUnityPlayer and the Brasaria_Entry singleton. Input events go to the Unity player through
 * injectEvent. onCreate sets things up in this order: window feature, Unity view, SDK entry,
 * plugins, analytics, voice engine, then crash reporting.
 */
package com.velrara.sdkmgr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;

import brasaria.android.pay.Brasaria_Entry;

public class UnityPlayerActivity extends Activity {
	
	protected UnityPlayer     mUnityPlayer;
	
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Android only accepts requestWindowFeature before any content is added, so this call
		// comes ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// Lifecycle, memory and input handlers all dereference mUnityPlayer, and it is only
		// assigned here.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		//Entry对象初始化
		Brasaria_Entry.getInstance(this).SetLogs(false);
		
		// Runs after the Unity view exists. BrasariaSpecialPlugin.Init registers the only handler
		// for share and friend results, so it has to run before Unity issues those requests.
		BrasariaBasePlugin.Init(this);
		BrasariaSpecialPlugin.Init(this);
		
		//游戏日志分析初始化模块
		AnalysisEvent.OpenAppLog();
		// Logged straight after OpenAppLog, with an event key paired with a readable description.
		AnalysisEvent.SendGameInfoLog("OpenApp","启动游戏");
		
		//添加腾讯相关sdk
		//语音
		GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
		
		//bugly
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

	}
	//用户登录接口
	public void Login(){
		// Like most of these entry points, this just hands the activity to the plugin. Any result
		// reaches Unity asynchronously, not through a return value.
		BrasariaBasePlugin.Login(this);
	}
	
	//用户登出接口
	public void LoginOut(){
		BrasariaBasePlugin.Logout(this);
	}

	//支付接口 jsonMsg支付相关信息 json串
	public void Pay(String jsonMsg){
		BrasariaBasePlugin.pay(this,jsonMsg);
	}
	
	//语音权限验证
	public boolean GCVoicePersionCheck(){ 
		Log.d("TEST", "unity call android");
		PackageManager pm = getPackageManager();
		// Only checks whether RECORD_AUDIO is already granted to this package. It never asks for
		// the permission, so a missing grant simply returns false.
		boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.RECORD_AUDIO,  getPackageName()));  
		Log.d("TEST", "permission =====" + permission);
		return permission;
    } 
	

	//APP结束接口
	public void OnAppQuit(){
		BrasariaBasePlugin.OnAppQuit(this);
	}
	
	//重新登陆
	public void ReLogin(){
		BrasariaBasePlugin.ReLogin(this);
	}
	
	//用户中心
	public void ShowUserCenter(String jsonMsg){
		BrasariaBasePlugin.ShowUserCenter(this,jsonMsg);		
	}	
	
	//进入游戏上报
	public void EnterGame(String jsonMsg){
		// EnterGame and CreateRole share SetGameInfo and differ only in the final argument: 2 for
		// entering the game, 1 for creating a role.
		BrasariaBasePlugin.SetGameInfo(this,jsonMsg,2);
	}
	
	//创建角色
	public void CreateRole(String jsonMsg){
		BrasariaBasePlugin.SetGameInfo(this,jsonMsg,1);
	}
	
	//角色升级通知
	public void UserUpLevelCallBack(String jsonMsg){
		BrasariaBasePlugin.UserUpLevelCallBack(this,jsonMsg);			
	}
	
	//查询SDK功能是否开启
	public void GetEnableInterface(){
		BrasariaBasePlugin.GetEnableInterface();
	}
	
	//用户客服问题提交
	public void EnterServiceQuestion(){
		BrasariaBasePlugin.EnterServiceQuestion();
	}

	//查询客服问题返回
	public void GetNewReplyInfo() {
		BrasariaBasePlugin.GetNewReplyInfo();
	}	
	
	//礼包兑换
	public void GiftExchange(String giftcode,String url,String ext) {
		BrasariaBasePlugin.GiftExchange(this, giftcode, url, ext);
	}
	
	//公告(活动)界面
	public void OpenActivityNoticeWebView() {
		BrasariaBasePlugin.OpenActivityNoticeWebView(this);
	}	
	
	//注册接口
	public void AccountRegister(){
		
	}	
	//登录接口
	public void AccountLogin(){
		
	}

	//前端游戏服务器ID
	public String GetServiceId(){
		// Hands back whatever string the plugin returns, without checking it.
		return BrasariaBasePlugin.GetServiceId(this);
 	}
	//前端服务器编码
	public String GetServiceCode(){
		return BrasariaBasePlugin.GetServiceCode(this);
	}
	//获取ChannelId
	public String GetChannelId(){
		return BrasariaBasePlugin.GetChannelId(this);
	}
	
	//获取PushToken
	public void GetPushToken() {
		BrasariaBasePlugin.GetPushToken(this);
	}
	
	/**
	 *  日志分析接口模块
	 */
	public void tutorial_complete()
	{
		AnalysisEvent.Tutorial_completeLog();
	}
	public void UpdateGame()
	{
		AnalysisEvent.UpdateGameLog();
	}
	public void TrackPropChange(int rolelevel,int roleviplevel,String propkey,String propvalue,String rangeability)
	{
		AnalysisEvent.TrackPropChangeLog(rolelevel,roleviplevel,propkey,propvalue,rangeability);
	}
	public void MiniApkUpdateEvent() {
		// Each flow-node method sends a fixed pair: an event key, then a readable description.
		AnalysisEvent.SendGameInfoLog("MiniApkUpdate","小包更新");
	}
	
	/**
	 * 游戏流程节点上报
	 */
	public void LoginSceneLoadedEvent() {
		AnalysisEvent.SendGameInfoLog("LoginSceneLoaded","登陆场景加载成功");
	}
	public void ServerListEvent() {
		AnalysisEvent.SendGameInfoLog("ServerList","服务器列表成功调用");
	}
	public void NoviceSceneLoadedEvent(){
		AnalysisEvent.SendGameInfoLog("NoviceSceneLoaded","新手场景加载成功");
		
	}
	public void FirstTaskFinishedEvent(){
		AnalysisEvent.SendGameInfoLog("FirstTaskFinished","完成第一个任务");
		
	}
	/**
	 * 链接分享
	 * @param title 标题
	 * @param context 内容
	 * @param url 地址
	 */
	public void FBShare(String title,String context,String url){
		// The share result comes back under id "share", which BrasariaSpecialPlugin's callback
		// does not act on.
		BrasariaSpecialPlugin.FBShare(title, context, url);
	}
	
	/**
	 * 扩展图片分享
	 * @param imgpath 图片路径
	 */
	public void FBShareImg(String imgpath){
		// The Unity-facing name is FBShareImg, but the SDK result id is "PhotoShare".
		BrasariaSpecialPlugin.PhotoShare(imgpath);
	}
	
	/**
	 * 获取与游戏关联的好友列表
	 */
	public void FBPlayGameFriend(){
		BrasariaSpecialPlugin.FBPlayGameFriend(this);
	}
	
	/**
	 * 获取没有与游戏关联好友列表
	 */
	public void UnFBPlayGameFriend(){
		BrasariaSpecialPlugin.UnFBPlayGameFriend(this);
	}

	/**
	 * 查询上一页
	 */
	public void FB_GetFriendList_previous(){
		BrasariaSpecialPlugin.FB_GetFriendList_previous(this);
	}
	
	/**
	 * 查询下一页
	 */
	public void FB_GetFriendList_next(){
		BrasariaSpecialPlugin.FB_GetFriendList_next(this);
	}
	   
	/**
	 * 邀请指定好友
	 */
	public void InviteFBFriend(String hostname,String ids){
		// ids is one comma-separated string; the plugin splits it and sends one invitation per
		// element.
		BrasariaSpecialPlugin.InviteFBFriend(this, hostname, ids);
	}
	   

	// 新Intent到达
	@Override
	protected void onNewIntent(Intent intent)
	{
		// 使getIntent()返回最新的intent
		setIntent(intent);
		// setIntent runs first so that getIntent calls during the SDK's handling see the new
		// intent.
		Brasaria_Entry.getInstance(this).Brasaria_onNewIntent(intent);
	}
	
	//退出
		@Override protected void onDestroy ()
		{
			super.onDestroy();
			// The Unity player quits first, then the SDK is told about the destroy.
			mUnityPlayer.quit();
			Brasaria_Entry.getInstance(this).Brasaria_onDestroy();
		}

		// 暂停	
		@Override protected void onPause()
		{
			super.onPause();
			// Each lifecycle hook calls super, then the Unity player, then the SDK in that order.
			mUnityPlayer.pause();
			Brasaria_Entry.getInstance(this).Brasaria_onPause();
		}

		// 重新开始
		@Override protected void onResume()
		{
			super.onResume();
			mUnityPlayer.resume();
			Brasaria_Entry.getInstance(this).Brasaria_onResume();
		}
		
		//启动
		@Override protected void onStart()
		{
			super.onStart();
			mUnityPlayer.start();
			Brasaria_Entry.getInstance(this).Brasaria_onStart();
		}
		//停止
		@Override protected void onStop()
		{
			super.onStop();
			mUnityPlayer.stop();
			Brasaria_Entry.getInstance(this).Brasaria_onStop();
		}
		
		//返回
		@Override protected void onRestart() {			
			super.onRestart();	
			// onRestart has no Unity player counterpart, so only the SDK is told.
			Brasaria_Entry.getInstance(this).Brasaria_onRestart();
		}
		
	//事件回调接口
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		//语音回调
		if(requestCode == 10001){
			// For example, requestCode 10001 with resultCode -1 sends "10001_-1" to Unity's
			// OnStartTTSCallback.
			String info = requestCode + "_" + resultCode;
			Log.d("TTS", "onActivityResult:"+info);
			UnityPlayer.UnitySendMessage(TmskConfig._BackUnityObject, "OnStartTTSCallback", info);	
		}
		super.onActivityResult(requestCode, resultCode, data);    
		// Every result, including 10001, is still passed on to the SDK after Unity has been
		// notified.
		Brasaria_Entry.getInstance(this).Brasaria_onActivityResult(requestCode, resultCode, data);
	}

	//内存告警
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}
	
	//内存紧张时通知Unity
	@Override public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the running-critical trim level reaches Unity; lower levels are handled just by the
		// superclass.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
			mUnityPlayer.lowMemory();
		}
	}
	//配置变动
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Both the Unity player and the SDK receive the new configuration.
		mUnityPlayer.configurationChanged(newConfig);
		Brasaria_Entry.getInstance(this).Brasaria_onConfigurationChanged(newConfig);
	}
	
	//窗口改变
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	//按键事件
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{	
		// ACTION_MULTIPLE events go straight to Unity. Others take the normal dispatch path, which
		// ends at the onKeyDown and onKeyUp overrides that also inject into Unity.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}	

	//按键松开
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)	{ return mUnityPlayer.injectEvent(event); }
	//按键按下
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	//触屏
	@Override public boolean onTouchEvent(MotionEvent event)		{ return mUnityPlayer.injectEvent(event); }
	//动作事件
	@Override public boolean onGenericMotionEvent(MotionEvent event)	{ return mUnityPlayer.injectEvent(event); }
}
