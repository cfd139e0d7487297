/*
 * Carries the user name with the old and new passwords for a password change.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.login

data class ChangePasswordSentData(val userName: String,
                                  val oldPassword: String,
                                  val newPassword: String)
