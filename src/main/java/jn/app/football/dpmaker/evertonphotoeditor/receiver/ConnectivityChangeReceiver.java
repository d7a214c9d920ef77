package jn.app.football.dpmaker.evertonphotoeditor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AppController;

/**
 * Answers whether the device is online. The state is read from the ConnectivityManager on each
 * call, so a change broadcast needs no handling of its own.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static boolean isConnected() {
        // Needs AppController.onCreate to have run, since getInstance is null before that.
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, as after AppTest.goOffline, which gives false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
