/*
 * Every forwarding method here works the same way: it reads the running app's package name from
 * Cocos2dxHelper, stores it in the shared static appPackage, loads the class
 * "<package>.AppActivity", finds a public method by name and exact parameter types, and invokes it
 * with a null receiver. The class is looked up again on every call and nothing is cached. Six
 * reflection-related exception types are caught, logged and swallowed, so on a failed call a void
 * method does nothing and a query returns its default of "" or false. Four queries skip reflection
 * and return true outright. The only shared state is appPackage, and each method rewrites it
 * before reading it, so the methods need no particular call order.
 */
package torbebex;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 通过反射把脚本端的调用转发给应用包下 AppActivity 的同名静态方法
 */
public class NativeInterface
{
    /**
     * Prefix for the class name that gets reflected. Every forwarding method overwrites it with
     * Cocos2dxHelper.getPackageName() before reading it, so the lookup follows the live package
     * rather than this initial value. For a package "a.b", the class loaded is "a.b.AppActivity".
     */
    private static String appPackage = "com.huanle.cube";

    /**
     * Returns the package name straight from Cocos2dxHelper, with no reflection and no change to
     * appPackage. The Log.e line writes a fixed marker at error level on every call.
     */
    public static String getPackName()
    {
        Log.e("Interface.getPackName", "zzz");
        return Cocos2dxHelper.getPackageName();
    }

