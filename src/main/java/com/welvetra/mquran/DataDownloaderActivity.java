/*
 * Makes sure the expansion file is on the device before the app uses it. onCreate describes the
 * one expected file from string resources. If that file is missing or the wrong size, it starts
 * DataDownloaderService with a pending intent that reopens this screen; if it is present,
 * verification starts at once. A client stub, connected in onStart and disconnected in onStop,
 * delivers the service's callbacks: onServiceConnected registers the stub's messenger with the
 * service, onDownloadStateChanged adjusts status text, panels and the pause button, and
 * onDownloadProgress fills in the numbers. Verification also starts when the download reports
 * completion.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

/**
 * Shows expansion-file download progress and reacts to downloader state changes through the
 * IDownloaderClient callbacks.
 */
public class DataDownloaderActivity extends android.support.v7.app.AppCompatActivity implements
        IDownloaderClient {
    /**
     * Filled in onCreate with a single entry; allFilesPresent checks each entry's name and size.
     */
    ExpansionFileInfo[] obbFiles;
    /**
     * Created in initViews with this activity as the callback target; its messenger is what
     * onServiceConnected passes to the service.
     */
    private IStub downloaderClient;
    /**
     * Set to true once the activity has been destroyed.
     */
    boolean destroyed;

    /**
     * Returns true when every expected expansion file is present.
     */
    private boolean allFilesPresent() {
        boolean success = true;
        for (ExpansionFileInfo file : obbFiles) {
            String fileName = Helpers
                    .getExpansionAPKFileName(this, file.isMain, file.fileVersion);
            // The check stops at the first file that is absent or whose size differs; false asks
            // the library not to delete a mismatched file.
            if (!Helpers.doesFileExist(this, fileName, file.fileSize, false)) {
                success = false;
                break;
            }
        }


        return success;
    }

    /**
     * Reached from two places: onCreate when the file is already present, and
     * onDownloadStateChanged on STATE_COMPLETED.
     */
    void startVerification() {
        new VerifyFilesTask(this).execute(new Object());
    }

    public static void start(Activity activity) {
        // MainActivity handles request code 45558 on return by preparing the expansion files and
        // restarting initialization.
        activity.startActivityForResult(new Intent(activity, DataDownloaderActivity.class), 45558);
    }


    private void initViews() {
        // The stub is made before the layout; a second call replaces both the stub and every view
        // reference and listener below.
        downloaderClient = DownloaderClientMarshaller.CreateStub(this, DataDownloaderService.class);

        setContentView(LayoutResources.downloadermain);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        statusText = (TextView) findViewById(ViewIds.statusText);
        fractionText = (TextView) findViewById(ViewIds.progressAsFraction);
        percentText = (TextView) findViewById(ViewIds.progressAsPercentage);
        speedText = (TextView) findViewById(ViewIds.progressAverageSpeed);
        timeText = (TextView) findViewById(ViewIds.progressTimeRemaining);
        dashboard = findViewById(ViewIds.downloaderDashboard);
        cellularApproval = findViewById(ViewIds.approveCellular);
        pauseButton = (Button) findViewById(ViewIds.pauseButton);
        wifiSettingsButton = (Button) findViewById(ViewIds.wifiSettingsButton);
        pauseButton.setOnClickListener(new PauseResumeClickListener(this));
        wifiSettingsButton.setOnClickListener(new WifiSettingsClickListener(this));

        Button resumeOnCell = (Button) findViewById(ViewIds.resumeOverCellular);
        resumeOnCell.setOnClickListener(new ContinueDownloadClickListener(this));


    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The obbversion and obbsize resources must parse as an int and a long, or onCreate throws
        // before any view exists.
        obbFiles = new ExpansionFileInfo[1];
        obbFiles[0] = new ExpansionFileInfo(
                Integer.parseInt(getResources().getString(StringRes.obbversion)),
                Long.parseLong(getResources().getString(StringRes.obbsize)));

        // Views and stub are set up before the file check, so the screen and its callbacks exist
        // on both branches.
        initViews();
        if (!allFilesPresent()) {
            try {

                // Build an intent that we'll use to start the main
                // activity to get the device setup with the new package.
                Intent intent = getIntent();
                // The pending intent built from this reopens the same activity with the action and
                // categories it was started with. NEW_TASK allows a launch from outside an
                // activity, and CLEAR_TOP clears anything above an existing instance.
                Intent bootIntent = new Intent(this, getClass());
                bootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bootIntent.setAction(intent.getAction());
                // getCategories returns null when the intent has none.
                if (intent.getCategories() != null) {
                    for (String category : intent.getCategories()) {
                        bootIntent.addCategory(category);
                    }
                }
                // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent. A
                // non-zero result from startDownloadServiceIfRequired means a download was needed
                // and started, and initViews then runs a second time; zero keeps the first setup.
                PendingIntent bootPendingIntent = PendingIntent.getActivity(
                        this, 0, bootIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Request that the download manager starts a download on expansion files
                if (com.google.android.vending.expansion.downloader.impl.DownloaderService.startDownloadServiceIfRequired(this, bootPendingIntent, DataDownloaderService.class) != 0) {
                    // The DownloaderService has started downloading the files, show progress
                    initViews();
                }


            } catch (PackageManager.NameNotFoundException e) {
                // On this failure no download starts, and the views from initViews stay as they
                // are.
                Log.e("LVLDownloader", "Cannot find own package! MAYDAY!", e);
            }
        } else {
            startVerification();
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStart() {
        // The connect(this) call here is paired with disconnect(this) in onStop, so both happen
        // only while a client exists.
        if (null != downloaderClient) {
            downloaderClient.connect(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (null != downloaderClient) {
            downloaderClient.disconnect(this);
        }
        super.onStop();
    }

    /**
     * Starts at 0; onDownloadStateChanged rewrites statusText only when a reported state differs
     * from this one.
     */
    private int lastState;
    TextView statusText;
    Button pauseButton;
    private TextView timeText;
    View cellularApproval;
    private TextView speedText;
    /**
     * updatePauseButton keeps this in step with the button label.
     */
    boolean paused;
    View dashboard;
    private Button wifiSettingsButton;
    ProgressBar progressBar;
    TextView percentText;
    private TextView fractionText;
    /**
     * Proxy to the downloader service; null until onServiceConnected runs.
     */
    IDownloaderService remoteService;

    /**
     * true shows the resume label and false the pause label.
     */
    final void updatePauseButton(boolean isPaused) {
        paused = isPaused;
        int stringResourceID = paused ? StringRes.text_button_resume :
                StringRes.text_button_pause;
        pauseButton.setText(stringResourceID);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onServiceConnected(Messenger messenger) {
        remoteService = DownloaderServiceMarshaller.CreateProxy(
                messenger);
        // Registering the stub's messenger lets the service send state and progress callbacks back
        // to this activity.
        remoteService.onClientUpdated(downloaderClient.getMessenger());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDownloadStateChanged(int newState) {
        if (lastState != newState) {
            lastState = newState;
            statusText.setText(Helpers.getDownloaderStringResourceIDFromState(newState));
        }
        // Defaults are dashboard shown and cellular prompt hidden. Each case sets indeterminate
        // and isPaused, and only the cellular-permission and failure cases touch the visibility
        // flags. For example, STATE_PAUSED_NEED_CELLULAR_PERMISSION hides the dashboard, shows the
        // approval view, makes the bar determinate and sets the resume label.
        boolean showDashboard = true;
        boolean showCellularPrompt = false;
        boolean indeterminate;
        boolean isPaused;
        switch (newState) {
            case STATE_IDLE:
            case STATE_FETCHING_URL:
            case STATE_CONNECTING:
                indeterminate = true;
                isPaused = false;
                break;

            case STATE_DOWNLOADING:
                indeterminate = false;
                isPaused = false;
                break;

            // Completion leaves the UI as it is and starts verification.
            case STATE_COMPLETED:
                startVerification();
                return;
            case STATE_PAUSED_BY_REQUEST:
                indeterminate = false;
                isPaused = true;
                break;

            case STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
            case STATE_PAUSED_NEED_CELLULAR_PERMISSION:
                showCellularPrompt = true;
                showDashboard = false;
                indeterminate = false;
                isPaused = true;
                break;

            case STATE_PAUSED_ROAMING:
            case STATE_PAUSED_SDCARD_UNAVAILABLE:
                indeterminate = false;
                isPaused = true;
                break;

            // Failures hide the dashboard without offering the cellular prompt.
            case STATE_FAILED_UNLICENSED:
            case STATE_FAILED_FETCHING_URL:
            case STATE_FAILED_CANCELED:
            case STATE_FAILED:
                showDashboard = false;
                indeterminate = false;
                isPaused = true;
                break;

            // Any unlisted state counts as paused, with an indeterminate bar.
            default:
                indeterminate = true;
                isPaused = true;
                break;
        }

        // Visibility is written only when it differs.
        int newDashboardVisibility = showDashboard ? View.VISIBLE : View.GONE;
        if (dashboard.getVisibility() != newDashboardVisibility) {
            dashboard.setVisibility(newDashboardVisibility);
        }

        int cellVisibility = showCellularPrompt ? View.VISIBLE : View.GONE;
        if (cellularApproval.getVisibility() != cellVisibility) {
            cellularApproval.setVisibility(cellVisibility);
        }

        progressBar.setIndeterminate(indeterminate);

        updatePauseButton(isPaused);
    }

    @Override
    public final void onDownloadProgress(DownloadProgressInfo progress) {
        speedText.setText(getString(StringRes.kilobytes_per_second,
                Helpers.getSpeedString(progress.mCurrentSpeed)));
        timeText.setText(getString(StringRes.time_remaining,
                Helpers.getTimeRemaining(progress.mTimeRemaining)));
        // Byte counts are shifted right by 8, dividing by 256, so large totals fit the int range
        // of the bar; a 1,000,000,000-byte total gives a max of 3,906,250.
        progressBar.setMax((int) (progress.mOverallTotal >> 8));
        progressBar.setProgress((int) (progress.mOverallProgress >> 8));
        // The percentage uses the unshifted counts and multiplies before dividing: 250,000,000 of
        // 1,000,000,000 gives 25%.
        percentText.setText(Long.toString(progress.mOverallProgress * 100 / progress.mOverallTotal) + "%");
        fractionText.setText(Helpers.getDownloadProgressString(progress.mOverallProgress, progress.mOverallTotal));

    }

    @Override
    protected void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }
}
