/*
 * Screen that lets a browser on the same Wi-Fi network view and import entities. It receives the
 * filter entity through the FILTER extra, shows the device's Wi-Fi address with the port and a
 * random key, starts a ListImportServer on the first resume and stops it on destroy. The server
 * reads key and filterItem from this activity and posts request headers back through handler into
 * headersView.
 */
package net.sf.talmetec.entities.web;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Locale;

import net.sf.quabetra.Ids;
import net.sf.quabetra.LayoutIds;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.EntityManager;

public class AndroidWebServerActivity extends AppCompatActivity {

    private ListImportServer server;
    /**
     * Created on the main thread with the activity, so runnables the server posts from its request
     * threads run where views may be touched.
     */
    final Handler handler = new Handler();
    TextView headersView;
    CrudItem filterItem;
    // asked of every request, so that only who reads the address on this screen reaches the list
    final String key = Long.toHexString(new SecureRandom().nextLong());

    public static void start(Activity caller, CrudItem filterItem) {
        Intent intent = new Intent(caller, AndroidWebServerActivity.class);
        intent.putExtra("FILTER", filterItem);
        caller.startActivityForResult(intent, 48754);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling finish here makes Android go straight to onDestroy, where server is still null,
        // so onResume never runs without the layout.
        if(! EntityManager.getInstance().hasFinders()) {
            finish();
            return;
        }
        filterItem = (CrudItem)getIntent().getParcelableExtra("FILTER");
        setContentView(LayoutIds.http_server_layout);
        headersView = (TextView) findViewById(Ids.hello);
    }

    @Override
    protected void onResume() {
        super.onResume();

        TextView addressView = (TextView) findViewById(Ids.ipaddr);
        WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // The address comes back as an int with the first octet in the lowest byte, hence the
        // shifts from 0 upward; for example 0x0201A8C0 prints as 192.168.1.2.
        int ip = wifiInfo.getIpAddress();
        String ipAddress = String.format(Locale.ENGLISH, "%d.%d.%d.%d",
                (ip & 0xff),
                (ip >> 8 & 0xff),
                (ip >> 16 & 0xff),
                (ip >> 24 & 0xff));
        // The port and key in this text must match the port the server listens on and the key it
        // checks.
        addressView.setText("Please access! http://" + ipAddress + ":8765/?key=" + key + "  ");
        try {
            // open the listening socket and start the accepting thread, once: a resume after a
            // pause keeps the server that runs
            if (this.server == null) {
                this.server = new ListImportServer(this);
                this.server.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // server stays null when the activity finished in onCreate, since onResume is then
        // skipped.
        if(server != null) {
            server.stop();
        }
    }

}
