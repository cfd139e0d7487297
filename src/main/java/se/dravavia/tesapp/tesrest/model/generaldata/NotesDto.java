package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.List;

/**
 * The notes of a person, as newer servers wrap them.
 */
public class NotesDto {
    public List<NoteDto> notes;
}
