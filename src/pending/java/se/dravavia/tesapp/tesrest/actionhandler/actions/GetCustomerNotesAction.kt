package se.dravavia.tesapp.tesrest.actionhandler.actions

import Z4.k_2
import com.google.gson.reflect.TypeToken
import logging.Logger2
import okhttp3.ResponseBody
import operations.Observable
import rxInterop.SingleResult
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.generaldata.NoteDto
import se.dravavia.tesapp.tesrest.model.generaldata.NotesDto
import se.dravavia.tesapp.tesrest.tes.TesService
import java.lang.reflect.Type

class GetCustomerNotesAction(private val mPersonId: String) : BaseAction<List<NoteDto>>() {

    companion object {
        /**
         * Built once and shared; the anonymous TypeToken subclass keeps the NoteDto element type
         * that erasure would otherwise drop.
         */
        private val noteListType: Type by lazy {
            object : TypeToken<ArrayList<NoteDto>>() {}.type
        }
    }

    private fun convertResponse(body: ResponseBody): List<NoteDto> {
        // The body can be read only once, so both parse attempts share this string.
        val responseString = body.string()
        val gson = k_2()

        // Any exception here, not only a format mismatch, falls through to the list parse.
        try {
            val noteDto = gson.c(NotesDto::class.java, responseString)

            return noteDto.notes

        } catch (e: Exception) {
            Logger2.warn("Encountered $e when trying to parse notes, might be because of old TES, falling back to old parsing")
        }

        // Older servers send a bare list of notes instead of a wrapping object
        return try {
            gson.d<ArrayList<NoteDto>>(responseString, noteListType)
        } catch (e: Exception) {
            Logger2.error("Error parsing notes response from tes - $responseString ", e)
            // An unparsable response becomes an empty list instead of an error, so callers see it
            // as having no notes.
            emptyList()
        }
    }

    override fun createObservable(token: String, tesService: TesService): Observable<List<NoteDto>> {
        val customerNotes = tesService.getCustomerNotes(token, departmentGuid, mPersonId)
        return SingleResult(customerNotes) { response -> convertResponse(response) }
    }

}
