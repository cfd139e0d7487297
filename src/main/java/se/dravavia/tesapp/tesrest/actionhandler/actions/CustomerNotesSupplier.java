package se.dravavia.tesapp.tesrest.actionhandler.actions;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import se.dravavia.tesapp.tesrest.model.generaldata.NoteDto;

public final class CustomerNotesSupplier implements Function0 {

    /**
     * Each call builds the list type GetCustomerNotesAction reads older servers' notes with.
     */
    @Override
    public final Object invoke() {
        return new TypeToken<ArrayList<NoteDto>>() {}.getType();
    }
}
