/*
 * Does work chosen by kind. Kind 0 gets a File from a FileSupplier and returns it only if its
 * extension is preferences_pb. Other kinds clear a MigrationState's active step and return Unit.
 */
package app.datastore.preferences

import app.datastore.FileSupplier
import migration.MigrationState
import java.io.File

class LazyFileProvider(val kind: Int, val target: Any) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val file = (target as FileSupplier).invoke() as File
                // A name without a dot yields "" and fails the check. For example,
                // "user.preferences_pb" passes, while "user" throws IllegalStateException.
                check(file.name.substringAfterLast('.', "") == "preferences_pb") {
                    "File extension for file: ${file} " +
                            "does not match required extension for Preferences file: preferences_pb"
                }
                return file
            }
            else -> {
                val state = target as MigrationState
                // Last enabled step, looked up from the end of the list
                val lastEnabled = state.steps.lastOrNull { it.enabled }
                state.activeStep = null
                return Unit
            }
        }
    }
}
