/*
 * Starts NotificationService with a plain startService on the application context; the service
 * then either goes to the foreground or stops.
 */
package app.drink.core.manager.service;

import android.content.Context;
import android.content.Intent;

import cm.lib.CMLibFactory;

import com.velmerex.cmlib.core.notification.NotificationService;

public class ServiceStarterImpl implements ServiceStarter {
    @Override
    public void start() {
        Context context = CMLibFactory.getApplication();
        context.startService(new Intent(context, NotificationService.class));
    }
}
