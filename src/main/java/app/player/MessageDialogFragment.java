/*
 * Dialog that shows one message and, when its attachment is ready, an audio player for it.
 * setAdapter2 injects services and the TaskView presenter. onViewCreated then asks the presenter
 * to load the "message_id" argument, and the presenter calls back the ServerView methods here:
 * showServerInfo fills the texts, showDialog and connectToServer switch between loading and retry
 * states, and showDialogMessage builds an AudioPlayerController for the given source. onPause
 * stops playback and drops the controller.
 */
package app.player;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import alarms.ServerView;
import alarmsound.ActionClickListener;
import app.di.AppComponent;
import app.di.AppServices;
import visit.DismissListener;
import app.view.TaskView;
import ui.BaseStatefulFragment;

public class MessageDialogFragment extends BaseStatefulFragment<TaskView, ServerView> implements ServerView {

    public ProgressBar progressBar;

    /**
     * Holds the player controls that showDialogMessage looks up.
     */
    public View contentView;
    public Button retryButton;

    public TextView bodyView;

    public TextView dateView;

    public TextView fromView;

    /**
     * Null until showDialogMessage and again after onPause.
     */
    public AudioPlayerController audioPlayer;

    /**
     * Parent of retryButton; it must be bound before the button is looked up inside it.
     */
    public View buttonLayout;

    @Override
    public final int getLayoutId() {
        return 2131558472;
    }

    @Override
    public final String getScreenName() {
        return "Message Dialog";
    }

    @Override
    public final void onDialogConfirmed() {
        showMessageId(2131951744);
    }

    @Override
    public final void bindViews(View view) {
        this.contentView = view.findViewById(2131362551);
        this.progressBar = (ProgressBar) view.findViewById(2131361954);
        this.buttonLayout = view.findViewById(2131361955);
        this.bodyView = (TextView) view.findViewById(2131361975);
        this.dateView = (TextView) view.findViewById(2131362060);
        this.fromView = (TextView) view.findViewById(2131362655);
        this.dialogHelper.setButton(2131951814, null);
        this.dialogHelper.dismissListener = new DismissListener(2, this);
        this.retryButton = (Button) this.buttonLayout.findViewById(2131361953);
        this.retryButton.setOnClickListener(new ActionClickListener(17, this));
    }

    @Override
    public final void connectToServer() {
        // 0 is View.VISIBLE and 8 is View.GONE. This state shows only the retry button.
        this.buttonLayout.setVisibility(0);
        this.contentView.setVisibility(8);
        this.progressBar.setVisibility(8);
        this.retryButton.setVisibility(0);
    }

    @Override
    public final void hideDialog() {
        showMessageId(2131951956);
    }

    @Override
    public final void showDialog() {
        // Loading state, with the spinner replacing the retry button.
        this.retryButton.setVisibility(8);
        this.progressBar.setVisibility(0);
    }

    @Override
    public final void showDialogMessage(String str) {
        // The content becomes visible before the controller is built, and the constructor starts
        // preparing the player at once.
        this.buttonLayout.setVisibility(0);
        this.contentView.setVisibility(0);
        this.progressBar.setVisibility(8);
        this.audioPlayer = new AudioPlayerController(str, getHostActivity(), (ImageButton) this.contentView.findViewById(2131362550), (ImageButton) this.contentView.findViewById(2131362724), (ProgressBar) this.contentView.findViewById(2131362552), (TextView) this.contentView.findViewById(2131362553));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Guarded because no player exists until showDialogMessage runs.
        if (this.audioPlayer != null) {
            // Stops playback and cancels its periodic refresh before the reference is dropped.
            this.audioPlayer.player.stop();
            if (this.audioPlayer.updateTask != null) {
                this.audioPlayer.updateTask.cancel();
            }
            this.audioPlayer = null;
        }
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        AppComponent appComponent = appServices.parent;
        this.tesManager = appComponent.connectivityProvider.get();
        this.notifier = appComponent.scannerProvider.get();
        this.analyticsHelper = appComponent.userProvider.get();
        this.tracker = appComponent.notifier.get();
        // The presenter comes from syncScheduler and is used through TaskView.
        this.viewPresenter = (TaskView) appServices.syncScheduler.get();
    }

    @Override
    public final void showServerInfo(String str, String str2, String str3, String str4) {
        this.dialogHelper.setTitle(str);
        this.fromView.setText(str2);
        this.dateView.setText(str3);
        this.bodyView.setText(str4);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getArguments() must be set and carry "message_id".
        this.viewPresenter.loadMessage(getArguments().getString("message_id"));
    }
}
