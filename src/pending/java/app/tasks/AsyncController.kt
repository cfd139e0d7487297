/*
 * Declares start and stop returning FutureResult<Void>; only start's result may be null.
 */
package app.tasks

import app.results.FutureResult

interface AsyncController {

    fun start(): FutureResult<Void>?

    fun stop(): FutureResult<Void>
}
