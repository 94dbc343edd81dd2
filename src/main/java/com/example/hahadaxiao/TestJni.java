/*
 * Holds static hooks that rely on a shared static context and handler, plus three native method
 * declarations. Both static fields must be set before any method that uses them is called, or a
 * NullPointerException follows. The methods from haveGetCoin to finishAct post a Message whose
 * what is 0 to 4 and whose arg1 is the argument, then return an empty string.
 */
package com.example.hahadaxiao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

public class TestJni {
	public static hellot context;
	public static Handler handler;
	
	public static String func2(char c)
    {
      String res = " Df" ;
      return res;
    }   
	
	
	public static String func3(int i)
	{
		String res = "get int value:"+i;
		String marketUrl="market://details?id=";
			// Opens the store page for this app's own package; request code 100 is passed back to
			// context's onActivityResult.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl+context.getPackageName()));
			context.startActivityForResult(intent, 100);

		
		
		return res;
	}     
	
	
	public static String getUUID(int i)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(
				                Context.TELEPHONY_SERVICE);
		tm.getDeviceId();
		  String deviceId= tm.getDeviceId();
			return deviceId;
	}       
	public static String getMobileC(int i)
	{
		String vendor = Build.MANUFACTURER; 
        String model = Build.MODEL; 
        // Manufacturer and model are joined with no separator between them.
        String vendorModel = vendor + model;
  	    return vendorModel;
	}   
	public static String postScore(int i)
    {
    	return "sucess";
    }
	public static String haveGetCoin(int v)
	{
		Message message = new Message();
		message.what = 0;
		message.arg1 = v;
		// sendMessage queues the message for the handler's thread, so this returns before the
		// message is handled.
		handler.sendMessage(message);
		return "";
	}
	public static String hideAd(int v)
	{
		Message message = new Message();
		message.what = 1;
		message.arg1 = v;
		handler.sendMessage(message);
		return "";
	}
	public static String showAd(int v)
	{
		Message message = new Message();
		message.what = 2;
		message.arg1 = v;
		handler.sendMessage(message);
		return "";
	}
	public static String showInter(int v)
	{
		Message message = new Message();
		message.what = 3;
		message.arg1 = v;
		handler.sendMessage(message);
		return "";
	}
	
	public static String finishAct(int v)
	{
		Message message = new Message();
		message.what = 4;
		message.arg1 = v;
		handler.sendMessage(message);
		return "";
	}
	   
	public native static void MusicOn();
	public native static void MusicOff();
	public native static void paySuccess();
	public static void doSdkLogin(boolean b) {

	}
}
