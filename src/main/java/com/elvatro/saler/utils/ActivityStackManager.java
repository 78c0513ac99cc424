package com.elvatro.saler.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用的Activity栈
 *
 * Every BaseMvpActivity pushes itself when it is created and pops itself when it is destroyed,
 * so the top of the stack is the screen in front. The counted pops finish screens from the top:
 * popActivity(n) finishes n screens; popActivity(n, cls) finishes at most n screens and stops at
 * the first instance of cls, which stays open; popSuccessActivity(n, cls) does the same but also
 * finishes that instance of cls (the caller then starts a fresh one).
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 出栈：移除指定的Activity（由其onDestroy调用，已在销毁中）
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 关闭栈顶的num个Activity
     */
    public void popActivity(int num) {
        for (int i = 0; i < num && !activityStack.isEmpty(); i++) {
            activityStack.pop().finish();
        }
    }

    /**
     * 从栈顶开始最多关闭num个Activity，遇到cls时停止，cls本身保留
     */
    public void popActivity(int num, Class<?> cls) {
        for (int i = 0; i < num && !activityStack.isEmpty(); i++) {
            if (cls.isInstance(activityStack.peek())) {
                break;
            }
            activityStack.pop().finish();
        }
    }

    /**
     * 从栈顶开始最多关闭num个Activity，关闭到cls（包括cls）为止
     */
    public void popSuccessActivity(int num, Class<?> cls) {
        for (int i = 0; i < num && !activityStack.isEmpty(); i++) {
            Activity activity = activityStack.pop();
            activity.finish();
            if (cls.isInstance(activity)) {
                break;
            }
        }
    }

    /**
     * 返回到cls（cls保留），与popActivity(num, cls)相同
     */
    public void popproductlistActivity(int num, Class<?> cls) {
        popActivity(num, cls);
    }

    /**
     * 栈顶的Activity，栈为空时为null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.peek();
    }

    /**
     * 关闭所有Activity
     */
    public void exitActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
