package mappers;

import io.reactivex.functions.Function;

import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.tesrest.model.generaldata.NoteDto;

/**
 * Maps a note from the server to the stored Note of the person it was fetched for.
 */
public final class PersonNoteMapper implements Function<NoteDto, Note> {
    public final String personId;

    public PersonNoteMapper(String personId) {
        this.personId = personId;
    }

    @Override
    public Note apply(NoteDto dto) {
        Note note = new Note();
        note.setPersonId(personId);
        note.setText(dto.text);
        note.setTime(dto.time);
        note.setPersonnel(dto.personnel);
        // A note fetched again keeps its key, so it replaces the stored copy instead of doubling.
        note.setPrimaryKey(personId + "|" + (dto.time == null ? "" : dto.time.getTime()) + "|" + dto.personnel);
        return note;
    }
}
