/*
 * Presenter for a single message. loadMessage reads the message by id, sends its subject, sender,
 * display date and body to the view, and then handles any attachment. An attachment that is
 * already stored is loaded at once. Otherwise the view's connectToServer is called, and
 * retryAttachment later loads it by the same id.
 */
package app.player;

import alarms.ServerView;
import app.tasks.DateUtil;
import app.view.TaskView;
import app.workflow.MessageFetcher;
import app.workflow.ServerContext;
import se.dravavia.tesapp.data.models.Message;
import ui.AttachmentPresenter;

public final class MessageDetailPresenter extends AttachmentPresenter<ServerView> implements TaskView {

    public MessageFetcher messageRepository;
    public Message message;

    @Override
    public final void loadMessage(String str) {
        // The id must name a stored message, because the result is dereferenced at once.
        this.message = this.messageRepository.dataManager.getMessage(str);
        ((ServerView) this.view).showServerInfo(this.message.getSubject(), this.message.getFrom(), DateUtil.toDisplayString(this.message.getSentDate()), this.message.getBody());
        if (this.message.hasAttachment()) {
            str = this.message.getAttachmentId();
            // use the attachment if it is already stored, otherwise offer a retry
            if (this.attachmentRepository.dataManager.getAttachment(str) != null) {
                loadAttachment(this.message.getAttachmentId());
            } else {
                ((ServerView) this.view).connectToServer();
            }
        }
    }

    @Override
    public final void retryAttachment() {
        // Relies on loadMessage having set message first.
        loadAttachment(this.message.getAttachmentId());
    }

    @Override
    public final void showContent() {
    }

    public MessageDetailPresenter(ContextHolder contextHolder, ServerContext serverContext) {
        super(contextHolder, serverContext);
    }
}
