/*
 * Game activity that connects the cocos2d-x native code with the FendaRa SDK. The static methods
 * store their arguments in static fields and post a message to handler, and myhandleMessage
 * performs the matching SDK call. SDK callbacks store their results and set volatile flags;
 * myGlThread clears those flags and forwards the results to native functions. Lifecycle overrides
 * pass pause, resume, activity results and destroy on to the SDK. The static block loads the
 * native libraries when the class is initialized, before any native method can run.
 */
package org.cocos2dx.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.fendara.sdk.bean.JFLoginResult;
import com.fendara.sdk.bean.FendaRaInitInfo;
import com.fendara.sdk.platform.FendaRaPlatform;
import com.fendara.sdk.platform.PayRequest;

import java.io.UnsupportedEncodingException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class TestsDemo extends Cocos2dxActivity {
	static {
		System.out.println("==========find library===============");
		// Loading happens in this order at class initialization; if a library cannot be found,
		// UnsatisfiedLinkError is thrown and the class cannot be used.
		System.loadLibrary("cocos2d");
		System.out.println("==========find cocos2d===============");
		System.loadLibrary("cocosdenshion");
		System.out.println("==========find cocosdenshion===============");
		System.loadLibrary("tests");
		System.out.println("==========find test===============");
	}

	/**
	 * These are the what codes myhandleMessage switches on; any code without a case there reaches
	 * the default branch and does nothing.
	 */
	private static final int HANDLE_openQudaoLoginWindow = -2;   //打开登录窗口
	private static final int HANDLE_openQudaoChongzhi = -3;      //充值
	private static final int HANDLE_openQudaoError = -4;
	private static final int HANDLE_openQudaoLogout = -5;        //登出
	private static final int HANDLE_openQudaoPlatForm = -6;      //调用其他游戏栏目
	private static final int HANDLE_openQudaoCardChongzhi = -7;  //卡充值
	private static final int HANDLE_openQudaoCenter = -10;       //中心
	private static final int HANDLE_openQudaoExitPage = -11;		//退出游戏
	private static final int HANDLE_CHECK_CLIENT_VRSION = -1;
	private static final int CHECK_SUCCESS = -8;
	private static final int CHECK_ERROR = -9;

	/**
	 * g_uid and g_sid come from the login callback and g_nick from qudaoTongJi; all three go to
	 * qudaoSdkLoginSuccess.
	 */
	static String g_sid = "";
	static String g_uid = "";
	static String g_nick = "";
	/**
	 * True while the SDK is not initialized: onCreate runs doInit and clears it, and myDestroy runs
	 * the SDK's onDestroy and sets it again. Because it is static, a second activity created while
	 * the first lives does not initialize the SDK again.
	 */
	static boolean g_xiaomiinited = true;
	/**
	 * These hold the raw UTF-8 bytes given to openQudaoChongzhi; they are decoded only when the
	 * pay message is handled.
	 */
	static byte[] g_orderId = null;
	static byte[] g_produceName = null;
	static int g_money = 0;
	static byte[] g_goodsid = null;
	public static boolean isLoginSucess;

	/**
	 * The most recently created activity, used as the context for every SDK call, including those
	 * made from the static methods.
	 */
	public static TestsDemo mDemo = null;
	static String TAG = "xiaomi";
	/**
	 * Zone id taken from qudaoTongJi and sent as the pay server id; it stays empty until
	 * qudaoTongJi has parsed a record.
	 */
	static String serverid = "";   //支付相关参数
	/**
	 * Set from SDK callbacks on the main thread and consumed in myGlThread on the GL thread, which
	 * clears each flag before calling native code, so each set triggers one call. Volatile, so the
	 * GL thread sees a set flag and the values stored before it.
	 */
	private static volatile boolean isNeedqudaoSdkCheckClientVersionFinish = false;
	private static volatile boolean isNeedqudaoSdkLoginSuccess = false;
	/**
	 * Set false when login or logout is requested and true when qudaoLoginSucessSetSid is called.
	 */
	private static boolean isQudaoLoginSucessResponse = false;
	private static volatile boolean isNeedqudaoSdkQudaoChongzhiFinish = false;

	static String strCardType = "";     //支付相关参数
	static String strCardnum = "";      //支付相关参数
	static String strcardPasw = "";     //支付相关参数
	static String micardOrderIds = "";  //支付相关参数
	boolean inCenter = false;

	@Override
	protected void myDestroy() {
		// The SDK is torn down only if it was initialized, and the flag is reset so that the next
		// onCreate initializes it again.
		if (!g_xiaomiinited) {
			g_xiaomiinited = true;
			FendaRaPlatform.getInstance().onDestroy(mDemo);
		}
		System.out.println("================TestsDemo::myDestroy退出游戏 =============");
		super.myDestroy();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDemo = this;
		if (g_xiaomiinited) {
			g_xiaomiinited = false;
			System.out.println("================TestsDemo::onCreate() =============");
			FendaRaInitInfo data = new FendaRaInitInfo();
			data.setAppId("YOUR_APP_ID");//快游戏申请的游戏ID appid
			data.setChannelId("510002");//渠道号
			data.setDebug(false); //是否是SDK调试模式
			FendaRaPlatform.getInstance().doInit(mDemo, data);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// mGLView comes from the superclass; its rendering pauses and resumes together with the
		// SDK.
		mGLView.onPause();
		FendaRaPlatform.getInstance().onPause(mDemo);
		System.out.println("================TestsDemo::onPause() =============");
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		FendaRaPlatform.getInstance().onResume(mDemo);
		System.out.println("================TestsDemo::onResume() =============");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("================TestsDemo::onRestart() =============");
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("================TestsDemo::onStart() =============");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("================TestsDemo::onStop() =============");
	}

	// ============================cocos2d
	// 主线程代码==============================
	@Override
	public void myGlThread() {
		 if (isNeedqudaoSdkCheckClientVersionFinish) {
			 isNeedqudaoSdkCheckClientVersionFinish = false;
			 // The flag is cleared before the native call, so a flag set again during the call is
			 // handled on the next pass.
			 qudaoSdkCheckClientVersionFinish();
			 }
		 
		if (isNeedqudaoSdkLoginSuccess) {
			isNeedqudaoSdkLoginSuccess = false;
			// g_nick holds whatever qudaoTongJi last stored, and is empty if qudaoTongJi has not
			// run.
			qudaoSdkLoginSuccess(g_sid, g_uid,g_nick);
			System.out.println("[myGlThread]  g_uid=" + g_uid+" nick="+g_nick);
		}
		if (isNeedqudaoSdkQudaoChongzhiFinish) {
			isNeedqudaoSdkQudaoChongzhiFinish = false;
			qudaoSdkQudaoChongzhiFinish();
		}

	}

	@Override
	protected void myhandleMessage(Message msg) {

		switch (msg.what) {
		
		// No version check is made; setting the flag makes myGlThread report completion to native
		// code on its next pass.
		case HANDLE_CHECK_CLIENT_VRSION: {
			// 本渠道SDK没有版本检查，直接完成
			isNeedqudaoSdkCheckClientVersionFinish = true;
		}
			break;
		case HANDLE_openQudaoLogout: {
			FendaRaPlatform.getInstance().doLogout(mDemo);
		}
			break;
		case HANDLE_openQudaoExitPage :{
			System.out.println("================TestsDemo::退出游戏 =============");
			LoginOutSdk();
		}
		break;
		case HANDLE_openQudaoCenter: {
			System.out.println("================TestsDemo::HANDLE_openQudaoCenter =============");
			// Only the field is set here; no SDK call is made for this message.
			inCenter = true;
		}
			break;
		case HANDLE_openQudaoLoginWindow: {
			System.out.println("================TestsDemo::HANDLE_openQudaoLoginWindow =============");
			FendaRaPlatform.getInstance().doLogin(mDemo,
					new FendaRaPlatform.IAuthResult() {
						@Override
						public void onLogOut() {
							// 角色登录后，登出游戏（直接登出游戏，或则游戏退至登录界面会进入该回调）
							enterMieshiLogin("重新登录");
						}

						@Override
						public void onLoginSuccess(JFLoginResult data) {
							// 当快游戏SDK登录成功结果返回，游戏需要记住data.getUserId()、data.getToken()信息
							g_uid = data.getUserId();
							g_sid = data.getToken();
							System.out.println("g_uid==" + g_uid);
							isNeedqudaoSdkLoginSuccess = true;
						}

						@Override
						public void onLoginCancel() {
							// Cancel clears any success that myGlThread has not yet consumed, so
							// that success is never forwarded.
							isNeedqudaoSdkLoginSuccess = false;
						}
					});
		}
			break;
		case HANDLE_openQudaoChongzhi: {
			System.out.println("================TestsDemo::HANDLE_openQudaoChongzhi =============");
			// These stay empty if decoding fails.
			String orderId = "";    //支付相关参数
			String money = "";     //支付相关参数
			String produceID = "";   //支付相关参数
			String produceName = "";  //支付相关参数
			try {
				orderId = new String(g_orderId, "UTF-8");
				// 格式：商品名,商品id,金额USD
				String muitiResults = new String(g_produceName, "UTF-8");
				System.out.println("muitiResults==="+muitiResults);
				String [] str = muitiResults.split(",");
				System.out.println("str[0]==="+str[0]);
				System.out.println("str[1]==="+str[1]);
				System.out.println("str[2]==="+str[2]);
				produceName = str[0];
				produceID = str[1];
				int length = str[2].indexOf("USD");
				money = str[2].substring(0, length);
				
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			
			System.out.println("商品id===" + produceID);
			System.out.println("商品金额===" + money);
			
			PayRequest payment = new PayRequest();
			payment.setServerId(serverid);
			payment.setCpOrderId(orderId);
			payment.setGameGoodsId(produceID);
			payment.setGoodsName(produceName);
			payment.setGoodsDesc(produceName);
			payment.setGoodsNum(1);
			// Price and amount both take the parsed money with a count of 1; an empty or
			// non-numeric money string makes Float.parseFloat throw NumberFormatException.
			payment.setGoodsPrice(Float.parseFloat(money));
			payment.setGoodsAmount(Float.parseFloat(money));
			// The game order id is sent both as the CP order id and as the extra params.
			payment.setExtParams(orderId);
			FendaRaPlatform.getInstance().doPay(mDemo, payment,
					new FendaRaPlatform.IPayResult() {
						@Override
						public void onPayFaile(String msg) {
							// The failure text is posted as what 10000, so the toast is shown from
							// myhandleMessage rather than from the callback.
							Message tip = new Message();
							tip.what = 10000;
							tip.getData().putString("tradeInfo", msg);
							handler.sendMessage(tip);
						}

						@Override
						public void onPayCancel() {

						}

						@Override
						public void onFinish() {
							// On finish the flag is set so that myGlThread tells native code the
							// payment flow ended.
							isNeedqudaoSdkQudaoChongzhiFinish = true;
						}

					});
		}
			break;
		case 10000: {
			String tip = msg.getData().getString("tradeInfo");
			// Shows the failure text that onPayFaile put in the message bundle.
			Toast.makeText(mDemo, tip, Toast.LENGTH_SHORT).show();
		}
			break;
		default:
			break;
		}
	}

	static void qudaoSdkCheckClientVersion() {
		// g_context comes from the superclass; while it is null, the request is dropped and no
		// message is posted.
		if (g_context != null) {
			Message msg = new Message();
			msg.what = HANDLE_CHECK_CLIENT_VRSION;
			handler.sendMessage(msg);
		}
	}

	static void openQudaoLoginWindow() {
		if (g_context != null) {
			Message msg = new Message();
			msg.what = HANDLE_openQudaoLoginWindow;
			handler.sendMessage(msg);

			isQudaoLoginSucessResponse = false;
		}
	}

	static void openQudaoChongzhi(byte[] orderId, int money, byte[] produceName) {
		if (g_context != null) {
			// The arguments are stored before the message is sent, because the handler case reads
			// them from these fields.
			g_orderId = orderId;
			g_money = money;
			g_produceName = produceName;
			Message msg = new Message();
			msg.what = HANDLE_openQudaoChongzhi;
			handler.sendMessage(msg);
			Log.i(TAG, "openQudaoChongzhi money=" + g_money);
		}
	}

	// -----------------------------------------
	// Logout Source
	// ----------------------------------------
	static void openQudaoLogout() {

		if (g_context != null) {
			Message msg = new Message();
			msg.what = HANDLE_openQudaoLogout;
			handler.sendMessage(msg);

			isQudaoLoginSucessResponse = false;
		}

	}

	static void qudaoLoginSucessSetSid(byte[] sid, int state) {

		isQudaoLoginSucessResponse = true;

		// Only state 0 with a non-empty sid replaces g_sid; any other call just records that a
		// response came back.
		if (state == 0 && sid.length > 0) {
			try {
				g_sid = new String(sid, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		System.out.println("------qudaoLoginSucessSetSid------state=" + state);

	}

	// -----------------------------------------
	// Open other Platform
	// ----------------------------------------
	static void openPlatForm() {
		if (g_context != null) {
			Message msg = new Message();
			msg.what = HANDLE_openQudaoPlatForm;
			handler.sendMessage(msg);
		}
	}

	// -----------------------------------------
	// Card Recharging
	// ----------------------------------------
	static void xiaoCardChongzhi(byte[] cardOrderId, byte[] cardType,
			byte[] cardnum, byte[] cardPasw, int money) {
		if (g_context != null) {
			Message msg = new Message();
			msg.what = HANDLE_openQudaoCardChongzhi;
			try {
				// Each field is decoded in turn; if one decoding fails, that field and the ones
				// after it keep their previous values.
				micardOrderIds = new String(cardOrderId, "UTF-8");
				strCardType = new String(cardType, "UTF-8");
				strCardnum = new String(cardnum, "UTF-8");
				strcardPasw = new String(cardPasw, "UTF-8");
				g_money = money;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	}

	// -----------------------------------------
	// 打开中心
	// ----------------------------------------
	static void openCenter() {
		// Unlike the methods above, openCenter and exitSDK post their message without checking
		// g_context.
		Message msg = new Message();
		msg.what = HANDLE_openQudaoCenter;
		handler.sendMessage(msg);
	}

	public static void exitSDK() {
		Message msg = new Message();
		msg.what = HANDLE_openQudaoExitPage;
		handler.sendMessage(msg);
		System.out.println("---------exitSDK----------");
	}
	
	private void LoginOutSdk() {
		// Exiting only finishes this activity.
		finish();
	}

	private static native void leaveThirdPlatform();

	private static native void qudaoSdkCheckClientVersionFinish();

	private static native void nativeCheckQudaoLoginRespone();

	private static native void qudaoSdkQudaoChongzhiState(String orderId,
			String userData, int money);

	private static native void qudaoSdkQudaoChongzhiFinish();

	private static native void qudaoSdkLoginSuccess(String sessionId,
			String userName,String nick);

	private static native void enterMieshiLogin(String info);

	private static native void enterMieShiReloginForSogo();

	static void qudaoTongJi(byte[] content, int scene) {
		try {
			String c = new String(content, "UTF-8");
			Log.i("baijie", "tongji android = " + c);
			// Expects string keys id, name, lv, zid and zname; a missing key throws while the log
			// line is built, which leaves serverid and g_nick unchanged.
			JSONObject object = new JSONObject(c);
			Log.i("baijie",
					"tongji22222 id = " + object.getString("id") + " name = "
							+ object.getString("name") + " lv = "
							+ object.getString("lv") + " zid = "
							+ object.getString("zid") + " zname = "
							+ object.getString("zname"));

			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", object.getString("id"));
			jsonExData.put("roleName", object.getString("name"));
			jsonExData.put("roleLevel", object.getString("lv"));
			jsonExData.put("zoneId", object.getString("zid"));
			jsonExData.put("zoneName", object.getString("zname"));

			// serverid feeds later pay requests, and g_nick feeds the next login report from
			// myGlThread.
			serverid = object.getString("zid");
			g_nick = object.getString("name");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("baijie", "error = " + e.toString());
		}

	}

	static void sinaTongji(int type, int value, byte[] zid, byte[] rolename) {
		String m_rolename = "";
		String m_zid = "";
		try {
			m_rolename = new String(rolename, "UTF-8");
			m_zid = new String(zid, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.out.println("---------新浪等级变更接口:type=" + String.valueOf(type)
				+ ";value=" + String.valueOf(value) + ";m_zid=" + m_zid
				+ ";rolename=" + m_rolename);
		// Types 1, 2 and 3 each report stage "1" together with the value.
		if (type == 1) {
			FendaRaPlatform.getInstance().recordlevel(mDemo, "1", value, m_zid,
					m_rolename);
		} else if (type == 2) {
			FendaRaPlatform.getInstance().recordlevel(mDemo, "1", value, m_zid,
					m_rolename);
		} else if (type == 3) {
			FendaRaPlatform.getInstance().recordlevel(mDemo, "1", value, m_zid,
					m_rolename);
		} else if (type == 10) {
			// Type 10 maps a value to a stage string: 1 to "1", 2 to "2", 5 to "3", 10 to "4", 20
			// to "5", 30 to "6", 50 to "7", 70 to "8", 90 to "9". Any other value, or any other
			// type, reports nothing.
			if (value == 1) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "1", value,
						m_zid, m_rolename);
			} else if (value == 2) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "2", value,
						m_zid, m_rolename);
			} else if (value == 5) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "3", value,
						m_zid, m_rolename);
			} else if (value == 10) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "4", value,
						m_zid, m_rolename);
			} else if (value == 20) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "5", value,
						m_zid, m_rolename);
			} else if (value == 30) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "6", value,
						m_zid, m_rolename);
			} else if (value == 50) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "7", value,
						m_zid, m_rolename);
			} else if (value == 70) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "8", value,
						m_zid, m_rolename);
			} else if (value == 90) {
				FendaRaPlatform.getInstance().recordlevel(mDemo, "9", value,
						m_zid, m_rolename);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the SDK after the superclass has handled it.
		FendaRaPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}

}
