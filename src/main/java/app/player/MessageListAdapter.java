/*
 * Renders MessageRecord rows showing subject, sender and sent date. createHolder looks up a row's
 * text views once into a MessageViewHolder. bindHolder then fills that holder for each item,
 * choosing bold or normal text by read state.
 */
package app.player;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.person.list.GenericArrayAdapter;
import app.tasks.DateUtil;

import se.dravavia.tesapp.data.record.MessageRecord;

public final class MessageListAdapter extends GenericArrayAdapter {

    /**
     * Caches a row's views so that binding skips repeated lookups.
     */
    public final class MessageViewHolder {
        public TextView fromView;

        public TextView subjectView;

        public TextView dateView;
    }

    public MessageListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public final Object createHolder(View view) {
        MessageViewHolder messageViewHolder = new MessageViewHolder();
        messageViewHolder.subjectView = (TextView) view.findViewById(2131362795);
        messageViewHolder.fromView = (TextView) view.findViewById(2131362655);
        messageViewHolder.dateView = (TextView) view.findViewById(2131362591);
        return messageViewHolder;
    }

    @Override
    public final void bindHolder(Object item, Object holder) {
        MessageRecord messageRecord = (MessageRecord) item;
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // unread messages are shown in bold
        if (!messageRecord.isRead()) {
            messageViewHolder.subjectView.setTypeface(Typeface.DEFAULT_BOLD);
            messageViewHolder.fromView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            messageViewHolder.subjectView.setTypeface(Typeface.DEFAULT);
            messageViewHolder.fromView.setTypeface(Typeface.DEFAULT);
        }
        messageViewHolder.subjectView.setText(messageRecord.subject());
        messageViewHolder.fromView.setText(messageRecord.from());
        // The date pattern comes from a string resource, so it can vary by locale.
        messageViewHolder.dateView.setText(DateUtil.format(messageRecord.sentDate(), getContext().getString(2131952286), false));
    }
}
