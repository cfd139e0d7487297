/*
 * Records a voice note with MediaRecorder and plays a file back with MediaPlayer, driven by its
 * ActionSenderPresenter through the DocumentView callbacks. writeDocument starts a recording and a
 * RecordingTask, which reports elapsed time to statusText every half second and saves it in
 * elapsedMillis; openDocument stops both and prints the final time from that field.
 * showDocumentName plays a file while a task on the shared Timer posts UI updates every 200 ms,
 * and showSaveDialog stops the recording task, that timer task and the player. The other callbacks
 * swap button icons and listeners or show messages.
 */
package visit;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import alarms.DocumentView;
import alarmsound.ActionClickListener;
import app.callbacks.DispatchingCallback;
import app.callbacks.ViewClickListener;
import app.di.AppComponent;
import app.di.AppServices;
import dialog.BaseDialog;
import timber.log.Timber;
import app.tasks.CallbackRunnable;
import app.view.ProgressView;
import ui.BaseStatefulFragment;

public class VoiceRecordFragment extends BaseStatefulFragment<ActionSenderPresenter, DocumentView> implements DocumentView {

    public ImageView actionButton;

    public ImageView secondaryButton;

    public ProgressBar progressBar;

    public TextView statusText;

    public RecordingTask recordingTask;

    /**
     * Periodic playback task on timer, kept so showSaveDialog can cancel it alone without
     * cancelling the Timer.
     */
    public TimerTask playbackTimer;

    public static ActionProxy actionProxy;

    public MediaRecorder recorder;

    public MediaPlayer player;

    /**
     * One Timer for the fragment's life; onDestroy cancels it, and after that any schedule call on
     * it throws IllegalStateException.
     */
    public final Timer timer = new Timer();

    /**
     * Last elapsed recording time in ms published by RecordingTask, which can trail the true time
     * by up to half a second.
     */
    public long elapsedMillis;

