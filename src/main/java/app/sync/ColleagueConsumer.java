/*
 * Callback with two behaviours chosen by which constructor ran, recorded in type. Type 0 filters
 * colleague DTOs into a list supplied by the caller, and type 1 launches an external app with the
 * received intent, using the fragment's context and the configuration's name. The shared context
 * and payload fields change meaning with type, so accept casts them to match.
 */
package app.sync;

import android.content.Intent;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.util3.ExternalAppIntentBuilder;
import app.obrevia.ObreViaFragment;

import se.dravavia.tesapp.data.identifier.ColleagueInfoIdentifier;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;
import se.dravavia.tesapp.tesrest.model.generaldata.ColleagueDto;

public final class ColleagueConsumer implements Consumer {
    public final Object context;
    public final Object payload;
    public final int type;

    public ColleagueConsumer(ObreViaFragment fragment,
                      ExternalAppIntentBuilder intentBuilder,
                      ExternalAppConfiguration appConfiguration) {
        context = fragment;
        payload = appConfiguration;
        type = 1;
    }

    public ColleagueConsumer(String personnelCode, ArrayList<ColleagueInfoRecord> colleagueInfoRecords) {
        this.type = 0;
        context = personnelCode;
        payload = colleagueInfoRecords;
    }

    @Override
    public final void accept(Object t) {
        switch (this.type) {
            case 0:
                // A DTO with a null personnelCode fails the first test and is dropped. Matches are
                // added in place to the list given to the constructor, so the caller reads them
                // through its own reference.
                ColleagueDto dto = (ColleagueDto)t;
                // Collect every colleague except the one with the given personnel code
                if (dto.personnelCode != null &&
                        !dto.personnelCode.equals((String)context)) {
                    ColleagueInfoIdentifier ci =
                            new ColleagueInfoIdentifier(dto.personnelCode);
                    ColleagueInfoRecord colleagueInfoRecord =
                            new ColleagueInfoRecord(ci, dto.name, dto.phone);
                    ((ArrayList<ColleagueInfoRecord>)payload).add(colleagueInfoRecord);
                }
                return;
            case 1:
                Intent intent = (Intent)t;
                ObreViaFragment frag = (ObreViaFragment) context;
                ExternalAppIntentBuilder.launch(frag.getContext(), intent,
                                     ((ExternalAppConfiguration)payload).name);
        }
    }
}
