/*
 * Singleton logging front end: static methods pass a category number, tag and message to one
 * shared instance. Every entry goes to e.a, and also to b_3 when d.a.a accepts c.b with that
 * category. The first entry after the instance is created also writes a header from utils.d.b()
 * with an SDK version tag. b() calls d(), which runs a() and b() on b_3 and drops it, then clears
 * the singleton.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 描述：SDK记日志
 * 详细：Log 封装
 */
public class f {

    protected a b_3;

    protected static final b c_3 = new b(c(), c.m, c.g, c.h,
            c.c, c.i, 10, c.e, c.n);

    public static f a_3 = null;

    private static boolean d_3 = false;

    /**
     * Double-checked creation under the class lock. Setting d_3 here makes the next log call write
     * the header.
     */
    public static f a() {
        if (a_3 == null) {
            synchronized (f.class) {
                if (a_3 == null) {
                    a_3 = new f();
                    d_3 = true;
                }
            }
        }
        return a_3;
    }

    private f() {
        b_3 = new a(c_3);
    }

    protected void a(int category, String obj, String msg, Throwable throwable) {
        if (d_3) {
            String parHeader = com.tencent.open.utils.d.b();
            // If the header text is empty, d_3 stays true and the header is tried again on the
            // next call.
            if (!TextUtils.isEmpty(parHeader)) {
                parHeader += " SDK_VERSION:3.1.1.lite";
                if (b_3 == null) {
                    return;
                }
                e.a.b(32, Thread.currentThread(),
                        System.currentTimeMillis(), "openSDK_LOG",
                        parHeader, null);
                b_3.b(32, Thread.currentThread(),
                        System.currentTimeMillis(), "openSDK_LOG",
                        parHeader, null);
                d_3 = false;
            }
        }
        e.a.b(category, Thread.currentThread(),
                System.currentTimeMillis(), obj, msg, throwable);
        // b_3 receives the entry only when d.a.a accepts c.b together with this category.
        if (d.a.a(c.b, category)) {
            if (b_3 == null) {
                return;
            }
            b_3.b(category, Thread.currentThread(),
                    System.currentTimeMillis(), obj, msg, throwable);
        }
    }

    public static final void a(String obj, String msg) {
        a().a(1, obj, msg, null);
    }

    public static final void b(String obj, String msg) {
        a().a(2, obj, msg, null);
    }

    public static final void a(String obj, String msg, Throwable throwable) {
        a().a(2, obj, msg, throwable);
    }

    public static final void c(String obj, String msg) {
        a().a(4, obj, msg, null);
    }

    public static final void d(String obj, String msg) {
        a().a(8, obj, msg, null);
    }

    public static final void e(String obj, String msg) {
        a().a(16, obj, msg, null);
    }

    public static final void b(String obj, String msg, Throwable throwable) {
        a().a(16, obj, msg, throwable);
    }

    /**
     * Afterwards, a() builds a new instance, which sets d_3 again so the header is written again.
     */
    public static void b() {
        synchronized (f.class) {
            a().d();
            if (a_3 != null) {
                a_3 = null;
            }
        }
    }

    /*
     * 获取log日志的输出的文件路径
     */
    protected static File c() {
        String fileName = c.d;
        d.c lExternal = d.b.b();
        File logFile = null;
        // External storage is used only when d.b.b() returns an object whose c() exceeds c.f.
        // Otherwise the directory comes from utils.d.c().
        if (lExternal != null && lExternal.c() > c.f) {
            logFile = new File(Environment.getExternalStorageDirectory(),
                    fileName);
        } else {
            logFile = new File(com.tencent.open.utils.d.c(), fileName);
        }
        return logFile;
    }

    protected void d() {
        if (b_3 != null) {
            b_3.a();
            b_3.b();
            b_3 = null;
        }
    }
}