    /**
     * Formats milliseconds as minutes:seconds, e.g. 125000 gives 2 minutes and 125 % 60 = 5
     * seconds, so 02:05; minutes are not wrapped, so 3600000 gives 60:00.
     */
    public static String formatDuration(int duration) {

        return String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(duration / 60000), Integer.valueOf((duration / 1000) % 60)});

    }

    @Override

    public final void showNoDocuments() {

        showMessageId(2131952369);

    }

    @Override

    public final void showDocumentName(String name) {

        // A new player is made on each call; prepare() blocks until the file is ready, and a
        // failure is only logged.
        this.player = new MediaPlayer();

        try {

            this.player.setDataSource(name);

            this.player.prepare();

            this.player.start();

            this.player.setOnCompletionListener(new PlaybackCompletionListener(this));

            this.playbackTimer = new TimerTask() {

                @Override

                public final void run() {

                    // Runs on the Timer's thread, so it skips the tick when the fragment has no
                    // activity and otherwise posts the work to the UI thread.
                    Fragment fragment = VoiceRecordFragment.this;

                    Activity activity = fragment.getActivity();

                    if (activity == null) {

                        return;

                    }

                    activity.runOnUiThread(new CallbackRunnable(4, fragment));

                }

            };

            // First tick after 200 ms, then every 200 ms until showSaveDialog or onDestroy cancels
            // it.
            this.timer.scheduleAtFixedRate(this.playbackTimer, 200, 200);

        } catch (IOException e) {

            Timber.d(e, "Prepare() failed");

        }

    }

    @Override

    public final void hideDocuments() {

        showMessageId(2131952364);

    }

    @Override

    public final void refreshDocuments() {

        showMessageId(2131952366);

    }

    @Override

    public final void writeDocument(String filename) throws IOException {

        // A recorder still held from before is stopped and released so that only one records at a
        // time.
        if (this.recorder != null) {

            this.recorder.stop();

            this.recorder.release();

        }

        this.recorder = new MediaRecorder();

        // The audio source must be set before the output format, and the format before the encoder
        // and output file, or MediaRecorder throws IllegalStateException.
        this.recorder.setAudioSource(1);

        this.recorder.setOutputFormat(1);

        this.recorder.setOutputFile(filename);

        this.recorder.setAudioEncoder(1);

        this.recorder.setAudioChannels(1);

        // The bit rate is in bits per second and the size cap in bytes; reaching the cap triggers
        // RecorderInfoListener.
        this.recorder.setAudioEncodingBitRate(4750);

        this.recorder.setMaxFileSize(102400);

        this.recorder.setOnInfoListener(new RecorderInfoListener(this));

        try {

            // On failure the recorder is released and cleared before the IOException propagates,
            // so the next call does not stop an unusable recorder.
            this.recorder.prepare();

        } catch (IOException e) {

            this.recorder.release();

            this.recorder = null;

            throw new IOException("prepare() failed", e);

        }

        try {

            // start() reports failure as IllegalStateException; it is wrapped so callers handle a
            // single exception type.
            this.recorder.start();

        } catch (IllegalStateException e) {

            this.recorder.release();

            this.recorder = null;

            throw new IOException("Failed to start recording", e);

        }

        this.progressBar.setIndeterminate(true);

        // The RecordingStart is created here, on the calling thread, so timing starts right after
        // the recorder has started.
        this.recordingTask = new RecordingTask();

        this.recordingTask.execute(new RecordingStart[]{new RecordingStart()});

    }

    @Override

    public final File getDocumentFile() {

        // Requires an attached fragment, since the result of getActivity() is dereferenced.
        return getActivity().getExternalFilesDir(Environment.DIRECTORY_MUSIC);

    }

    @Override

    public final int getLayoutId() {

        return 2131558475;

    }

    @Override

    public final void showPreview() {

        showMessageId(2131952363);

    }

    @Override

    public final void hidePreview() {

        showWarning(2131952362);

    }

    @Override

    public final void onDocumentShared() {

        // After sharing, the secondary button is hidden, the action button goes back to
        // ClickAction(this, 1) and the status text is cleared.
        hideDocumentPicker();

        clearDocuments();

        this.statusText.setText("");

    }

    @Override

    public final void onDocumentSaved() {

        this.secondaryButton.setVisibility(0);

        this.secondaryButton.setImageResource(2131231122);

        this.secondaryButton.setOnClickListener(new ActionClickListener(1, this));

    }

    @Override

    public final void hideSaveDialog() {

        this.secondaryButton.setImageResource(2131231134);

        this.secondaryButton.setOnClickListener(new RecordActionListener(this, 0));

    }

    @Override

    public final void showSaveDialog() {

        // Setting running to false ends the loop at its next check, and cancel(true) interrupts
        // the 500 ms sleep so the loop exits at once through the InterruptedException break.
        if (this.recordingTask != null) {

            this.recordingTask.running = false;

            this.recordingTask.cancel(true);

            this.recordingTask = null;

        }

        if (this.playbackTimer != null) {

            // Cancelling only the task leaves the shared Timer usable for later playback.
            this.playbackTimer.cancel();

            this.playbackTimer = null;

        }

        if (this.player != null) {

            this.player.release();

            this.player = null;

        }

    }

    @Override

    public final void onDocumentError() {

        showMessageId(2131952356);

    }

    @Override

    public final void openDocument() {

        if (this.recordingTask != null) {

            this.recordingTask.running = false;

            this.recordingTask.cancel(true);

            this.recordingTask = null;

        }

        try {

            if (this.recorder != null) {

                this.recorder.stop();

                this.recorder.release();

                this.recorder = null;

            }

            // Uses the last published elapsed time, e.g. 75400 ms gives 75 s, so 01:15.
            int minutes = (int) (this.elapsedMillis / 1000 / 60);

            int seconds = (int) ((this.elapsedMillis / 1000) % 60);

            this.statusText.setText(getString(2131952367) + " " + String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));

        } catch (RuntimeException e) {

            // stop() throws a RuntimeException when the recording holds no valid data; the
            // presenter is told instead of the time being shown.
            Timber.d(e, "Recording stopped with no valid recording data", new Object[0]);

            this.viewPresenter.onRecordingFailed();

        } finally {

            // Released and cleared even after a failed stop, so the next writeDocument does not stop
            // the same recorder again.
            if (this.recorder != null) {

                this.recorder.release();

            }

            this.recorder = null;

            this.progressBar.setIndeterminate(false);

        }

    }

    @Override

    public final void bindViews(View rootView) {

        this.actionButton = (ImageView) rootView.findViewById(2131362593);

        this.actionButton.setOnClickListener(new ClickAction(this, 0));

        this.secondaryButton = (ImageView) rootView.findViewById(2131362550);

        this.progressBar = (ProgressBar) rootView.findViewById(2131362552);

        this.statusText = (TextView) rootView.findViewById(2131362553);

        BaseDialog dialogHelper = this.dialogHelper;

        dialogHelper.setTitle(2131952355);

        ProgressView progressView = this.viewPresenter;

        // The presenter is read into a local when views are bound, so the cancel button keeps that
        // presenter.
        dialogHelper.setCancelButton(2131951781, view -> new DispatchingCallback(5, progressView).onCancel());

        RecordActionListener recordActionListener = new RecordActionListener(this, 1);

        dialogHelper.addButton(dialogHelper.buttonBar, 2131952410, recordActionListener, false);

    }

    @Override

    public final void clearDocuments() {

        this.actionButton.setImageResource(2131231112);

        this.actionButton.setOnClickListener(new ClickAction(this, 1));

    }

    @Override

    public final void showSignature() {

        this.actionButton.setImageResource(2131231134);

        this.actionButton.setOnClickListener(new ViewClickListener(7, this));

    }

    @Override

    public final void hideDocumentPicker() {

        this.secondaryButton.setVisibility(8);

    }

    @Override

    public final void setAdapter2(AppServices injector) {

        // Fields are filled from the parent component's providers, and the presenter from this
        // screen's provider, cast to ActionSenderPresenter.
        AppComponent component = injector.parent;

        this.tesManager = component.connectivityProvider.get();

        this.notifier = component.scannerProvider.get();

        this.analyticsHelper = component.userProvider.get();

        this.tracker = component.notifier.get();

        this.viewPresenter = (ActionSenderPresenter) injector.profileProvider.get();

    }

    @Override

    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Needs a "person_id" string in the fragment arguments; without arguments getArguments()
        // returns null and this throws.
        this.viewPresenter.setPersonId(getArguments().getString("person_id"));

    }

    @Override

    public void onDestroy() {

        super.onDestroy();

        // Stops every task still scheduled on timer, including the playback updates.
        this.timer.cancel();

    }

    @Override

    public final boolean needsTracking() {

        return false;

    }

    @Override

    public final String getScreenName() {

        return "Record Relay";

    }

    /**
     * Publishes the elapsed recording time every half second while running.
     */
    public final class RecordingTask extends AsyncTask {

        public boolean running = true;

        @Override

        public final Object doInBackground(Object[] params) {

            // params[0] carries the start time fixed on the calling thread before execute.
            RecordingStart start = ((RecordingStart[]) params)[0];

            while (running) {

                // Elapsed time is wall-clock now minus start, so it can jump if the device clock
                // changes.
                publishProgress(new Long[]{new Date().getTime() - start.startTime});

                try {

                    Thread.sleep(500L);

                } catch (InterruptedException e) {

                    break;

                }

            }

            return null;

        }

        @Override

        public final void onProgressUpdate(Object[] values) {

            Long[] progress = (Long[]) values;

            super.onProgressUpdate(progress);

            // Runs on the UI thread, as AsyncTask progress updates do; it stores the raw ms for
            // openDocument and shows them as mm:ss, e.g. 65000 gives 01:05.
            long elapsed = progress[0];

            VoiceRecordFragment fragment = VoiceRecordFragment.this;

            fragment.elapsedMillis = elapsed;

            long totalSeconds = elapsed / 1000L;

            int minutes = (int) (totalSeconds / 60L);

            int seconds = (int) (totalSeconds % 60L);

            String text = String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)});

            fragment.statusText.setText(fragment.getString(2131952368) + " " + text);

        }

    }

    public static final class RecordingStart {

        /**
         * Captured when the object is made, in ms since the epoch.
         */
        public final long startTime = new Date().getTime();

    }

}
