// Stand-in for ARouter (com.alibaba:arouter-api): routes a path to the manifest activity whose
// @Route names it, with the extras put on the Intent. Only the members the app calls.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public class ARouter {
    private static final ARouter instance = new ARouter();
    private static Application app;
    private static final Map<String, Class<?>> routes = new HashMap<>();

    public static void init(Application application) {
        app = application;
        routes.clear();
        try {
            ActivityInfo[] activities = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                try {
                    Class<?> c = Class.forName(info.name);
                    Route route = c.getAnnotation(Route.class);
                    if (route != null) routes.put(route.path(), c);
                } catch (ClassNotFoundException e) {
                    Log.w("ARouter", "no class " + info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the instance even before init has run, unlike ARouter, which throws InitException
     * until init is called. Here navigation then just finds no route and returns null.
     */
    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public static class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();

        Postcard(String path) {
            this.path = path;
        }

        public Postcard withInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Postcard withBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Postcard withParcelable(String key, Parcelable value) {
            extras.putParcelable(key, value);
            return this;
        }

        public Object navigation() {
            return navigation(null);
        }

        public Object navigation(Context context) {
            Class<?> target = routes.get(path);
            if (target == null) {
                Log.w("ARouter", "no route for " + path);
                return null;
            }
            Context from = context == null ? app : context;
            Intent intent = new Intent(from, target).putExtras(extras);
            if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
            return null;
        }
    }
}