    /**
     * 第三方SDK初始化函数
     */
    public static void initSdk(String sdkVersion)
    {
        // appPackage is refreshed first so the class name below comes from the live package. The
        // same three steps follow here and in every other forwarding method: load the class,
        // resolve the method, invoke it.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            // Class.forName runs on every call, with no caching. If the package has no AppActivity
            // class, ClassNotFoundException is logged below and the SDK call is skipped without
            // any signal to the caller.
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            // getMethod matches only a public method, declared or inherited, whose parameter list
            // is exactly (String). A target taking another type or more arguments raises
            // NoSuchMethodException here instead.
            Method method = targetClass.getMethod("initSdk", String.class);
            // A null receiver works only because the target is static. sdkVersion is passed
            // through unchanged, null included, and the value invoke returns is ignored.
            method.invoke(null, sdkVersion);
        }
        catch (ClassNotFoundException e)
        {
            // None of the catches rethrows, so the caller cannot tell a failed initialization from
            // a successful one. The log line and the printed trace are the only evidence.
            Log.e("initSdk exception", e.getMessage());
            // printStackTrace writes the full trace to System.err, which Android routes into the
            // log under its own tag, separate from the Log.e line above.
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("initSdk exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("initSdk exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("initSdk exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("initSdk exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            // The exception thrown by the target is the cause of this wrapper, whose own message
            // is null, so the cause is what is logged. printStackTrace shows it under "Caused by".
            Log.e("initSdk exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    public static void sdkLogin(String uidStr)
    {
        // Same lookup as initSdk, forwarding uidStr to AppActivity.sdkLogin(String). Nothing comes
        // back through this method, and failures are only logged.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("sdkLogin", String.class);
            // An exception thrown inside sdkLogin itself arrives wrapped in
            // InvocationTargetException and is handled by the last catch instead of reaching the
            // caller.
            method.invoke(null, uidStr);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("sdkLogin exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("sdkLogin exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("sdkLogin exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("sdkLogin exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("sdkLogin exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            // String.valueOf turns a missing cause into the text "null" instead of throwing, so
            // this line is safe to log even when the wrapper carries no cause.
            Log.e("sdkLogin exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     * Asks AppActivity.isWxAvilible() and converts its answer into a boolean, defaulting to false
     * when any caught reflection step fails.
     */
    public static boolean isWxAvilible()
    {
        // Starts false, so that every caught failure falls through to the final return with false.
        boolean result = false;
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            // Resolved with no parameter types, so only a zero-argument public isWxAvilible
            // matches. An overload taking arguments would not be chosen.
            Method method = targetClass.getMethod("isWxAvilible");
            // For a target declared to return boolean, invoke returns a boxed Boolean, which the
            // next line reads through its text form.
            Object res = method.invoke(null);
            // new Boolean(String) is true only when the text equals "true" ignoring case, and the
            // result is auto-unboxed. Boolean.TRUE gives "true" and so true, while "false", "1" or
            // "yes" all give false. A null return would make toString throw NullPointerException,
            // which is not among the caught types and so reaches the caller.
            result = new Boolean(res.toString());
        }
        catch (ClassNotFoundException e)
        {
            Log.e("isWxAvilible exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("isWxAvilible exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("isWxAvilible exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("isWxAvilible exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("isWxAvilible exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("isWxAvilible exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
        // Reached after success or any of the six caught failures. Only the text "true", in any
        // case, from the target yields true.
        return result;
    }


    /**
     *  播放广告
     */
    public static void lookAd(String nType)
    {
        // Forwards nType unchanged to AppActivity.lookAd(String). This class neither checks nor
        // interprets the value, so the valid values are whatever the target accepts.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("lookAd", String.class);
            // A failure inside lookAd is delivered as InvocationTargetException and handled by the
            // last catch, so showing an ad never throws out of this method for that reason.
            method.invoke(null, nType);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("lookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("lookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("lookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("lookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("lookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("lookAd exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     *  预加载广告
     */
    public static void preLookAd(String nType)
    {
        // Same forwarding as lookAd, but to preLookAd(String). Nothing in this class records
        // whether a preload ran, so lookAd does not depend on it here.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("preLookAd", String.class);
            method.invoke(null, nType);
        }
        catch (ClassNotFoundException e)
        {
            // The message of ClassNotFoundException normally includes the class name that failed
            // to load, the quickest way to see which package appPackage held.
            Log.e("preLookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("preLookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("preLookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("preLookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("preLookAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("preLookAd exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }


    /**
     *  预加载信息流广告
     */
    public static void preLookFeedAd(String nType)
    {
        // Forwards nType to AppActivity.preLookFeedAd(String). The preload outcome is not reported
        // back, and bHaveFeedAd answers true whatever happens here.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("preLookFeedAd", String.class);
            // The value invoke returns is discarded. For a void target it is null anyway.
            method.invoke(null, nType);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("preLookFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("preLookFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("preLookFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("preLookFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("preLookFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("preLookFeedAd exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     *  隐藏信息流广告
     */
    public static void hideFeedAd()
    {
        // No-argument forward to AppActivity.hideFeedAd(). The empty parameter lists in getMethod
        // and invoke must match a target declared with no parameters.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("hideFeedAd");
            method.invoke(null);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("hideFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("hideFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("hideFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("hideFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("hideFeedAd exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("hideFeedAd exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     * Answers true unconditionally, without reflection. Callers therefore see feed ads as
     * available even when preLookFeedAd failed or AppActivity is absent.
     */
    public static boolean bHaveFeedAd()
    {
        return true;
    }

    /**
     * Constant true, with no reflection and no dependence on appPackage or on AppActivity.
     */
    public static boolean bHaveMasterInvited()
    {
        return true;
    }

    /**
     * Returns the text form of AppActivity.getMacID(), or "" when a caught reflection step fails.
     * An empty result therefore means either that the target returned empty text or that the call
     * failed.
     */
    public static String getMacID()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        // The default that every caught failure leaves in place for the final return.
        String ret = "";
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getMacID");
            Object res = method.invoke(null);
            // toString accepts any return type: a String passes through unchanged, and other
            // objects give their text form.
            ret = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            // The log tag spells getMacId, which differs in case from the reflected getMacID. This
            // matters when filtering the log by tag.
            Log.e("getMacId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("getMacId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("getMacId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("getMacId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("getMacId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("getMacId exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same pattern as getMacID, returning the text of AppActivity.getSmallChannel() or "" on a
     * caught failure. Failures log under the tag "SmallChannel exception".
     */
    public static String getSmallChannel()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        String ret = "";
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getSmallChannel");
            Object res = method.invoke(null);
            // Whatever text the target produces is returned as is. No trimming or checking happens
            // in this class.
            ret = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("SmallChannel exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("SmallChannel exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("SmallChannel exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("SmallChannel exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("SmallChannel exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("SmallChannel exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Returns the text of AppActivity.getLargeVersion(), or "" on a caught failure. Callers that
     * compare versions need to treat "" as no value rather than as a version.
     */
    public static String getLargeVersion()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        String ret = "";
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getLargeVersion");
            Object res = method.invoke(null);
            ret = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("LargeVersion exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("LargeVersion exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("LargeVersion exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("LargeVersion exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("LargeVersion exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("LargeVersion exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Forwards dataKey to AppActivity.reportData(String) as a fire-and-forget call. Nothing about
     * delivery comes back here.
     */
    public static void reportData(String dataKey)
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            // String.class must match the target's single parameter type exactly. A target
            // declared with an Object parameter would not be found by getMethod.
            Method method = targetClass.getMethod("reportData",String.class);
            method.invoke(null,dataKey);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("reportData exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("reportData exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("reportData exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("reportData exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("reportData exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("reportData exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of AppActivity.getIMEI(), or "" when a caught reflection step fails. This
     * method adds no checks of its own and relays whatever the target produces.
     */
    public static String getIMEI()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        String ret = "";
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getIMEI");
            Object res = method.invoke(null);
            ret = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("getIMEI exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("getIMEI exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("getIMEI exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("getIMEI exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("getIMEI exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("getIMEI exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the text of the target's result, or "" when a caught reflection step fails. The log
     * tag uses this entry point's own spelling, getDeviceId.
     */
    public static String getDeviceId()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        String ret = "";
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            // Context has its own public getDeviceId() since API 34, which a static method of an
            // Activity cannot hide, and invoking it with no receiver throws; the target is getDeviceID.
            Method method = targetClass.getMethod("getDeviceID");
            Object res = method.invoke(null);
            // As with the other getters, the result is read through toString, so a non-String
            // return is still turned into text.
            ret = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("getDeviceId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("getDeviceId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("getDeviceId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("getDeviceId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("getDeviceId exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("getDeviceId exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 第三方微信支付函数
     */
    public static void WXPayReq(String payjson)
    {
        // Passes payjson unchanged to AppActivity.WXPayReq(String). This class does not parse it,
        // so its format is whatever the target expects, and no payment result returns through this
        // method.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("WXPayReq", String.class);
            method.invoke(null, payjson);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("WXPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("WXPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("WXPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("WXPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("WXPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("WXPayReq exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     * 第三方微信分享函数
     */
    public static void WXShare(String jsShareInfo)
    {
        // Forwards jsShareInfo unchanged to AppActivity.WXShare(String). Whether the share
        // succeeded is not reported back here.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("WXShare", String.class);
            method.invoke(null, jsShareInfo);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("WXShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("WXShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("WXShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("WXShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("WXShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("WXShare exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     * 微信授权
     */
    public static void wxShouQuan(String state)
    {
        // Forwards state to AppActivity.wxShouQuan(String). In this method every catch logs under
        // one tag, with the message prefixed by "wxShouQuan exception:".
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("wxShouQuan", String.class);
            method.invoke(null, state);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("wxShouQuan.wxShouQuan", "wxShouQuan exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("wxShouQuan.wxShouQuan", "wxShouQuan exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("wxShouQuan.wxShouQuan", "wxShouQuan exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("wxShouQuan.wxShouQuan", "wxShouQuan exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("wxShouQuan.wxShouQuan", "wxShouQuan exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            // The wrapper's own message is null, so the concatenation logs "wxShouQuan
            // exception:null". The exception raised inside the target shows only as the cause in
            // the printed stack trace.
            Log.e("wxShouQuan.wxShouQuan", "wxShouQuan exception:" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Constant true, whether or not wxShouQuan succeeded or AppActivity defines it.
     */
    public static boolean hasWxShouQuan()
    {
        return true;
    }


    /**
     * 第三方支付宝支付函数
     */
    public static void AliPayReq(String payjson)
    {
        // Same forwarding as WXPayReq, but to AliPayReq(String). payjson is passed unchanged and
        // the result is discarded.
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("AliPayReq", String.class);
            method.invoke(null, payjson);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("AliPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("AliPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("AliPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("AliPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("AliPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("AliPayReq exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     * Forwards keyStr to AppActivity.ChannelPayReq(String). Like the other payment entry points,
     * it returns nothing, so outcomes are not reported through this class.
     */
    public static void ChannelPayReq(String keyStr)
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("ChannelPayReq", String.class);
            method.invoke(null, keyStr);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("ChannelPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("ChannelPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("ChannelPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("ChannelPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("ChannelPayReq exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("ChannelPayReq exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }


    /**
     * Forwards urlStr to AppActivity.startDownLoad(String) without checking it, so an empty or
     * null string reaches the target as is.
     */
    public static void startDownLoad(String urlStr)
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("startDownLoad", String.class);
            method.invoke(null, urlStr);
        }
        catch (ClassNotFoundException e)
        {
            // All six catches share this tag, so it also appears for a missing method or a failing
            // target, not only for a missing class.
            Log.e("startDownLoad.notClass", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("startDownLoad.notClass", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("startDownLoad.notClass", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("startDownLoad.notClass", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("startDownLoad.notClass", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("startDownLoad.notClass", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }


    /**
     * No-argument forward to AppActivity.closeBanner(). Every caught failure logs under
     * "closeBanner.exception".
     */
    public static void closeBanner()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("closeBanner");
            method.invoke(null);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("closeBanner.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("closeBanner.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("closeBanner.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("closeBanner.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("closeBanner.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("closeBanner.exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     * No-argument forward to AppActivity.closeInsertAd(), following the same lookup steps as the
     * other void forwards.
     */
    public static void closeInsertAd()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("closeInsertAd");
            method.invoke(null);
        }
        catch (ClassNotFoundException e)
        {
            // Each catch here logs the same fixed text, whatever the exception type. The real type
            // and message reach the log only through printStackTrace.
            Log.e("InterFace.closeInsertAd", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("InterFace.closeInsertAd", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("InterFace.closeInsertAd", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("InterFace.closeInsertAd", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("InterFace.closeInsertAd", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("InterFace.closeInsertAd", "InvocationTargetException");
            e.printStackTrace();
        }
    }


    /**
     * Asks AppActivity.isAppInstalled(String) about uri and returns the answer as a boolean, or
     * false when any caught step fails.
     */
    public static boolean isAppInstalled(String uri)
    {
        boolean result = false;
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            // The parameter type list and the argument list must agree: one String here and one
            // value in the invoke below.
            Method method = targetClass.getMethod("isAppInstalled",String.class);
            Object res = method.invoke(null,uri);
            // Same text conversion as in isWxAvilible. Boolean.TRUE gives true, and any text other
            // than "true", in any case, gives false.
            result = new Boolean(res.toString());
        }
        catch (ClassNotFoundException e)
        {
            Log.e("AppInstalled.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("AppInstalled.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("AppInstalled.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("AppInstalled.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("AppInstalled.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("AppInstalled.exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Forwards packName to AppActivity.startAppByPackName(String). Whether an app actually started
     * is not reported back.
     */
    public static void startAppByPackName(String packName)
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("startAppByPackName",String.class);
            method.invoke(null,packName);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("startApp.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("startApp.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("startApp.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("startApp.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("startApp.exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("startApp.exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
        return ;
    }

    /**
     * Returns the text of AppActivity.getAndroidID(), or "" on a caught failure. All six catches
     * log the tag "InterFace.SmallChannel" with fixed text.
     */
    public static String getAndroidID()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        String result = "";
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getAndroidID");
            Object res = method.invoke(null);
            result = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as getAndroidID, but for AppActivity.GetoaId(). It uses the same tag and fixed text, so
     * a failure here looks identical to one in getAndroidID in the Log.e line itself.
     */
    public static String GetoaId()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        String result = "";
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("GetoaId");
            Object res = method.invoke(null);
            result = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("InterFace.SmallChannel", "InvocationTargetException");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * No-argument forward to AppActivity.callLoginPage(). Failures log under "ChannelShare
     * exception".
     */
    public static void callLoginPage()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("callLoginPage");
            method.invoke(null);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("ChannelShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("ChannelShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("ChannelShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("ChannelShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("ChannelShare exception", e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("ChannelShare exception", String.valueOf(e.getCause()));
            e.printStackTrace();
        }
    }

    /**
     * Constant true, without reflection.
     */
    public static boolean bSplashAdCallback()
    {
        return true;
    }

    /**
     * Returns the text of AppActivity.getUserAgent(), or "" when a caught step fails. Failures log
     * under the tag "getAndroidID", which getUserIP and changeOritation share.
     */
    public static String getUserAgent()
    {
        String ret = "";
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getUserAgent");
            Object res = method.invoke(null);
            ret = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            // Concatenation turns the wrapper's null message into "getAndroidID exception:null".
            // The target's own exception appears only in the printed stack trace.
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same pattern as getUserAgent, for AppActivity.getUserIP(). On any caught failure, "" is
     * returned.
     */
    public static String getUserIP()
    {
        String ret = "";
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getUserIP");
            Object res = method.invoke(null);
            ret = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Forwards an int to AppActivity.changeOritation(int). What each value of type means is
     * decided by the target, not here.
     */
    public static void changeOritation(int type)
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            // int.class requires the target's parameter to be a primitive int. A target declared
            // with Integer would not be found.
            Method method = targetClass.getMethod("changeOritation",int.class);
            // type is autoboxed to Integer for invoke, which unboxes it again for the int
            // parameter. For example, 1 travels as Integer 1 and arrives as 1.
            method.invoke(null,type);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("getAndroidID", "getAndroidID exception:" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Returns the text of AppActivity.getProdName(), or "" on a caught failure. Each log line
     * carries the prefix "getProdName exception:".
     */
    public static String getProdName()
    {
        String ret = "";
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getProdName");
            Object res = method.invoke(null);
            ret = res.toString();
        }
        catch (ClassNotFoundException e)
        {
            Log.e("getProdName", "getProdName exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("getProdName", "getProdName exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("getProdName", "getProdName exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("getProdName", "getProdName exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("getProdName", "getProdName exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("getProdName", "getProdName exception:" + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Forwards dataKey unchanged to AppActivity.openUDesk(String). The final modifier only keeps
     * the parameter from being reassigned inside this method.
     */
    public static void openUDesk(final String dataKey)
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("openUDesk",String.class);
            method.invoke(null,dataKey);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("openUDesk", "openUDesk exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("openUDesk", "openUDesk exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("openUDesk", "openUDesk exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("openUDesk", "openUDesk exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("openUDesk", "openUDesk exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("openUDesk", "openUDesk exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * No-argument forward to AppActivity.requestPermission(). It returns when the target returns
     * and reports no outcome of its own.
     */
    public static void requestPermission()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("requestPermission");
            method.invoke(null);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("requestPermission", "requestPermission exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("requestPermission", "requestPermission exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("requestPermission", "requestPermission exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("requestPermission", "requestPermission exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("requestPermission", "requestPermission exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("requestPermission", "requestPermission exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Forwards url unchanged to AppActivity.openWebView(String), with no checks in this class.
     */
    public static void openWebView(final String url)
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("openWebView",String.class);
            method.invoke(null,url);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("openWebView", "openWebView exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("openWebView", "openWebView exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("openWebView", "openWebView exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("openWebView", "openWebView exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("openWebView", "openWebView exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("openWebView", "openWebView exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Forwards nid to AppActivity.genShareURL(String). The method is void, so nothing the target
     * produces comes back through this call.
     */
    public static void genShareURL(final String nid)
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("genShareURL",String.class);
            method.invoke(null,nid);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("genShareURL", "genShareURL exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("genShareURL", "genShareURL exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("genShareURL", "genShareURL exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("genShareURL", "genShareURL exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("genShareURL", "genShareURL exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("genShareURL", "genShareURL exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * No-argument forward to AppActivity.getInstallParams(). Although it is named like a getter,
     * it returns void, and the target's return value from invoke is discarded.
     */
    public static void getInstallParams()
    {
        appPackage = Cocos2dxHelper.getPackageName();
        try
        {
            Class<?> targetClass = Class.forName(appPackage + ".AppActivity");
            Method method = targetClass.getMethod("getInstallParams");
            method.invoke(null);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("getInstallParams", "getInstallParams exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            Log.e("getInstallParams", "getInstallParams exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            Log.e("getInstallParams", "getInstallParams exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            Log.e("getInstallParams", "getInstallParams exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("getInstallParams", "getInstallParams exception:" + e.getMessage());
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            Log.e("getInstallParams", "getInstallParams exception:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
