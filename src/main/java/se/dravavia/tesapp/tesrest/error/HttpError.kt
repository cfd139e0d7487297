/*
 * Pulls an HTTP status code out of a Retrofit HttpException or an RxJava CompositeException,
 * returning -1 when no single code can be found.
 */
package se.dravavia.tesapp.tesrest.error

import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException

object HttpError {
    fun getHttpErrorCode(throwable: Throwable): Int {
        if (throwable is HttpException) {
            return throwable.code()
        } else if (throwable is CompositeException) {
            // Only report a code when all wrapped HTTP errors agree on it
            val codes = throwable.exceptions
                    .mapNotNull {
                        if (it is HttpException) {
                            it
                        } else {
                            null
                        }
                    }
                    .map {
                        it.code()
                    }.toSet().toList()
            // Duplicates were collapsed, so 404 and 404 give 404, while 404 and 500, or no HTTP
            // errors at all, fall through to -1.
            if (codes.size == 1) {
                return codes [0]
            }
        }
        return -1
    }
}
