/*
 * Contract for a document screen that lists, previews, signs, saves and shares documents;
 * getDocumentFile exposes the current file to the caller.
 */
package alarms;

import java.io.File;
import java.io.IOException;

public interface DocumentView extends BaseView {
    void showNoDocuments();

    void showDocumentName(String documentName);

    void hideDocuments();

    void openDocument();

    void refreshDocuments();

    File getDocumentFile();

    /**
     * The only method here that declares IOException, so every caller must handle a failed write.
     */
    void writeDocument(String filePath) throws IOException;

    void onDocumentSaved();

    void onDocumentShared();

    void dismiss();

    void showSignature();

    void onDocumentError();

    void hideDocumentPicker();

    void clearDocuments();

    void showPreview();

    void hidePreview();

    void showSaveDialog();

    void hideSaveDialog();
}
