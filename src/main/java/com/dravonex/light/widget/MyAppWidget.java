/*
 * Acts as a home-screen widget provider that hands widget updates to a service and reacts to two
 * custom broadcast actions. On an update it forwards the widget ids to MyService instead of
 * building views itself. A "refresh" broadcast marks the collection bound to R.id.gridview as
 * changed for every instance of this provider, so its data is reloaded. A "clickactin" broadcast
 * reads the start time, subject and content extras, shows a toast, and passes content and start
 * time to LoginModel.makeHabbit.
 */
package com.dravonex.light.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dravonex.light.R;
import com.dravonex.light.data.LoginModel;
import com.dravonex.light.desktop.MyService;
import com.dravonex.light.util.ToastUtil;

/**
 * Implementation of App Widget functionality.
 */
public class MyAppWidget extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action.equals("refresh")) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // 更新GridView
            manager.notifyAppWidgetViewDataChanged(
                    manager.getAppWidgetIds(new ComponentName(context, MyAppWidget.class)),
                    R.id.gridview);
        }else if (action.equals("clickactin")){
            Log.d("TAG33", "clickaction" );
            // The starttime extra must be a decimal string of milliseconds; if it is missing or
            // not numeric, parseLong throws before the toast or makeHabbit run.
            long startTime = Long.parseLong(intent.getStringExtra("starttime"));
            String sub = intent.getStringExtra("sub");
            String content = intent.getStringExtra("content");
            ToastUtil.showToast(startTime +"is starttime"+sub);
            Log.d("TAG33", "clickaction" + startTime );
            LoginModel.Companion.get().makeHabbit(content, startTime);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The ids go to the service as an int[] extra named appWidgetIds, so the update work
        // happens in MyService rather than here.
        Intent intent = new Intent(context, MyService.class);
        intent.putExtra("appWidgetIds", appWidgetIds);
        context.startService(intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }


}
