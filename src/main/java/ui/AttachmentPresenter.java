/*
 * Loads an attachment by its url and shows the written file's path in the attached dialog view.
 * loadAttachment first looks the url up in local storage and otherwise fetches it from the server,
 * saves it locally and maps it through attachmentSource.writeToFile. The resulting File is kept in
 * file until showExtended deletes it, and the pending load is kept in subscription until close
 * disposes it. attachView must run before loadAttachment, because loadAttachment calls the view at
 * once.
 */
package ui;

import alarms.BaseView;
import alarms.DialogView;

import app.player.ContextHolder;
import app.view.ExtendedView;
import app.workflow.ServerContext;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;


import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Attachment;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetAttachmentAction;
import se.dravavia.tesapp.tesrest.model.generaldata.AttachmentDto;

public abstract class AttachmentPresenter<T extends DialogView> implements ExtendedView<T> {
    public T view;
    public File file;
    public Disposable subscription;

    public final ServerContext attachmentRepository;
    public final ContextHolder attachmentSource;

    public AttachmentPresenter(final ContextHolder attachmentSource, final ServerContext attachmentRepository) {
        this.attachmentSource = attachmentSource;
        this.attachmentRepository = attachmentRepository;
    }

    @Override
    public final void attachView(final BaseView view) {
        // T erases to DialogView, so this cast throws ClassCastException right here for a BaseView
        // that is not a DialogView.
        this.view = (T) view;
    }

    @Override
    public final void showExtended() {
        // Deletes the file written by the last successful load and falls back to deleteOnExit when
        // that fails. Nulling file either way makes a second call do nothing.
        if (file != null) {
            if (!file.delete()) {
                Timber.w("Couldn't delete attachment: %s, flagging for delete on exit", file);
                file.deleteOnExit();
            }
            file = null;
        }
    }

    @Override
    public final void showError() {
        // After this, attachView must be called again before the next loadAttachment.
        view = null;
    }

    @Override
    public void close() {
        // Disposing stops a pending load so its observer callbacks no longer run, and nulling the
        // field makes a repeated close a no-op.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public final void loadAttachment(final String url) {
        view.showDialog();
        final ServerContext repository = attachmentRepository;
        final DataManager dataManager = repository.dataManager;
        // The url doubles as the attachment id in local storage.
        final Attachment attachment = dataManager.getAttachment(url);
        final Maybe<Attachment> source;

        if (attachment != null) {
            source = Maybe.just(attachment);
        } else {
            // Not stored locally, request it from the server
            final GetAttachmentAction action = new GetAttachmentAction();
            action.setAttachmentId(url);
            // The department guid is read from preferences, or is empty when unset, and is sent
            // with the request.
            final String departmentGuid = repository.preferences.getStringOrEmpty("DEPARTMENT_GUID");
            final Maybe<AttachmentDto> response = repository.serverHandler.addActionMaybe(action, departmentGuid, false);
            final Maybe<Attachment> withId = response.map(fetched -> {
                // The fetched attachment gets the url as its id before it is saved, as the model
                // Attachment: the storage knows no AttachmentDto.
                final Attachment stored = new Attachment();
                stored.setAttachmentID(url);
                stored.setData(fetched.getData());
                stored.setContentType(fetched.getContentType());
                stored.setMD5(fetched.getMD5());
                stored.setLength(fetched.getLength());
                stored.setDownloadedDate(fetched.getDownloadedDate());
                return stored;
            });
            // Only the server path switches threads, so the local save and every later step,
            // including writeToFile and the observer, run on the main thread. A locally found
            // attachment runs on the calling thread.
            final Maybe<Attachment> onMainThread = withId.observeOn(AndroidSchedulers.mainThread());
            source = onMainThread.map(fetched -> dataManager.copyToRealmOrUpdate(fetched));
        }

        // Both paths, local or fetched, end here, so the write to file and the view updates are
        // shared.
        source.map(attachmentSource::writeToFile)
                .subscribe(new MaybeObserver() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // Kept so that close can cancel the load.
                        subscription = d;
                    }

                    @Override
                    public void onSuccess(final Object data) {
                        final File temp = (File) data;

                        if (temp == null) {
                            view.onDialogConfirmed();
                        } else {
                            // Remembered so that showExtended can delete it later.
                            file = temp;
                            view.showDialogMessage(temp.getPath());
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.e(e, "Failed getting attachment");
                        // Any failure, whether in lookup, request, save or file write, only hides
                        // the dialog.
                        view.hideDialog();
                    }

                    // A server response that completes without an item ends here and leaves the
                    // dialog as it is.
                    @Override
                    public void onComplete() {
                        // Empty
                    }
                });
    }
}
