package visit;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.data.models.Note;

/**
 * One group of the notes list: the note as its header and, as its only child, the note again,
 * whose row shows the full text when the group is expanded.
 */
public final class NoteHolder {
    public final Note note;
    public final List<Note> items = new ArrayList<>();

    public NoteHolder(Note note) {
        this.note = note;
        items.add(note);
    }
}
