package se.dravavia.tesapp.tesrest.actionhandler.actions;

import Z7.a_2;

public final class CustomerNotesSupplier implements a_2 {

    /**
     * Each call delegates to GetCustomerNotesAction.getNoteListType2 and returns its result.
     */
    @Override
    public final Object invoke() {
        return GetCustomerNotesAction.getNoteListType2();
    }
}
