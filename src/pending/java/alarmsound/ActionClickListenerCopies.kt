package alarmsound

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import app.permission.PermissionHelper
import app.result.ResultCallback
import app.settings.SettingsFragment
import locks.LockListFragment
import garlelor.GarleLorFragment

/*
 * Branches of ActionClickListener.onClick() that nothing creates (kinds 4, 5, 6, 7 and 9). Their targets' members (SettingsFragment,
 * LockListFragment, ResultCallback) exist
 * nowhere in the program. Kept aside here, not compiled.
 */
            4 -> {
                val activity = target as Activity
                PermissionHelper.requestingPermissions.clear()
                activity.finish()
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ResultCallback<Boolean>).onResult(true)
            }
            6 -> {
                val fragment = target as SettingsFragment
                if (null != fragment.passwordField) {

                    // The cursor is read before the transformation changes, because replacing it
                    // resets the selection. It is restored below only when non-negative.
                    val selectionEnd = fragment.passwordField!!.selectionEnd

                    // Switches between masked and plain text on each click.
                    if (fragment.passwordField != null && fragment.passwordField!!.transformationMethod is PasswordTransformationMethod) {
                        fragment.passwordField!!.transformationMethod = null
                    } else {
                        fragment.passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (selectionEnd >= 0) {
                        fragment.passwordField!!.setSelection(selectionEnd)
                    }

                    fragment.refresh()
                }
            }
            7 -> (target as GarleLorFragment).presenter.continueInstall()
            9 -> (target as LockListFragment).presenter.loadLocks()
