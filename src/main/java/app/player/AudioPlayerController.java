/*
 * Plays one audio source through a MediaPlayer and mirrors its state on a play button, a progress
 * bar and a status line. The constructor wires the buttons and calls preparePlayer, which builds a
 * player and prepares it asynchronously. onPrepared posts a mode-0 PlayerUpdateRunnable to the UI
 * thread, and that runnable calls startPlayback if pendingPlay is set. startPlayback schedules a
 * timer task that posts refreshes every 200 ms while playing is true. Completion rebuilds the
 * player for a replay, and onDismissed stops everything.
 */
package app.player;

import alarmsound.ActionClickListener;
import alerts.ui.BaseActivity;
import app.callbacks.DialogClickListener;
import timber.log.Timber;
import visit.ActionRunnable;

import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Handed to setDataSource each time a player is built.
     */
    public final String path;

    public final BaseActivity activity;
    public final ImageButton playButton;

    public final TextView statusView;

    public final ProgressBar progressBar;

    /**
     * Replaced by every preparePlayer call, which releases the previous one.
     */
    public MediaPlayer player;

    /**
     * A cancelled Timer rejects new tasks with IllegalStateException, so startPlayback must not
     * run after onDismissed.
     */
    public final Timer timer;

    public TimerTask updateTask;

    /**
     * The timer thread reads this flag, hence volatile.
     */
    public volatile boolean playing = false;

    public volatile boolean prepared = false;

    /** Whether playback should start as soon as the player is prepared. */
    public volatile boolean pendingPlay = false;

    /** String resource of the current status label. */
    public int statusResId = 2131952326;

    /**
     * Converts milliseconds to mm:ss. For 75000, minutes are 1 and seconds are 75 % 60 = 15,
     * giving "01:15"; minutes do not wrap, so an hour shows as "60:00".
     */
    public static String formatTime(int i) {
        return String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(i / 60000), Integer.valueOf((i / 1000) % 60)});
    }

    /**
     * Empty hook run after each completion; subclasses may override it.
     */
    public void onPlaybackFinished() {
    }

    /** The dialog showing the player closed: playback and its progress updates stop. */
    public final void onDismissed() {
        // Cleared first so that a timer tick already running stops posting updates.
        this.playing = false;
        this.player.stop();
        if (this.updateTask != null) {
            this.updateTask.cancel();
        }
        this.timer.cancel();
        this.player.release();
    }

    /** Releases the old player and prepares a new one for the same source. */
    public final void preparePlayer() {
        this.playing = false;
        this.statusResId = 2131952326;
        if (this.player != null) {
            this.player.release();
        }
        this.player = new MediaPlayer();
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        try {
            this.player.setDataSource(this.path);
        } catch (IOException e) {
            Timber.d(e, "File not found?");
            return;
        }
        // Reset before prepareAsync so that only the coming onPrepared sets it again.
        this.prepared = false;
        this.player.prepareAsync();
        this.playButton.setImageResource(2131231122);
    }

    public final void updateProgress() {
        int duration = this.player.getDuration();
        int currentPosition = this.player.getCurrentPosition();
        // A zero duration skips the bar update and the division by zero. For example, 30000 ms of
        // 120000 gives 25 percent.
        if (duration != 0) {
            this.activity.runOnUiThread(new ActionRunnable((currentPosition * 100) / duration, 3, this));
        }
        this.statusView.setText(this.activity.getString(this.statusResId) + " " + formatTime(currentPosition) + "/" + formatTime(duration));
    }

    public final void startPlayback() {
        this.playButton.setImageResource(2131231120);
        this.playing = true;
        this.pendingPlay = false;
        this.statusResId = 2131952325;
        this.player.start();
        // Runs on the timer thread, so view work is posted to the UI thread.
        this.updateTask = new TimerTask() {
            @Override
            public final void run() {
                if (AudioPlayerController.this.playing) {
                    AudioPlayerController.this.activity.runOnUiThread(new PlayerUpdateRunnable(AudioPlayerController.this, 1));
                }
            }
        };
        // The first tick comes after 200 ms, then one every 200 ms until cancelled.
        this.timer.scheduleAtFixedRate(this.updateTask, 200L, 200L);
    }

    public AudioPlayerController(String str, BaseActivity baseActivity, ImageButton imageButton, ImageButton imageButton2, ProgressBar progressBar, TextView textView) {
        this.path = str;
        this.activity = baseActivity;
        this.playButton = imageButton;
        this.statusView = textView;
        this.playButton.setOnClickListener(new DialogClickListener(23, this));
        imageButton2.setOnClickListener(new ActionClickListener(16, this));
        this.progressBar = progressBar;
        this.timer = new Timer();
        // Must come last, because it reads path and playButton set above.
        preparePlayer();
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // A freshly prepared player lets the same source play again from the start; this call also
        // clears playing.
        preparePlayer();
        onPlaybackFinished();
        this.updateTask.cancel();
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.prepared = true;
        this.activity.runOnUiThread(new PlayerUpdateRunnable(this, 0));
    }
}
