package transactions;

import java.util.List;

import app.sync.DtoMapper;
import app.sync.RealmTaskRunner;
import io.realm.Case;
import io.realm.Realm;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import se.dravavia.tesapp.tesrest.model.generaldata.ChatMessageDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ColleagueDto;

/**
 * Saves a list fetched from the server in one transaction. Kind 1: the colleague list, which
 * replaces the stored one. Kind 2: chat messages of the signed-in person, upserted on their id in
 * place of the local copies of those sent from this phone, and the unseen count of each sender.
 */
public final class ListTransaction implements Realm.Transaction {
    public final RealmTaskRunner store;
    public final List items;
    public final String personnelId;
    public final int kind;

    public ListTransaction(RealmTaskRunner store, List items, String personnelId, int kind) {
        this.store = store;
        this.items = items;
        this.personnelId = personnelId;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        if (kind == 1) {
            realm.delete(ColleagueInfo.class);
            for (Object item : items) {
                ColleagueDto dto = (ColleagueDto) item;
                ColleagueInfo colleague = new ColleagueInfo();
                colleague.setPersonnelCode(dto.personnelCode);
                colleague.setName(dto.name);
                colleague.setPhone(dto.phone);
                colleague.setState(dto.state);
                colleague.setPresence(dto.presence);
                colleague.setPresenceTime(dto.presenceTime);
                colleague.setDepartmentUuid(dto.departmentUuid);
                colleague.setDepartmentName(dto.departmentName);
                realm.copyToRealm(colleague);
            }
            return;
        }
        for (Object item : items) {
            ChatMessageDto dto = (ChatMessageDto) item;
            // The server's copy of a message sent from this phone replaces the one stored locally,
            // under a non-positive id, when it was sent.
            realm.where(ChatMessage.class).lessThan("Id", 1).equalTo("FromPersonnelId", dto.fromPersonnelId, Case.SENSITIVE)
                    .equalTo("ToPersonnelId", dto.toPersonnelId, Case.SENSITIVE)
                    .equalTo("MessageBody", dto.messageBody, Case.SENSITIVE).findAll().deleteAllFromRealm();
            realm.copyToRealmOrUpdate(DtoMapper.toChatMessage(dto));
        }
        // The colleague list and the chat read these counts; each sender's is counted anew.
        for (Object item : items) {
            String from = ((ChatMessageDto) item).fromPersonnelId;
            long count = realm.where(ChatMessage.class).equalTo("FromPersonnelId", from, Case.SENSITIVE)
                    .equalTo("ToPersonnelId", personnelId, Case.SENSITIVE).equalTo("Seen", false).count();
            ChatMessageUnseen unseen = realm.where(ChatMessageUnseen.class).equalTo("FromPersonnelId", from, Case.SENSITIVE).findFirst();
            if (unseen == null) {
                realm.copyToRealm(new ChatMessageUnseen(from, (int) count));
            } else {
                unseen.setCount((int) count);
            }
        }
    }
}
