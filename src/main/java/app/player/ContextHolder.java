package app.player;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import se.dravavia.tesapp.data.models.Attachment;

/**
 * Plain mutable holder. Nothing in this class sets the context field.
 */
public final class ContextHolder {
    public Context context;

    /**
     * Writes the attachment's Base64 data to a file in the cache directory, named by its id, so a
     * player can read it from a path.
     */
    public File writeToFile(Attachment attachment) throws IOException {
        File file = new File(context.getCacheDir(), attachment.getAttachmentID());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(attachment.getData(), Base64.DEFAULT));
        }
        return file;
    }
}
