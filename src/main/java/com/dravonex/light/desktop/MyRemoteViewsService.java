/*
 * Gives the widget host a new factory for each adapter request, built on the application context.
 */
package com.dravonex.light.desktop;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class MyRemoteViewsService extends RemoteViewsService {

  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new MyRemoteViewsFactory(this.getApplicationContext(), intent);
  }
}
