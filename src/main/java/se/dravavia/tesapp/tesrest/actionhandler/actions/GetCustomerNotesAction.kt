/*
 * Fetches a person's notes as raw JSON and parses them by hand, because the reply comes in two
 * shapes: an object wrapping the list, or a bare list. The reply is read into a string once, then
 * parsed as the wrapping object and, if that throws, as a bare list.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import io.reactivex.Observable
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.generaldata.NoteDto
import se.dravavia.tesapp.tesrest.model.generaldata.NotesDto
import se.dravavia.tesapp.tesrest.tes.TesService
import timber.log.Timber
import java.lang.reflect.Type

class GetCustomerNotesAction(private val mPersonId: String) : BaseAction<List<NoteDto>>() {

    companion object {
        /**
         * Built on first use and shared by every instance; Gson needs it to keep the NoteDto
         * element type of the generic list.
         */
        private val noteListType: Type by lazy {
            object : TypeToken<ArrayList<NoteDto>>() {}.type
        }
    }

    private fun convertResponse(body: ResponseBody): List<NoteDto> {
        // A response body can be read only once, so it is kept as a string and both parse attempts
        // reuse it.
        val responseString = body.string()
        val gson = Gson()

        try {
            // Any exception here, including a null result when the text is empty, falls through to
            // the bare-list attempt below.
            val noteDto = gson.fromJson(responseString, NotesDto::class.java)

            return noteDto.notes

        } catch (e: Exception) {
            Timber.w("Encountered $e when trying to parse notes, might be because of old TES, falling back to old parsing")
        }

        // Older servers send a bare list of notes instead of a wrapping object
        return try {
            gson.fromJson<ArrayList<NoteDto>>(responseString, noteListType)
        } catch (e: Exception) {
            Timber.e(e, "Error parsing notes response from tes - $responseString ")
            // An unparsable response is passed on as an error, so callers can tell it apart
            // from having no notes.
            throw e
        }
    }

    override fun createObservable(token: String, tesService: TesService): Observable<List<NoteDto>> {
        val customerNotes = tesService.getCustomerNotes(token, departmentGuid, mPersonId)
        // Runs once per emitted response; an exception thrown while parsing reaches subscribers as
        // onError rather than a crash.
        return customerNotes.map { response -> convertResponse(response) }
    }

}
