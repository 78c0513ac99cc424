/*
 * Holds process-wide mutable values as public static fields that screens and services read and
 * write directly, with no locking or persistence. Each field starts at the default shown here
 * whenever the class is loaded, so a restarted process sees zero, empty strings or "0" again.
 * Counts are kept as strings such as "0" rather than as numbers.
 */
package com.elvatro.saler.utils;

/**
 * 全局设置与运行时共享的值（只有静态字段）
 */
public class SHOPSetting {

    // 屏幕尺寸（WelcomeActivity写入）
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    // 设备信息（MyTool.setbasedata写入）
    public static String DEVICE = "";
    public static String DEVICEID = "";

    // 启动时间（毫秒，WelcomeActivity写入）
    public static String testtime = "";

    // 最近一次定位（定位服务写入；经度为0表示还没有定位）
    public static double Latitude = 0;
    public static double Longitude = 0;
    public static String Address = "";

    // 隐藏模式：管理首页指标按顺序点击后开启
    public static boolean FALALI_MODEL = false;
    public static String FALALI_MODEL_CODE = "";

    // 管理首页的消息数与月目标
    public static String AreaCount = "0";
    public static String RuleCount = "0";
    public static String MonthTarget = "";

    // 当前下单的门店、订单类型与购物车数量
    public static String SmiId = "";
    public static String ordertype = "";
    public static String cartcount = "0";

    // 签到的最长时间（签到详情返回的max_time）
    public static int MaxTime = 0;
}
