/*
 * Hosts the Unity player as the activity's only view and bridges it to the LYSDK login and payment
 * platform, Bugly crash reporting and several device queries. onCreate builds the UnityPlayer,
 * records the starting screen brightness, registers the SDK listener through initSDK and derives
 * platformid from the SDK's current channel. Each lifecycle callback forwards to LYSDK first and
 * then to the player. The public methods take plain arguments or JSON strings and move onto the UI
 * thread with runOnUiThread where they touch dialogs, the clipboard or SDK login. Results go back
 * to the game through UnityPlayer.UnitySendMessage to the object SdkGameObject.
 */
package com.obmelor.fswy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.platform.LYInitListener;
import com.ly.sdk.platform.LYPlatform;
import com.ly.sdk.verify.UToken;
import com.obmelor.fswy.input.InputDialogManager;
import com.obmelor.fswy.input.InputDialogSetting;
import com.obmelor.fswy.input.WellcomeDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMainActivity extends Activity {
	/**
	 * Used as the prefix of platformid, as the log tag in onCreate and as the value returned by
	 * GetPlatformName.
	 */
	public static final String PLANTFORM_NAME = "zsymhfj";
	/**
	 * Sent as the cps query parameter of the login verification request.
	 */
	public static final String VERIFY_NAME = "zsymhfj";
	/**
	 * Decimal text of LYSDK's current channel, filled in onCreate; with channel 12, platformid
	 * becomes "zsymhfj12".
	 */
	private String channelId;
	private String platformid;
	
	
	/**
	 * Created lazily by ShowWellcomeDialog and set back to null by HideWellcomeDialog, so the next
	 * show builds a fresh dialog.
	 */
	private WellcomeDialog wcDialog;
	/**
	 * Replaced on every ShowInputDialog call and read later by the runnable posted to the UI
	 * thread.
	 */
	private InputDialogSetting setting;
	/**
	 * Set by RunDownloadApk before it posts the install intent, which reads this field rather than
	 * the argument.
	 */
	private String apkPath = null;
	protected UnityPlayer mUnityPlayer;
	// 获取屏幕分辨率
	private int width;
	private int height;
	/**
	 * Replaced in onCreate by the brightness read at startup; ResetLight restores this value
	 * clamped to 50..200.
	 */
	private int defaultLigt = 150;
	private int settingLigt = 30;
	/**
	 * Together with USER_CENTER, sent to the game after login as "changeAccount=1|userCenter=0".
	 */
	private final String CHCANGE_ACCOUNT = "1";  //是否切换账号
	private String USER_CENTER = "0";  //用户中心按钮
	/**
	 * Decimal text of the SDK user id, set when onLoginResult receives code 4.
	 */
	private String uid="";

	// 读取 /proc/meminfo 第一行的总内存（单位 kB）
	public static long getTotalInternalMemorySize() {
		String firstLine = null;
		BufferedReader br = null;
		try {
			// Only the first line is needed, so a small 8-char buffer is enough for readLine.
			br = new BufferedReader(new FileReader("/proc/meminfo"), 8);
			String line = br.readLine();
			if (line != null) {
				firstLine = line;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Takes the text between ':' and the first lowercase 'k'; "MemTotal:  3882312 kB" yields
		// 3882312. The value is sent to the game as getMemorySize after login.
		return Integer.parseInt(firstLine.substring(firstLine.indexOf(':') + 1, firstLine.indexOf('k')).trim());
	}
    
    /**
     * Blocking HTTP GET that joins the body's lines with no separator between them; on a bad URL
     * or I/O error it returns whatever was read, possibly "". Run off the main thread from
     * loginVerify's doInBackground.
     */
    public static String loadJson(String url){
    	 StringBuilder json = new StringBuilder();
         BufferedReader in = null;
         try {
             URL urlObject = new URL(url);
             URLConnection uc = urlObject.openConnection();
             in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
             String inputLine = null;
             while ( (inputLine = in.readLine()) != null) {
                 json.append(inputLine);
             }
         } catch (MalformedURLException e) {
             e.printStackTrace();
         } catch (IOException e) {
             e.printStackTrace();
         } finally {
             if (in != null) {
                 try {
                     in.close();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }
             }
         }
         return json.toString();
        }
    
    /**
     * Verifies an SDK token with a GET request carrying userID, token and cps. The download runs
     * in the background, and parsing happens in onPostExecute on the main thread, where it can
     * call into Unity.
     */
    private void loginVerify(String token,int userID){
    	String verifyUrl; 
    	try {
    		verifyUrl = "http://verify.example/api.php/pf/login/?userID="+userID+"&token="+token+"&cps="+VERIFY_NAME;
    		Log.d("game", "====== onLogin =====userID="+userID);
    		new AsyncTask<String, Void, String>(){
				@Override
				protected String doInBackground(String... params) {
					return loadJson(params[0]);
				}
				
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try{
						JSONObject obj = new JSONObject(result);
						String error = obj.getString("error");
						String msg = obj.getString("msg");
						Log.d("game", "====== error ====="+error+" ====== msg =====  "+msg);
						// The response's msg field is itself JSON text, so it is parsed a second
						// time to reach userID.
						JSONObject msgobj = new JSONObject(msg);
						String zsyuserID = msgobj.getString("userID");
						// Reading username makes a reply without it throw, which skips both
						// messages to the game.
						msgobj.getString("username");
						// The game receives the verified userID first, then the account options;
						// the login path in initSDK sends the same pair with getMemorySize added.
						UnityPlayer.UnitySendMessage("SdkGameObject", "OnloginOnFinish", zsyuserID);
						UnityPlayer.UnitySendMessage("SdkGameObject", "OnLoginOtherInfo", "changeAccount="+CHCANGE_ACCOUNT+"|userCenter="+USER_CENTER);
						
					}catch(JSONException e){
						e.printStackTrace();									
					}
				}
    			
    		}.execute(verifyUrl);
    	} catch (Exception e) {
    		
    	}
    }
	
	public void ChangeAccount() {
		Log.d("--game--", "ChangeAccount");
		// Reopens the SDK login; the outcome arrives in onLoginResult of the listener set in
		// initSDK.
		LYPlatform.getInstance().login(this);
	}
	
	String ext;
	@SuppressLint("NewApi") 
	public void CopyContent(String str)  {
		this.eyouCopyContent=str;
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					JSONObject jsonObj = new JSONObject(eyouCopyContent);
					String content = jsonObj.getString("content");
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					// The clip has no label, only the plain-text content.
					ClipData clip = ClipData.newPlainText(null, content);
					cmb.setPrimaryClip(clip);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}
	
	private String eyouCopyContent;
	
	
	/**
	 * Filled by ShowChargeView on the calling thread and read back by the payment runnable it
	 * posts.
	 */
	private HwSdkChargeInfo info = new HwSdkChargeInfo();
	
	
	public void DoMorePay(String str) {

	}
	
	public void GetCurrencyType()  {

	}
	
	public String GetKKKChanleId()  {
		return "0";

	}
	
	public String GetDeviceIdIMEI()  {
		String imeiStr="10000";
		try {
			 TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
			 // Returns the IMEI, or null if the manager returns null; "10000" is returned only
			 // when the lookup throws.
			 imeiStr = telephonyManager.getDeviceId();
		} catch (Exception e) {
		
		 }
		return imeiStr;

	}
	
	public String GetGeTuiClientid() {
		return GeTuiManager.GetInstance().getClientid(getApplicationContext());
		 
	}
	public void GetIsOpenMorePay()  {

	}
	
	
	
	/**
	 * Returns "" with no connected network, "WIFI" for Wi-Fi, and for mobile data "2G", "3G" or
	 * "4G" by subtype. Other connected transport types also return "".
	 */
	public String GetNetworkType() {
		  String strNetworkType = "";   
          
          ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);   
          NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();   
          if (networkInfo != null && networkInfo.isConnected())    
          {   
              if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)    
              {   
                  strNetworkType = "WIFI";   
              }    
              else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)    
              {   
                  String _strSubTypeName = networkInfo.getSubtypeName();   
                    
                  int networkType = networkInfo.getSubtype();   
                  switch (networkType)    
                  {   
              
                  case TelephonyManager.NETWORK_TYPE_CDMA:   
                  case TelephonyManager.NETWORK_TYPE_EDGE:   
                  case TelephonyManager.NETWORK_TYPE_GPRS:   
                  case TelephonyManager.NETWORK_TYPE_1xRTT: 
                  case TelephonyManager.NETWORK_TYPE_IDEN: 
                	  strNetworkType = "2G";   
                	  break;
                  case TelephonyManager.NETWORK_TYPE_HSDPA:   
                  case TelephonyManager.NETWORK_TYPE_HSPA:   
                  case TelephonyManager.NETWORK_TYPE_HSUPA:   
                  case TelephonyManager.NETWORK_TYPE_UMTS:   
                  case TelephonyManager.NETWORK_TYPE_EVDO_A:   
                  case TelephonyManager.NETWORK_TYPE_EVDO_0:   
                  case TelephonyManager.NETWORK_TYPE_EVDO_B: 
                  case TelephonyManager.NETWORK_TYPE_EHRPD: 
                  case TelephonyManager.NETWORK_TYPE_HSPAP: 
                	  strNetworkType = "3G";   
                	  break;
                  case TelephonyManager.NETWORK_TYPE_LTE:
                	  strNetworkType = "4G";   
                	  break;
                  default:   
                	  // 中国移动 联通 电信 三种3G制式  
                	  if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA") || _strSubTypeName.equalsIgnoreCase("WCDMA") || _strSubTypeName.equalsIgnoreCase("CDMA2000"))    
                      {   
                		  strNetworkType = "3G";   
                      }
                	  else {
	                	  strNetworkType = _strSubTypeName;   
						}
                	  break;
                  }
                  
              }   
          }  
		return strNetworkType;
		
	}
	public String GetPlatformChanleId() {
		return platformid;
	}
	public String GetPlatformName() {

		return PLANTFORM_NAME;
	}

	public void HideInputDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				InputDialogManager.GetInstance().Hide();

			}
		});

	}

	public void HideWellcomeDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (wcDialog != null) {
					// Hidden, then dismissed, then dropped, so ShowWellcomeDialog will construct a
					// new instance.
					wcDialog.hide();
					wcDialog.dismiss();
					wcDialog = null;
				}

			}
		});

	}

	public GameMainActivity() {

	}

	public void OnBackButtonClick(){
		this.runOnUiThread(new Runnable() 
		{
			public void run()
			{
			}

		});
	}
	public void OnRelogin(String str) {
		
		// Passes the string through unchanged to the game's OnRelogin handler.
		UnityPlayer.UnitySendMessage("SdkGameObject", "OnRelogin", str);

	}
	public void OnShowExitConfirmPanel(){
		UnityPlayer.UnitySendMessage("SdkGameObject", "OnShowExitConfirmPanel", "");
	}
	public void OnShowLoginView(){
		
		// Same path as ChangeAccount, but posted to the UI thread.
		showLoginView();

	}

	public void ResetLight() {

		runOnUiThread(new Runnable() {
			public void run() {
				// Clamps the startup brightness: 30 becomes 50, 255 becomes 200, and 120 stays
				// 120.
				int brightness = defaultLigt;
				if (brightness < 50) {
					brightness = 50;
				}
				if (brightness > 200) {
					brightness = 200;
				}

				BrightnessUtil.setBrightness(GameMainActivity.this, brightness);

			}
		});
	}

	public void RunDownloadApk(String str) {
		this.apkPath = str;
		this.runOnUiThread(new Runnable() {
			public void run() {
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(
						Uri.parse("file:///" + apkPath),
						"application/vnd.android.package-archive");
				startActivity(installIntent);
			}

		});
		
	}
	
	/**
	 * Dispatches a JSON command {"funname":..., "args":...} and always returns "". If parsing
	 * fails, funcname stays "", so neither branch runs.
	 */
	public String SdkCallFunc(final String str) {
		String funcname="";  
        String funcargs="";  
        //分发消息，  
        Log.d("game", "== sdkInfo =="+str);
        try {  
            JSONObject cjsonobj = new JSONObject(str);  
            funcname = cjsonobj.getString("funname");  
            funcargs=  cjsonobj.getString("args");  
        } catch (JSONException e) {  
            e.printStackTrace();  
            Log.d("game", "== sdkInfoerror ==");
        }  
        // The args text is split on '#'; "a#b" gives ["a","b"], and "" gives one empty element.
        String[] args=funcargs.split("#");  
        try{  
            if(funcname.equals("ChangeAccount")){ 
            	 
            	// Account switching is posted to the UI thread, while UserCenter runs on the
            	// calling thread.
            	this.runOnUiThread(new Runnable() 
        		{
        			public void run()
        			{
        				ChangeAccount();
        				Log.d("game", "== sdkInfo1 ==");
        				
        			}

        		});
               
                }else if(funcname.equals("UserCenter")){
					 
					Usercenter();
					Log.d("game", "== sdkInfo2 ==");
				}
	           
	        }catch(Exception e){
	           
	        }  
		 
		 return "";
	}
	
	/**
	 * Reports a new role to the SDK. userMoney and serverId arrive as strings and are parsed to
	 * int; a non-numeric value throws and nothing is submitted.
	 */
	public void SendExtendDataRoleCreate(String str) {
		try {
			Log.d("game", "1");
			JSONObject jsonRole = new JSONObject(str);	
		    int money = Integer.parseInt(jsonRole.getString("userMoney"));
		    String roleId = jsonRole.getString("roleId");
		    String roleName = jsonRole.getString("roleName");
		    String roleLevel = jsonRole.getString("roleLevel");
		    int serverId =  Integer.parseInt(jsonRole.getString("serverId"));
		    String serverName = jsonRole.getString("serverName");
			
			UserExtraData data = new UserExtraData();
			data.setMoneyNum(money);
			// Both the creation and level-up times are set to the current epoch time in seconds.
			data.setRoleCreateTime(System.currentTimeMillis()/1000);
			data.setRoleID(roleId);
			data.setRoleName(roleName);
			data.setRoleLevel(roleLevel);
			data.setRoleLevelUpTime(System.currentTimeMillis()/1000);
			data.setServerID(serverId);
			data.setServerName(serverName);
		    LYPlatform.getInstance().submitExtraData(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	public void SendExtendDataRoleLevelUpdate(String str) {
		try {
			JSONObject jsonLevel = new JSONObject(str);	
			Log.d("game", "6");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void SendExtendDataRoleLogin(String str) {

		try {
			JSONObject jsonLogin = new JSONObject(str);
			Log.d("game", "3");
			
		    String serverName = jsonLogin.getString("serverName");
		    String roleName = jsonLogin.getString("roleName");
		    
		    // Tags later crash reports with "serverName-roleName", for example "S1-Hero".
		    CrashReport.setUserId(serverName+"-"+roleName);
		}
		catch (Exception e) {
			e.printStackTrace();
			}

	}

	public void SetAutoLoginStauts() {

	}
	
	public void SetLight(int light) {
		// Stored, then applied on the UI thread as given; unlike ResetLight, this value is not
		// clamped.
		settingLigt = light;
		this.runOnUiThread(new Runnable() {
			public void run() {

				BrightnessUtil.setBrightness(GameMainActivity.this, settingLigt);

			}
		});
	}
	String callbackurl="";
	
	
	/**
	 * Starts an SDK payment from a JSON order. Fields are parsed here on the calling thread and
	 * stored in info; the PayParams are built and sent on the UI thread. A missing key throws and
	 * no payment starts.
	 */
	public void ShowChargeView(String str) {
		
 
		 try {
			 Log.e("充值结果：", "充值ing");
			JSONObject jsonobj = new JSONObject(str);
			info.setServerId(jsonobj.getString("serverId"));
			info.setRoleId(jsonobj.getString("roleId"));
			info.setDesc(jsonobj.getString("amount")+"钻石");
			info.setDesc(jsonobj.getString("des"));
			info.setAmount(jsonobj.getString("amount"));			
			info.setSku(jsonobj.getString("productId"));
			info.setcText(jsonobj.getString("ctext").replace("$zsymhfj$","$"+PLANTFORM_NAME+"$"));
			 // These locals are captured by the runnable below, so they are fixed at parse time.
			 String role = jsonobj.getString("roleName");
			 String server = jsonobj.getString("serverName");
			 String vip = String.valueOf( jsonobj.getInt("vipLevel"));
			 String rolelevel = jsonobj.getString("roleLevel");
			 // The SDK's payment notify URL is the game's basePath followed by "zsy/pay/".
			 String basepath = jsonobj.getString("basePath")+"zsy/pay/";
			runOnUiThread(new Runnable() 
    		{
				public void run()
				{	
					
					int jinE = Integer.parseInt(info.getAmount());
		    		int level = Integer.parseInt(rolelevel);
					PayParams params = new PayParams();
					params.setBuyNum(Integer.parseInt(info.getAmount()));
					params.setCoinNum(100);//货币
					params.setExtension(info.getcText());
					// The price is the amount times 100; amount "6" gives a price of 600 and a buy
					// count of 6.
					params.setPrice(jinE*1*100);
					params.setProductId("1"); 
					params.setProductName("钻石");//商品名称
					params.setProductDesc(info.getDesc());//商品描述
					params.setRoleId(info.getRoleId());
					params.setRoleLevel(level);
					params.setRoleName(role);
					params.setServerId(info.getServerId());
					params.setServerName(server);
					params.setVip(vip);
					params.setPayNotifyUrl(basepath);
					// The outcome comes back through onPayResult in the listener set in initSDK.
					LYPlatform.getInstance().pay(GameMainActivity.this, params);
				}
    		});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	
	public void ShowInputDialog(int fromid, int KeyboardType, int inputsizeX, int inputSizeY, int maxLenght,
			int showpos, int wordSize, String defaultText) {
		// Arguments are stored by position: maxLenght goes to setFontSize and wordSize to
		// setWidth.
		setting = new InputDialogSetting();
		setting.setFromId(fromid);
		setting.setKeyboardType(KeyboardType);
		setting.setX(inputsizeX);
		setting.setY(inputSizeY);
		setting.setFontSize(maxLenght);
		setting.setGravity(showpos);
		setting.setWidth(wordSize);
		setting.setText(defaultText);
		
		// Background 0 here; ShowInputDialogWhite is identical except it sets 1.
		setting.setBgcolor(0);
		this.runOnUiThread(new Runnable() {
			public void run() {
				InputDialogManager.GetInstance().Show(GameMainActivity.this,setting);

			}
		});
	}
	
	
	public void ShowInputDialogWhite(int fromid, int KeyboardType, int inputsizeX, int inputSizeY, int maxLenght,
			int showpos, int wordSize, String defaultText) {
		setting = new InputDialogSetting();
		setting.setFromId(fromid);
		setting.setKeyboardType(KeyboardType);
		setting.setX(inputsizeX);
		setting.setY(inputSizeY);
		setting.setFontSize(maxLenght);
		setting.setGravity(showpos);
		setting.setWidth(wordSize);
		setting.setText(defaultText);
		
		setting.setBgcolor(1);
		this.runOnUiThread(new Runnable() {
			public void run() {
				InputDialogManager.GetInstance().Show(GameMainActivity.this,setting);

			}
		});
	}
	
	public void ShowWellcomeDialog() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				// The same dialog instance is reused until HideWellcomeDialog clears it.
				if (wcDialog == null) {
					wcDialog = new WellcomeDialog(GameMainActivity.this);
				}
				wcDialog.show();
			}

		});
	}
	
	

	public void Usercenter() {

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to the player; other events take the default
		// dispatch, which reaches the onKeyDown and onKeyUp overrides below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.injectEvent(event);
		} else {
			return super.dispatchKeyEvent(event);
		}
	}


	public void getFaceBookQuantity(String quantity) {
	}
	
	public String getVersion() {
		String version = "";
		try {
			// Returns the manifest versionName, or "" if the lookup throws.
			version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			Log.d("Unity", version);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}

	

	public void goGooglePlay() {
	}

	public void initSDK() {
		// Registers the single listener through which the SDK reports init, login, payment, exit
		// and logout results; this must happen before login or pay is called.
		LYPlatform.getInstance().init(this, new LYInitListener() {
        	   //初始化结果回调
			@Override
			public void onInitResult(int code, String msg) {
				Log.d("LYSDK", "init result.code:"+code+";msg:"+msg);
				// Code 1 shows the success toast and code 2 the failure toast; other codes are
				// only logged.
				switch (code) {
				case 1:
					
					Toast.makeText(GameMainActivity.this, "初始化成功", Toast.LENGTH_LONG).show();
					break;
					
				case 2:
					
					Toast.makeText(GameMainActivity.this, "初始化失败", Toast.LENGTH_LONG).show();
					break;

				default:
					break;
				}
			}
			
			
			//登陆结果回调，
			@Override
			public void onLoginResult(int code, UToken token) {
				switch (code) {
				case 4:
					Toast.makeText(GameMainActivity.this, "登录成功", Toast.LENGTH_LONG).show();
					//登陆成功，返回的用户信息
					long zsy_long_uid = token.getUserID();  //用户唯一标识（Long类型）
					Log.d("--game--", "zsy_long_uid="+zsy_long_uid);
					uid=String.valueOf(zsy_long_uid);
					Log.d("--game--", "zsy_uid="+uid);
					UnityPlayer.UnitySendMessage("SdkGameObject", "OnloginOnFinish", uid);
					// Reads /proc/meminfo on this thread and appends its value, for example
					// "changeAccount=1|userCenter=0|getMemorySize=3882312".
					UnityPlayer.UnitySendMessage("SdkGameObject", "OnLoginOtherInfo", "changeAccount="+CHCANGE_ACCOUNT+"|userCenter="+USER_CENTER+"|getMemorySize="+getTotalInternalMemorySize());
					break;
					
				case 5:
					Toast.makeText(GameMainActivity.this, "登录失败", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
			
			//支付结果回调，
			@Override
			public void onPayResult(int code, String msg) {
				// Each handled code shows one toast; only code 11 appends the SDK message.
				switch (code) {
				case 10:
					Toast.makeText(GameMainActivity.this, "支付成功", Toast.LENGTH_LONG).show();
					break;
					
				case 33:
					Toast.makeText(GameMainActivity.this, "支付取消", Toast.LENGTH_LONG).show();
					break;
					
				case 11:
					Toast.makeText(GameMainActivity.this, "支付失败"+msg, Toast.LENGTH_LONG).show();
					break;
					
				case 34:
					Toast.makeText(GameMainActivity.this, "未知错误", Toast.LENGTH_LONG).show();
					break;
					
				default:
					break;
				}
			}
			
			//切换账号回调，
			@Override
			public void onSwitchAccount(UToken token) {
				
			}

			//退出游戏回调，
			@Override
			public void onExit(int code) {
				switch (code) {
				case 36:
					Toast.makeText(GameMainActivity.this, "退出成功", Toast.LENGTH_LONG).show();
					// On code 36, asks for confirmation: the positive button only closes the
					// dialog, and the neutral button shuts down the SDK, finishes the activity and
					// ends the process.
					AlertDialog.Builder builder = new AlertDialog.Builder(GameMainActivity.this);
					builder.setTitle("退出确认");
					builder.setMessage("主公，现在还早，要不要再玩一会？");
					   //点击对话框以外的区域是否让对话框消失
					builder.setCancelable(true);
					builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LYPlatform.getInstance().exitSDK();
							GameMainActivity.this.finish();
							System.exit(0);
						}
					});
					builder.show();
					break;
					
				default:
					break;
				}
			}
			
			//登出
			@Override
			public void onLogout() {
				Log.d("--game--", "onLogout");
			}
			
			
			//实名注册回调
			@Override
			public void onRealNameRegister(int code) {
				
			}

			
		});
		
		
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK sees the result before the framework handles it.
		LYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	/*应用退出时，执行SDK销毁方法*/
	@Override
	protected void onDestroy() {
		// Order matters: SDK teardown runs first, then the player quits, then the framework
		// cleanup; ResetLight only posts to the UI thread before System.exit ends the process.
		LYSDK.getInstance().onDestroy();
		mUnityPlayer.quit();
		super.onDestroy();
		ResetLight();
		System.exit(0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 		
		// 游戏内bug自动上报
		CrashReport.initCrashReport(getBaseContext(), "YOUR_BUGLY_APP_ID", false);

		mUnityPlayer = new UnityPlayer(this);
		// If the player settings lack hide_status_bar, it defaults to true, so the window goes
		// fullscreen.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// 获取当前分辨率
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Captured after the window is set up and before any SetLight call, so ResetLight can
		// restore it.
		defaultLigt = BrightnessUtil.getScreenBrightness(this);
		
		
		// The listener is registered before the channel is read, and platformid is built from that
		// channel.
		initSDK();
		channelId=LYSDK.getInstance().getCurrChannel()+"";
		platformid=PLANTFORM_NAME+channelId;
		Log.d(PLANTFORM_NAME, "platformid="+platformid+"------channelId="+channelId);
		GeTuiManager.GetInstance().initialize(this.getApplicationContext());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LYSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		LYSDK.getInstance().onPause();
		super.onPause();
    	// The player pauses after the SDK and framework, and then the game receives OnPause.
    	mUnityPlayer.pause();
    	UnityPlayer.UnitySendMessage("SdkGameObject", "OnPause", "");
    	
	}

	@Override
	protected void onRestart() {
		LYSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		LYSDK.getInstance().onResume();
		super.onResume();
    	// Mirrors onPause: the SDK resumes first, then the player, then the game receives
    	// OnResume.
    	mUnityPlayer.resume();
    	UnityPlayer.UnitySendMessage("SdkGameObject", "OnResume", "");
	}

	@Override
	protected void onStart() {
		LYSDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		LYSDK.getInstance().onStop();
		super.onStop();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent ev) {
		// Touch, key and generic motion input all go to the player, which reports whether it
		// consumed them.
		return mUnityPlayer.injectEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mUnityPlayer.injectEvent(ev);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The player is told about focus changes after the framework has handled them.
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	/**
	 * Posts SDK login to the UI thread; its result arrives in onLoginResult.
	 */
	public void showLoginView(){
		this.runOnUiThread(new Runnable() 
		{
			public void run()
			{
				Log.d("--game--", "showLoginView");
				LYPlatform.getInstance().login(GameMainActivity.this);
			}

		});
	}
	public void startEyouService(String str) {

	}

	public void startForGiftFaceBook(String str) {

	}
}
